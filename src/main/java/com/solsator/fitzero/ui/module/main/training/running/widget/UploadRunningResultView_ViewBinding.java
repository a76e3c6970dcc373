/*
 * Looks up each bound view of UploadRunningResultView by id under a source view and stores it in
 * the widget's field. It attaches click listeners that call the widget's three handlers. unbind
 * clears the fields and listeners again. Construction must come before unbind, and unbind may run
 * only once.
 */
package com.solsator.fitzero.ui.module.main.training.running.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.training.training_result.widget.CustomPunchSuccessView;

/**
 * Holds the widget until unbind. A null target means the bindings were already cleared.
 */
public class UploadRunningResultView_ViewBinding implements Unbinder {
  private UploadRunningResultView target;

  /**
   * These three views are kept so unbind can detach their click listeners after the widget's
   * fields are nulled.
   */
  private View mTvUploadOrPunchView;

  private View mTvShareView;

  private View mTvPostView;

  @UiThread
  public UploadRunningResultView_ViewBinding(UploadRunningResultView target) {
    // Uses the widget itself as the root, so all ids are searched among its own children.
    this(target, target);
  }

  @UiThread
  public UploadRunningResultView_ViewBinding(final UploadRunningResultView target, View source) {
    this.target = target;

    View view;
    // The find fails with an exception naming the field when the id is absent or the view has
    // another type.
    target.mLlUpload = Utils.findRequiredViewAsType(source, R.id.ll_upload, "field 'mLlUpload'", LinearLayout.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
    // Clickable views are found once and then cast, so the same View becomes the field, the saved
    // reference and the listener's owner.
    view = Utils.findRequiredView(source, R.id.tv_upload_or_punch, "field 'mTvUploadOrPunch' and method 'onClickUploadOrPunch'");
    target.mTvUploadOrPunch = Utils.castView(view, R.id.tv_upload_or_punch, "field 'mTvUploadOrPunch'", TextView.class);
    mTvUploadOrPunchView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so each handler
    // gets one call per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUploadOrPunch();
      }
    });
    target.mLlUploading = Utils.findRequiredViewAsType(source, R.id.ll_uploading, "field 'mLlUploading'", LinearLayout.class);
    target.mPbUploading = Utils.findRequiredViewAsType(source, R.id.pb_uploading, "field 'mPbUploading'", ProgressBar.class);
    target.mTvUploading = Utils.findRequiredViewAsType(source, R.id.tv_uploading, "field 'mTvUploading'", TextView.class);
    target.mTvUploadSuccess = Utils.findRequiredViewAsType(source, R.id.tv_upload_success, "field 'mTvUploadSuccess'", TextView.class);
    target.mIvPunchSuccess = Utils.findRequiredViewAsType(source, R.id.iv_punch_success, "field 'mIvPunchSuccess'", CustomPunchSuccessView.class);
    target.mLlFinal = Utils.findRequiredViewAsType(source, R.id.ll_final, "field 'mLlFinal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onClickShare'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    mTvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'mTvPost' and method 'onClickPost'");
    target.mTvPost = Utils.castView(view, R.id.tv_post, "field 'mTvPost'", TextView.class);
    mTvPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPost();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadRunningResultView target = this.target;
    // A second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a repeated call hits the check above.
    this.target = null;

    target.mLlUpload = null;
    target.mTvError = null;
    target.mTvUploadOrPunch = null;
    target.mLlUploading = null;
    target.mPbUploading = null;
    target.mTvUploading = null;
    target.mTvUploadSuccess = null;
    target.mIvPunchSuccess = null;
    target.mLlFinal = null;
    target.mTvShare = null;
    target.mTvPost = null;

    // Removing the listeners keeps the views from holding the handlers, and through them the
    // widget.
    mTvUploadOrPunchView.setOnClickListener(null);
    mTvUploadOrPunchView = null;
    mTvShareView.setOnClickListener(null);
    mTvShareView = null;
    mTvPostView.setOnClickListener(null);
    mTvPostView = null;
  }
}
