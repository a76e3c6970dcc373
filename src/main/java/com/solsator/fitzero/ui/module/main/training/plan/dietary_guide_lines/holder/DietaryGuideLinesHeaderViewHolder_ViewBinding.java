/*
 * Binds the header holder's twelve views from the inflated header layout. On unbind it releases
 * them all and refuses any second call.
 */
package com.solsator.fitzero.ui.module.main.training.plan.dietary_guide_lines.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.rebirth.ui.widget.NoScrollListView;

/**
 * ButterKnife.bind in the header constructor finds this class by the holder's class name plus
 * _ViewBinding, so both names must change together.
 */
public class DietaryGuideLinesHeaderViewHolder_ViewBinding implements Unbinder {
  private DietaryGuideLinesHeaderViewHolder target;

  /**
   * Runs inside ButterKnife.bind, before the header constructor adds its tab listener, so
   * mTabLayout is set by then.
   */
  @UiThread
  public DietaryGuideLinesHeaderViewHolder_ViewBinding(DietaryGuideLinesHeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the bound view or has
    // another type. The ids and types here must match the holder's @BindView fields.
    target.mHeaderOne = Utils.findRequiredViewAsType(source, R.id.header_one, "field 'mHeaderOne'", RelativeLayout.class);
    target.mTvChangeFood = Utils.findRequiredViewAsType(source, R.id.tv_change_food, "field 'mTvChangeFood'", TextView.class);
    target.mTvTheory = Utils.findRequiredViewAsType(source, R.id.tv_theory, "field 'mTvTheory'", TextView.class);
    target.mIvDietary = Utils.findRequiredViewAsType(source, R.id.iv_dietary, "field 'mIvDietary'", ExImageView.class);
    target.mTvDietaryName = Utils.findRequiredViewAsType(source, R.id.tv_dietary_name, "field 'mTvDietaryName'", TextView.class);
    target.mTvDietaryDesc = Utils.findRequiredViewAsType(source, R.id.tv_dietary_desc, "field 'mTvDietaryDesc'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_food, "field 'mTabLayout'", TabLayout.class);
    target.mMealDescTv = Utils.findRequiredViewAsType(source, R.id.tv_meal_desc, "field 'mMealDescTv'", TextView.class);
    target.mLvFoodContainer = Utils.findRequiredViewAsType(source, R.id.lv_food_container, "field 'mLvFoodContainer'", NoScrollListView.class);
    target.mLvTips = Utils.findRequiredViewAsType(source, R.id.lv_tips, "field 'mLvTips'", NoScrollListView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    target.mRelatedReadTitle = Utils.findRequiredViewAsType(source, R.id.tv_related_read_title, "field 'mRelatedReadTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DietaryGuideLinesHeaderViewHolder target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound view goes back to null, so the holder must not touch them after unbind.
    target.mHeaderOne = null;
    target.mTvChangeFood = null;
    target.mTvTheory = null;
    target.mIvDietary = null;
    target.mTvDietaryName = null;
    target.mTvDietaryDesc = null;
    target.mTabLayout = null;
    target.mMealDescTv = null;
    target.mLvFoodContainer = null;
    target.mLvTips = null;
    target.mTvNotice = null;
    target.mRelatedReadTitle = null;
  }
}
