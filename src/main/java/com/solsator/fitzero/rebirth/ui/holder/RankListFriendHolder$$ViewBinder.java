/*
 * Binds the six views of a RankListFriendHolder by id into its fields and attaches a debounced
 * listener to the item_rank_list view that calls onRankListItemClic. It implements ViewBinder
 * directly rather than extending the base rank list binder, because its type bound is
 * RankListFriendHolder, which extends BaseViewHolder and not RankListBaseHolder. unbind nulls all
 * six fields.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class RankListFriendHolder$$ViewBinder<T extends RankListFriendHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails, naming the quoted field, if the layout lacks the id, so
        // item_rank_list_friend must contain all six.
        view = (View) finder.findRequiredView(source, R.id.rank_list_count, "field 'mRankListCount'");
        target.mRankListCount = finder.castView(view, R.id.rank_list_count, "field 'mRankListCount'");
        // A single lookup serves both the field and the click target.
        view = (View) finder.findRequiredView(source, R.id.item_rank_list, "field 'mItemRankList' and method 'onRankListItemClic'");
        target.mItemRankList = finder.castView(view, R.id.item_rank_list, "field 'mItemRankList'");
        // Rapid repeat taps are suppressed, so one quick double tap does not open the profile
        // twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRankListItemClic();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rank_list_rank, "field 'mRankListRank'");
        target.mRankListRank = finder.castView(view, R.id.rank_list_rank, "field 'mRankListRank'");
        view = (View) finder.findRequiredView(source, R.id.rank_list_avatar, "field 'mRankListAvatar'");
        target.mRankListAvatar = finder.castView(view, R.id.rank_list_avatar, "field 'mRankListAvatar'");
        view = (View) finder.findRequiredView(source, R.id.rank_list_username, "field 'mRankListUsername'");
        target.mRankListUsername = finder.castView(view, R.id.rank_list_username, "field 'mRankListUsername'");
        view = (View) finder.findRequiredView(source, R.id.rank_list_training_minute, "field 'mRankListTrainingMinute'");
        target.mRankListTrainingMinute = finder.castView(view, R.id.rank_list_training_minute, "field 'mRankListTrainingMinute'");
    }

    @Override
    public void unbind(T target) {
        // After this, the holder keeps no views, and any field read is null.
        target.mRankListCount = null;
        target.mItemRankList = null;
        target.mRankListRank = null;
        target.mRankListAvatar = null;
        target.mRankListUsername = null;
        target.mRankListTrainingMinute = null;
    }
}
