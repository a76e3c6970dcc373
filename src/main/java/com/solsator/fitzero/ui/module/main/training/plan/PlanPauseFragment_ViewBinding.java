/*
 * Wires up the pause screen. It assigns two text views and the minus and plus image views into the
 * fragment, and forwards clicks on the minus, plus, cancel and confirm views to the fragment's
 * handlers. Each clickable view is also kept here so unbind can remove its listener and drop the
 * reference. The listeners are debounced, so a click that arrives before the previous one has been
 * handled is dropped. After unbind the fragment's fields are null, and a second unbind throws
 * IllegalStateException.
 */
package com.solsator.fitzero.ui.module.main.training.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class PlanPauseFragment_ViewBinding implements Unbinder {
  private PlanPauseFragment target;

  /**
   * References to the clickable views, held only so unbind can clear their listeners.
   */
  private View mPlanPauseMinusView;
  private View mPlanPausePlusView;
  private View mPlanPauseCancelView;
  private View mPlanPauseConfirmView;

  @UiThread
  public PlanPauseFragment_ViewBinding(final PlanPauseFragment target, View source) {
    this.target = target;

    target.mPlanPauseDesc = Utils.findRequiredViewAsType(source, R.id.plan_pause_desc, "field 'mPlanPauseDesc'", TextView.class);
    target.mPlanPauseNum = Utils.findRequiredViewAsType(source, R.id.plan_pause_num, "field 'mPlanPauseNum'", TextView.class);
    View view;
    // The description names both the field and the handler and appears in the exception thrown
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.plan_pause_minus, "field 'mPlanPauseMinus' and method 'onClickMinus'");
    target.mPlanPauseMinus = Utils.castView(view, R.id.plan_pause_minus, "field 'mPlanPauseMinus'", ImageView.class);
    mPlanPauseMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMinus();
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_pause_plus, "field 'mPlanPausePlus' and method 'onClickPlus'");
    target.mPlanPausePlus = Utils.castView(view, R.id.plan_pause_plus, "field 'mPlanPausePlus'", ImageView.class);
    mPlanPausePlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlus();
      }
    });
    // Cancel and confirm are only click targets; no fragment field is assigned for them.
    view = Utils.findRequiredView(source, R.id.plan_pause_cancel, "method 'onClickCancel'");
    mPlanPauseCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_pause_confirm, "method 'onClickConfirm'");
    mPlanPauseConfirmView = view;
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
    PlanPauseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlanPauseDesc = null;
    target.mPlanPauseNum = null;
    target.mPlanPauseMinus = null;
    target.mPlanPausePlus = null;

    // Clearing the listeners releases the anonymous classes that capture the fragment, so the
    // views no longer point back to it.
    mPlanPauseMinusView.setOnClickListener(null);
    mPlanPauseMinusView = null;
    mPlanPausePlusView.setOnClickListener(null);
    mPlanPausePlusView = null;
    mPlanPauseCancelView.setOnClickListener(null);
    mPlanPauseCancelView = null;
    mPlanPauseConfirmView.setOnClickListener(null);
    mPlanPauseConfirmView = null;
  }
}
