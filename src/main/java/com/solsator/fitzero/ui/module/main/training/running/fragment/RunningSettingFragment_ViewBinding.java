/*
 * Connects RunningSettingFragment to its inflated view. It finds the checkbox and the two text
 * entries by id and stores the checkbox in the fragment's field. Checked changes and clicks go to
 * the fragment's handler methods, and clicks pass through debouncing listeners. The views are kept
 * so unbind can remove every listener and clear the field. Only one unbind is allowed; a second
 * one throws.
 */
package com.solsator.fitzero.ui.module.main.training.running.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class RunningSettingFragment_ViewBinding implements Unbinder {
  private RunningSettingFragment target;

  private View cbTtsView;

  private View tvOfflineMapView;

  private View tvPreventKilledSettingView;

  @UiThread
  public RunningSettingFragment_ViewBinding(final RunningSettingFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id. The text names the field and method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.cb_tts, "field 'mTtsCb' and method 'onTTSToggle'");
    target.mTtsCb = Utils.castView(view, R.id.cb_tts, "field 'mTtsCb'", CheckBox.class);
    cbTtsView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Every checked change reaches onTTSToggle, including ones made by setChecked in code,
        // which is why the fragment guards its first callback.
        target.onTTSToggle(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offline_map, "method 'clickOfflineMap'");
    tvOfflineMapView = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another debounced
    // click, so a double tap does not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOfflineMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prevent_killed_setting, "method 'clickPreventKilledSetting'");
    tvPreventKilledSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPreventKilledSetting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RunningSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails the check above instead of touching
    // views that were already released.
    this.target = null;

    target.mTtsCb = null;

    ((CompoundButton) cbTtsView).setOnCheckedChangeListener(null);
    cbTtsView = null;
    tvOfflineMapView.setOnClickListener(null);
    tvOfflineMapView = null;
    tvPreventKilledSettingView.setOnClickListener(null);
    tvPreventKilledSettingView = null;
  }
}
