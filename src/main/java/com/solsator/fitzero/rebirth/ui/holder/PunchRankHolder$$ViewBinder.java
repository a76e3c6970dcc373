/*
 * Binds the views of a PunchRankHolder. bind looks up each required view by id in source, casts it
 * to the matching field's type and stores it on the holder. It also sends debounced taps on the
 * item_rank_list view to the holder's onClick. unbind sets every field it filled back to null, so
 * bind must run before the holder reads them, and the holder must not use them after unbind.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class PunchRankHolder$$ViewBinder<T extends PunchRankHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing from the layout, and the quoted text names
        // the field in that failure. castView then casts the view to the field's declared type.
        view = (View) finder.findRequiredView(source, R.id.rank_no, "field 'mRankNo'");
        target.mRankNo = finder.castView(view, R.id.rank_no, "field 'mRankNo'");
        view = (View) finder.findRequiredView(source, R.id.training_name, "field 'mTrainingName'");
        target.mTrainingName = finder.castView(view, R.id.training_name, "field 'mTrainingName'");
        view = (View) finder.findRequiredView(source, R.id.punch_count, "field 'mPunchCount'");
        target.mPunchCount = finder.castView(view, R.id.punch_count, "field 'mPunchCount'");
        view = (View) finder.findRequiredView(source, R.id.already_join, "field 'mAlreadyJoin'");
        target.mAlreadyJoin = finder.castView(view, R.id.already_join, "field 'mAlreadyJoin'");
        // One view is both the mItemRank field and the click target, so its description names the
        // field and the method.
        view = (View) finder.findRequiredView(source, R.id.item_rank_list, "field 'mItemRank' and method 'onClick'");
        target.mItemRank = finder.castView(view, R.id.item_rank_list, "field 'mItemRank'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
        // call onClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.item_bg, "field 'mItemBg'");
        target.mItemBg = finder.castView(view, R.id.item_bg, "field 'mItemBg'");
        view = (View) finder.findRequiredView(source, R.id.img_tag, "field 'mImgTag'");
        target.mImgTag = finder.castView(view, R.id.img_tag, "field 'mImgTag'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references stops the holder from keeping the views; any field read after
        // this is null.
        target.mRankNo = null;
        target.mTrainingName = null;
        target.mPunchCount = null;
        target.mAlreadyJoin = null;
        target.mItemRank = null;
        target.mItemBg = null;
        target.mImgTag = null;
    }
}
