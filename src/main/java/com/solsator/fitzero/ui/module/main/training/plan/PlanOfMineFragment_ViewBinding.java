/*
 * Assigns the fragment's plan_recycler view to mPlanRecycler when constructed and sets it back to
 * null on unbind, so the fragment sees null once its view is gone. A second unbind throws
 * IllegalStateException.
 */
package com.solsator.fitzero.ui.module.main.training.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class PlanOfMineFragment_ViewBinding implements Unbinder {
  private PlanOfMineFragment target;

  @UiThread
  public PlanOfMineFragment_ViewBinding(PlanOfMineFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks plan_recycler or if that view is not a RecyclerView.
    target.mPlanRecycler = Utils.findRequiredViewAsType(source, R.id.plan_recycler, "field 'mPlanRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanOfMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlanRecycler = null;
  }
}
