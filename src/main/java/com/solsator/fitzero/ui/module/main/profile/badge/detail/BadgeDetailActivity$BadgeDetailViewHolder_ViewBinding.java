/*
 * Binds the six view fields of a badge detail view holder to views found by id under a given root
 * view, and clears those fields again on unbind. The constructor resolves each id with
 * Utils.findRequiredView or findRequiredViewAsType. Those calls throw when an id is absent or the
 * view has the wrong class, and the error message names the field. The unbind method nulls the
 * same six fields and may run only once.
 */
package com.solsator.fitzero.ui.module.main.profile.badge.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExImageView;

public final class BadgeDetailActivity$BadgeDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private BadgeDetailActivity.BadgeDetailViewHolder target;

  @UiThread
  public BadgeDetailActivity$BadgeDetailViewHolder_ViewBinding(BadgeDetailActivity.BadgeDetailViewHolder target,
      View source) {
    this.target = target;

    // Only this field is kept as a plain View; the other fields are cast to their widget classes,
    // so a layout with a different class under those ids fails here.
    target.mViewBadgeBackground = Utils.findRequiredView(source, R.id.view_badge_background, "field 'mViewBadgeBackground'");
    target.mEivBadgeImage = Utils.findRequiredViewAsType(source, R.id.eiv_badge_image, "field 'mEivBadgeImage'", ExImageView.class);
    target.mTvBadgeAmount = Utils.findRequiredViewAsType(source, R.id.tv_badge_amount, "field 'mTvBadgeAmount'", TextView.class);
    target.mTvBadgeName = Utils.findRequiredViewAsType(source, R.id.tv_badge_name, "field 'mTvBadgeName'", TextView.class);
    target.mTvBadgeDesc = Utils.findRequiredViewAsType(source, R.id.tv_badge_desc, "field 'mTvBadgeDesc'", TextView.class);
    target.mTvUnlockBadgeDate = Utils.findRequiredViewAsType(source, R.id.tv_unlock_badge_date, "field 'mTvUnlockBadgeDate'", TextView.class);
  }

  @Override
  public void unbind() {
    BadgeDetailActivity.BadgeDetailViewHolder target = this.target;
    // A second unbind finds target null and throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewBadgeBackground = null;
    target.mEivBadgeImage = null;
    target.mTvBadgeAmount = null;
    target.mTvBadgeName = null;
    target.mTvBadgeDesc = null;
    target.mTvUnlockBadgeDate = null;
  }
}
