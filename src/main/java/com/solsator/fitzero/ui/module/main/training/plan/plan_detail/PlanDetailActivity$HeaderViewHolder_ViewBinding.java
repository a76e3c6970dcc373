/*
 * Binds the header views of the plan detail screen to the fields of
 * PlanDetailActivity.HeaderViewHolder, and clears those fields again on unbind. The constructor
 * looks up each view by id under the given root view. It then reads one color and one text size
 * through that view's context. Unbind may run only once, and it clears only the view references.
 */
package com.solsator.fitzero.ui.module.main.training.plan.plan_detail;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.ExpandTextView;
import com.solsator.fitzero.ui.widget.RichTextView;

public final class PlanDetailActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  private PlanDetailActivity.HeaderViewHolder target;

  @UiThread
  public PlanDetailActivity$HeaderViewHolder_ViewBinding(PlanDetailActivity.HeaderViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent under source or the view is
    // not of the given class. The quoted string names the field in that error message.
    target.mPlanIv = Utils.findRequiredViewAsType(source, R.id.iv_plan, "field 'mPlanIv'", ExImageView.class);
    target.mTvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'mTvPlanName'", TextView.class);
    target.mTvContentDesc = Utils.findRequiredViewAsType(source, R.id.tv_content_desc, "field 'mTvContentDesc'", TextView.class);
    target.mTvDayCount = Utils.findRequiredViewAsType(source, R.id.tv_day_count, "field 'mTvDayCount'", TextView.class);
    target.mTvAverageDuration = Utils.findRequiredViewAsType(source, R.id.tv_average_duration, "field 'mTvAverageDuration'", TextView.class);
    target.mTvCalorie = Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'mTvCalorie'", TextView.class);
    target.mTvPlanDesc = Utils.findRequiredViewAsType(source, R.id.tv_plan_desc, "field 'mTvPlanDesc'", TextView.class);
    target.mExpandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'mExpandableText'", RichTextView.class);
    target.mExpandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'mExpandCollapse'", TextView.class);
    target.mExpandTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'mExpandTextView'", ExpandTextView.class);
    target.mPlanGroup = Utils.findRequiredViewAsType(source, R.id.group_plan_desc, "field 'mPlanGroup'", Group.class);

    // The resources are resolved through the root view's context, so the color and size follow
    // that view's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mNumberTextColor = ContextCompat.getColor(context, R.color.main2_333333);
    // getDimensionPixelSize converts the dimension to whole pixels for the screen density. A
    // nonzero value rounds to at least one pixel.
    target.mNumberTextSize = res.getDimensionPixelSize(R.dimen.text_size_30);
  }

  @Override
  public void unbind() {
    PlanDetailActivity.HeaderViewHolder target = this.target;
    // Clearing target first is what makes a second unbind fail here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The color and text-size values read in the constructor are left on the holder.
    target.mPlanIv = null;
    target.mTvPlanName = null;
    target.mTvContentDesc = null;
    target.mTvDayCount = null;
    target.mTvAverageDuration = null;
    target.mTvCalorie = null;
    target.mTvPlanDesc = null;
    target.mExpandableText = null;
    target.mExpandCollapse = null;
    target.mExpandTextView = null;
    target.mPlanGroup = null;
  }
}
