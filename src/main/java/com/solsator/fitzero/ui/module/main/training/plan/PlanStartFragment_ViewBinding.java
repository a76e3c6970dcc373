/*
 * Attaches debounced click listeners to the begin and check-history views and forwards clicks to
 * onClickBegin and checkHistoryPlan; neither view is stored in the fragment. The views are kept
 * here only so unbind can remove their listeners, and a second unbind throws
 * IllegalStateException.
 */
package com.solsator.fitzero.ui.module.main.training.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class PlanStartFragment_ViewBinding implements Unbinder {
  private PlanStartFragment target;

  private View mTvPlanStartBeginView;
  private View mTvCheckHistoryPlanView;

  @UiThread
  public PlanStartFragment_ViewBinding(final PlanStartFragment target, View source) {
    this.target = target;

    View view;
    // Both ids are required; a missing view throws with this description, which names the handler.
    view = Utils.findRequiredView(source, R.id.tv_plan_start_begin, "method 'onClickBegin'");
    mTvPlanStartBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBegin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_history_plan, "method 'checkHistoryPlan'");
    mTvCheckHistoryPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkHistoryPlan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanStartFragment target = this.target;
    // target also marks whether the binding is active: it is null only after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    mTvPlanStartBeginView.setOnClickListener(null);
    mTvPlanStartBeginView = null;
    mTvCheckHistoryPlanView.setOnClickListener(null);
    mTvCheckHistoryPlanView = null;
  }
}
