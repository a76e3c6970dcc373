/*
 * Connects UploadLessonTrainingResultFragment to its layout. The constructor finds each required
 * view by id, casts it to the field's type, wires the upload/punch button to onUploadOrPunchClick
 * and loads the ring drawable from the view's context. unbind releases the views and the click
 * listener, and each binding can be released only once.
 */
package com.solsator.fitzero.ui.module.main.training.training_result;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.training.training_result.widget.CustomPunchSuccessView;

public class UploadLessonTrainingResultFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private UploadLessonTrainingResultFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field is nulled.
   */
  private View uploadOrPunchView;

  @UiThread
  public UploadLessonTrainingResultFragment_ViewBinding(final UploadLessonTrainingResultFragment target,
      View source) {
    this.target = target;

    View view;
    target.mLoadingTv = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingTv'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_or_punch, "field 'mTvUploadOrPunch' and method 'onUploadOrPunchClick'");
    target.mTvUploadOrPunch = Utils.castView(view, R.id.tv_upload_or_punch, "field 'mTvUploadOrPunch'", TextView.class);
    uploadOrPunchView = view;
    // DebouncingOnClickListener drops a tap arriving right after another, so a quick double tap
    // does not start two uploads or punches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadOrPunchClick();
      }
    });
    target.mCustomPunchSuccessView = Utils.findRequiredViewAsType(source, R.id.iv_punch_success, "field 'mCustomPunchSuccessView'", CustomPunchSuccessView.class);
    Context context = source.getContext();
    target.mDrawable = ContextCompat.getDrawable(context, R.drawable.ic_mark_red_ring);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadLessonTrainingResultFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled; the drawable field keeps its value.
    target.mLoadingTv = null;
    target.mProgressBar = null;
    target.mTvMsg = null;
    target.mTvUploadOrPunch = null;
    target.mCustomPunchSuccessView = null;

    uploadOrPunchView.setOnClickListener(null);
    uploadOrPunchView = null;
  }
}
