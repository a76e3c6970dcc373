/*
 * Connects a DataCenterBadgeHolder to the views of the badge header: the unlock-count text, the
 * badge container, five badge image views gathered into one list, and a click handler on the root
 * view. Every lookup is required, so a layout that lacks any of these ids fails at bind time with
 * the quoted description.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class DataCenterBadgeHolder$$ViewBinder<T extends DataCenterBadgeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_unlock_badge_count, "field 'mTvUnlockBadgeCount'");
    target.mTvUnlockBadgeCount = finder.castView(view, R.id.tv_unlock_badge_count, "field 'mTvUnlockBadgeCount'");
    view = finder.findRequiredView(source, R.id.ll_badges_container, "field 'mLlBadgesContainer'");
    target.mLlBadgesContainer = finder.castView(view, R.id.ll_badges_container, "field 'mLlBadgesContainer'");
    view = finder.findRequiredView(source, R.id.view_root_badge, "method 'onClick'");
    // The debouncing listener drops a click that follows the previous one too closely and forwards
    // the rest, with the clicked view, to the holder's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The list order follows ids 1 to 5, which is the order the holder fills badges in.
    target.mIvBadges = ButterKnife.Finder.listOf(
        finder.<ImageView>findRequiredView(source, R.id.iv_badge_1, "field 'mIvBadges'"), 
        finder.<ImageView>findRequiredView(source, R.id.iv_badge_2, "field 'mIvBadges'"), 
        finder.<ImageView>findRequiredView(source, R.id.iv_badge_3, "field 'mIvBadges'"), 
        finder.<ImageView>findRequiredView(source, R.id.iv_badge_4, "field 'mIvBadges'"), 
        finder.<ImageView>findRequiredView(source, R.id.iv_badge_5, "field 'mIvBadges'"));
  }

  @Override public void unbind(T target) {
    target.mTvUnlockBadgeCount = null;
    target.mLlBadgesContainer = null;
    target.mIvBadges = null;
  }
}
