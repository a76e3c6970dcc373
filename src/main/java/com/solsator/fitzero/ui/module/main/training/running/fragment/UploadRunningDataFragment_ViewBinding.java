/*
 * Connects an UploadRunningDataFragment's three @BindView fields to views found under the given
 * layout root, and clears them again on unbind. No click listeners are attached, so unbind only
 * has to null the fields.
 */
package com.solsator.fitzero.ui.module.main.training.running.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.training.running.widget.UploadRunningResultView;

public class UploadRunningDataFragment_ViewBinding implements Unbinder {
  private UploadRunningDataFragment target;

  @UiThread
  public UploadRunningDataFragment_ViewBinding(UploadRunningDataFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, so a
    // layout mismatch shows up at bind time.
    target.mUploadRunningResultView = Utils.findRequiredViewAsType(source, R.id.upload_running_result_view, "field 'mUploadRunningResultView'", UploadRunningResultView.class);
    target.mLlPostOperationLayout = Utils.findRequiredViewAsType(source, R.id.ll_post_operation_layout, "field 'mLlPostOperationLayout'", LinearLayout.class);
    target.mTvPunchCount = Utils.findRequiredViewAsType(source, R.id.tv_punch_count, "field 'mTvPunchCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadRunningDataFragment target = this.target;
    // target is set to null just below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUploadRunningResultView = null;
    target.mLlPostOperationLayout = null;
    target.mTvPunchCount = null;
  }
}
