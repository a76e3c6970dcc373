/*
 * Attaches PunchRankHolder to its row views. bind reads the rank number, name, punch count, joined
 * mark, row container, background image and tag image from source into the holder's fields. It
 * also sets a click listener on the row container. unbind nulls all seven fields.
 */
package com.solsator.fitzero.ui.training.holders;

import android.view.View;

import com.solsator.fitzero.R;

public class PunchRankHolder$$ViewBinder<T extends com.solsator.fitzero.ui.training.holders.PunchRankHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rank_no, "field 'mRankNo'");
        target.mRankNo = finder.castView(view, R.id.rank_no, "field 'mRankNo'");
        view = finder.findRequiredView(source, R.id.training_name, "field 'mTrainingName'");
        target.mTrainingName = finder.castView(view, R.id.training_name, "field 'mTrainingName'");
        view = finder.findRequiredView(source, R.id.punch_count, "field 'mPunchCount'");
        target.mPunchCount = finder.castView(view, R.id.punch_count, "field 'mPunchCount'");
        view = finder.findRequiredView(source, R.id.already_join, "field 'mAlreadyJoin'");
        target.mAlreadyJoin = finder.castView(view, R.id.already_join, "field 'mAlreadyJoin'");
        // The row container is both stored as mItemRank and given the click listener; the holder
        // later uses its context to open the tutorial.
        view = finder.findRequiredView(source, R.id.item_rank_list, "field 'mItemRank' and method 'onClick'");
        target.mItemRank = finder.castView(view, R.id.item_rank_list, "field 'mItemRank'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // Calls the no-argument onClick, so the tapped view is not passed on.
                        target.onClick();
                    }
                });
        // The remaining two lookups follow the listener setup; a missing id fails here just as it
        // would for the earlier ones.
        view = finder.findRequiredView(source, R.id.item_bg, "field 'mItemBg'");
        target.mItemBg = finder.castView(view, R.id.item_bg, "field 'mItemBg'");
        view = finder.findRequiredView(source, R.id.img_tag, "field 'mImgTag'");
        target.mImgTag = finder.castView(view, R.id.img_tag, "field 'mImgTag'");
    }

    @Override
    public void unbind(T target) {
        target.mRankNo = null;
        target.mTrainingName = null;
        target.mPunchCount = null;
        target.mAlreadyJoin = null;
        target.mItemRank = null;
        target.mItemBg = null;
        target.mImgTag = null;
    }
}
