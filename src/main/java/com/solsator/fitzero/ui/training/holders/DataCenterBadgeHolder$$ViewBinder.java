/*
 * Wires DataCenterBadgeHolder to its layout. bind looks up each required view in source and casts
 * it into the holder's fields. It gathers the five badge ImageViews into one list and routes
 * clicks on the root badge view to the holder's onClick. unbind clears the three fields
 * afterwards.
 */
package com.solsator.fitzero.ui.training.holders;

import android.view.View;
import android.widget.ImageView;

import com.solsator.fitzero.R;

public class DataCenterBadgeHolder$$ViewBinder<T extends com.solsator.fitzero.ui.training.holders.DataCenterBadgeHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent, so the layout
        // must contain every id used here.
        view = finder.findRequiredView(source, R.id.tv_unlock_badge_count, "field 'mTvUnlockBadgeCount'");
        target.mTvUnlockBadgeCount = finder.castView(view, R.id.tv_unlock_badge_count, "field 'mTvUnlockBadgeCount'");
        view = finder.findRequiredView(source, R.id.ll_badges_container, "field 'mLlBadgesContainer'");
        target.mLlBadgesContainer = finder.castView(view, R.id.ll_badges_container, "field 'mLlBadgesContainer'");
        // The root badge view is looked up only to attach the click listener and is kept in no
        // field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.view_root_badge, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        // List order follows the ids, so index 0 is iv_badge_1 and index 4 is iv_badge_5;
        // bindBadges relies on this order to put badge i into the i-th slot.
        target.mIvBadges = finder.listOf(
                finder.<ImageView>findRequiredView(source, R.id.iv_badge_1, "field 'mIvBadges'"),
                finder.<ImageView>findRequiredView(source, R.id.iv_badge_2, "field 'mIvBadges'"),
                finder.<ImageView>findRequiredView(source, R.id.iv_badge_3, "field 'mIvBadges'"),
                finder.<ImageView>findRequiredView(source, R.id.iv_badge_4, "field 'mIvBadges'"),
                finder.<ImageView>findRequiredView(source, R.id.iv_badge_5, "field 'mIvBadges'")
        );
    }

    @Override
    public void unbind(T target) {
        target.mTvUnlockBadgeCount = null;
        target.mLlBadgesContainer = null;
        target.mIvBadges = null;
    }
}
