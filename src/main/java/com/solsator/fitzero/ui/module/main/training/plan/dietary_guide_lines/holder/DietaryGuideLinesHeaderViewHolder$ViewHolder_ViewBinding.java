/*
 * Wires the dish row holder's four views and its corner radius from the bound row, and releases
 * the views again on unbind.
 */
package com.solsator.fitzero.ui.module.main.training.plan.dietary_guide_lines.holder;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExImageView;

/**
 * ButterKnife.bind in the ViewHolder constructor finds this class by the holder's binary name plus
 * _ViewBinding, so renaming either class breaks binding.
 */
public class DietaryGuideLinesHeaderViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private DietaryGuideLinesHeaderViewHolder.ViewHolder target;

  @UiThread
  public DietaryGuideLinesHeaderViewHolder$ViewHolder_ViewBinding(
      DietaryGuideLinesHeaderViewHolder.ViewHolder target, View source) {
    this.target = target;

    // Each id must exist in the bound row with the given type, or findRequiredViewAsType throws
    // with the quoted field name in its message.
    target.mIvDish = Utils.findRequiredViewAsType(source, R.id.iv_dish, "field 'mIvDish'", ExImageView.class);
    target.mTvDishName = Utils.findRequiredViewAsType(source, R.id.tv_dish_name, "field 'mTvDishName'", TextView.class);
    target.mTvDishCount = Utils.findRequiredViewAsType(source, R.id.tv_dish_count, "field 'mTvDishCount'", TextView.class);
    target.mTvDishWeight = Utils.findRequiredViewAsType(source, R.id.tv_dish_weight, "field 'mTvDishWeight'", TextView.class);
    Context context = source.getContext();
    // dimen_5 is converted to whole pixels and used by onBind as the dish image's rounding radius.
    target.mRadius = context.getResources().getDimensionPixelSize(
      R.dimen.dimen_5);
  }

  @Override
  @CallSuper
  public void unbind() {
    DietaryGuideLinesHeaderViewHolder.ViewHolder target = this.target;
    // Clearing target first makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are released. mRadius is a primitive and keeps its value.
    target.mIvDish = null;
    target.mTvDishName = null;
    target.mTvDishCount = null;
    target.mTvDishWeight = null;
  }
}
