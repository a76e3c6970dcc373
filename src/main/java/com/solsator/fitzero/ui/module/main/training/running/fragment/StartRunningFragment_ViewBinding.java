/*
 * Wires a StartRunningFragment to its inflated layout: the constructor looks up the required
 * views, assigns them to the fragment's fields and routes three clicks to the fragment's handlers,
 * and unbind undoes that. The constructor must run before the fragment touches those fields, and
 * unbind may run only once.
 */
package com.solsator.fitzero.ui.module.main.training.running.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class StartRunningFragment_ViewBinding implements Unbinder {
  private StartRunningFragment target;

  /**
   * These three click views are also held here so that unbind can still remove their listeners
   * after it has cleared the fragment's own fields.
   */
  private View viewBtnStart;

  private View viewBtnSetGoal;

  private View viewIvRunningSetting;

  @UiThread
  public StartRunningFragment_ViewBinding(final StartRunningFragment target, View source) {
    this.target = target;

    View view;
    target.mBottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    // One lookup serves both the field and the click handler, and the description names both, so a
    // missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mStartButton' and method 'onStartClick'");
    target.mStartButton = view;
    viewBtnStart = view;
    // The debouncing listener filters rapid repeated clicks, so one double tap does not start the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick(p0);
      }
    });
    target.mValueTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mValueTv'", TextView.class);
    target.mUnitTv = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mUnitTv'", TextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_set_goal, "method 'onClickSetGoal'");
    viewBtnSetGoal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetGoal();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_running_setting, "method 'onClickSetting'");
    viewIvRunningSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting();
      }
    });
    Context context = source.getContext();
    // This string is read once at bind time, and unbind leaves it in place because it is not a
    // view.
    target.mRunningTotalKmText = context.getResources().getString(R.string.running_total_km);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartRunningFragment target = this.target;
    // A second call fails here instead of doing nothing, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomLayout = null;
    target.mStartButton = null;
    target.mValueTv = null;
    target.mUnitTv = null;
    target.mDescTv = null;

    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
    viewBtnSetGoal.setOnClickListener(null);
    viewBtnSetGoal = null;
    viewIvRunningSetting.setOnClickListener(null);
    viewIvRunningSetting = null;
  }
}
