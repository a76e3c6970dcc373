/*
 * Forwards clicks on the no-resume and confirm views to onNoResume and onClickConfirm through
 * debounced listeners. No fragment fields are assigned. The two views are kept only so unbind can
 * detach their listeners, and a second unbind throws IllegalStateException.
 */
package com.solsator.fitzero.ui.module.main.training.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class PlanResumeFragment_ViewBinding implements Unbinder {
  private PlanResumeFragment target;

  private View mPlanNoResumeView;
  private View mPlanResumeConfirmView;

  @UiThread
  public PlanResumeFragment_ViewBinding(final PlanResumeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks this id, so both ids must exist in the
    // fragment's layout.
    view = Utils.findRequiredView(source, R.id.plan_no_resume, "method 'onNoResume'");
    mPlanNoResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoResume();
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_resume_confirm, "method 'onClickConfirm'");
    mPlanResumeConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanResumeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listeners drops the fragment reference that each anonymous listener captures.
    mPlanNoResumeView.setOnClickListener(null);
    mPlanNoResumeView = null;
    mPlanResumeConfirmView.setOnClickListener(null);
    mPlanResumeConfirmView = null;
  }
}
