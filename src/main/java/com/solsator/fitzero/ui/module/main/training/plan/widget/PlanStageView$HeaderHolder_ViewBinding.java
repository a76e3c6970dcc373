/*
 * Wires the five header views of a stage holder from an inflated layout into that holder's fields,
 * and later releases them. The constructor fills the fields, and unbind clears them once per
 * binding.
 */
package com.solsator.fitzero.ui.module.main.training.plan.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class PlanStageView$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. unbind sets this to null to mark the binding as cleared.
   */
  private PlanStageView.HeaderHolder target;

  @UiThread
  public PlanStageView$HeaderHolder_ViewBinding(PlanStageView.HeaderHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source has no view with that id or the view has
    // another type. A layout change therefore fails at bind time.
    target.mRlStageRoot = Utils.findRequiredViewAsType(source, R.id.rl_stage_root, "field 'mRlStageRoot'", RelativeLayout.class);
    target.mIvStageNum = Utils.findRequiredViewAsType(source, R.id.iv_stage_num, "field 'mIvStageNum'", ImageView.class);
    target.mTvStageName = Utils.findRequiredViewAsType(source, R.id.tv_stage_name, "field 'mTvStageName'", TextView.class);
    target.mTvStageDesc = Utils.findRequiredViewAsType(source, R.id.tv_stage_desc, "field 'mTvStageDesc'", TextView.class);
    target.mTvStageExpand = Utils.findRequiredViewAsType(source, R.id.tv_stage_expand, "field 'mTvStageExpand'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanStageView.HeaderHolder target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlStageRoot = null;
    target.mIvStageNum = null;
    target.mTvStageName = null;
    target.mTvStageDesc = null;
    target.mTvStageExpand = null;
  }
}
