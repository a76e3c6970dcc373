/*
 * Binds the fragment's views from its root view. The back icon and done button get debounced click
 * listeners that call onClickBack and onDoneClick. The title, info panel and the three input rows
 * are assigned directly, and the rows are also collected into a list. Each required lookup throws
 * if its view is missing or has the wrong type. unbind clears every field and both listeners and
 * may run only once.
 */
package com.solsator.fitzero.ui.module.main.training.plan.make_plan.user_body_data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class UserBodyDataFragment_ViewBinding implements Unbinder {
  private UserBodyDataFragment target;

  private View view2131296791;

  private View view2131296368;

  @UiThread
  public UserBodyDataFragment_ViewBinding(final UserBodyDataFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackIv' and method 'onClickBack'");
    target.mBackIv = Utils.castView(view, R.id.iv_back, "field 'mBackIv'", ImageView.class);
    // Kept so unbind can remove this listener later.
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mInfoView = Utils.findRequiredViewAsType(source, R.id.extra_info, "field 'mInfoView'", ViewGroup.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'mBtnDone' and method 'onDoneClick'");
    target.mBtnDone = Utils.castView(view, R.id.btn_done, "field 'mBtnDone'", Button.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick(p0);
      }
    });
    target.mBirthdayView = Utils.findRequiredView(source, R.id.ll_birthday, "field 'mBirthdayView'");
    target.mHeightView = Utils.findRequiredView(source, R.id.ll_height, "field 'mHeightView'");
    target.mWeightView = Utils.findRequiredView(source, R.id.ll_weight, "field 'mWeightView'");
    // The same row views are listed in birthday, height, weight order, which showContent pairs
    // with data indices.
    target.mInputLayoutList = Utils.listOf(
        Utils.findRequiredView(source, R.id.ll_birthday, "field 'mInputLayoutList'"), 
        Utils.findRequiredView(source, R.id.ll_height, "field 'mInputLayoutList'"), 
        Utils.findRequiredView(source, R.id.ll_weight, "field 'mInputLayoutList'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBodyDataFragment target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mInfoView = null;
    target.mTvTitle = null;
    target.mBtnDone = null;
    target.mBirthdayView = null;
    target.mHeightView = null;
    target.mWeightView = null;
    target.mInputLayoutList = null;

    // Removing the listeners drops the views' references to the fragment.
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
  }
}
