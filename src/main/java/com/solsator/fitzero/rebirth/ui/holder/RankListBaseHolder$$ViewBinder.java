/*
 * Looks up the six views shared by rank list rows and stores each one, cast to the field's type,
 * on a RankListBaseHolder. unbind sets the same six fields back to null.
 * RankListContributeHolder's binder extends this one and calls these methods first, so the shared
 * fields are filled here and not repeated there.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class RankListBaseHolder$$ViewBinder<T extends RankListBaseHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails, naming the quoted field, if the layout lacks the id, so every layout
        // bound this way must contain all six ids.
        view = (View) finder.findRequiredView(source, R.id.rank_list_rank_bg, "field 'mRankListRankBg'");
        target.mRankListRankBg = finder.castView(view, R.id.rank_list_rank_bg, "field 'mRankListRankBg'");
        view = (View) finder.findRequiredView(source, R.id.rank_list_avatar, "field 'mRankListAvatar'");
        target.mRankListAvatar = finder.castView(view, R.id.rank_list_avatar, "field 'mRankListAvatar'");
        view = (View) finder.findRequiredView(source, R.id.rank_list_username, "field 'mRankListUsername'");
        target.mRankListUsername = finder.castView(view, R.id.rank_list_username, "field 'mRankListUsername'");
        view = (View) finder.findRequiredView(source, R.id.item_rank_list, "field 'mItemRankList'");
        // Only the field is stored here; RankListContributeHolder's binder attaches its own click
        // listener to this same id.
        target.mItemRankList = finder.castView(view, R.id.item_rank_list, "field 'mItemRankList'");
        view = (View) finder.findRequiredView(source, R.id.rank_list_ranking, "field 'mRankListRanking'");
        target.mRankListRanking = finder.castView(view, R.id.rank_list_ranking, "field 'mRankListRanking'");
        view = (View) finder.findRequiredView(source, R.id.rank_list_images_layout, "field 'mRankListImagesLayout'");
        target.mRankListImagesLayout = finder.castView(view, R.id.rank_list_images_layout, "field 'mRankListImagesLayout'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references means the holder no longer keeps the views; the subclass binder
        // calls this before clearing its own field.
        target.mRankListRankBg = null;
        target.mRankListAvatar = null;
        target.mRankListUsername = null;
        target.mItemRankList = null;
        target.mRankListRanking = null;
        target.mRankListImagesLayout = null;
    }
}
