/*
 * Links the training leaderboard row's views to its holder fields and sends clicks on the row
 * container to the holder's handler. Unlike the popularity binder it does not extend another
 * binder, because the training holder extends BaseViewHolder rather than the shared rank base.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class RankListTrainingHolder$$ViewBinder<T extends RankListTrainingHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The rank text field is filled from the view with id rank_list_training. Any layout used
        // with this holder must carry that id, or the required lookup throws.
        target.mRankListRank = finder.castView(finder.findRequiredView(source, R.id.rank_list_training, "field 'mRankListRank'"), R.id.rank_list_training, "field 'mRankListRank'");
        target.mRankListRankBg = finder.castView(finder.findRequiredView(source, R.id.rank_list_rank_bg, "field 'mRankListRankBg'"), R.id.rank_list_rank_bg, "field 'mRankListRankBg'");
        target.mRankListAvatar = finder.castView(finder.findRequiredView(source, R.id.rank_list_avatar, "field 'mRankListAvatar'"), R.id.rank_list_avatar, "field 'mRankListAvatar'");
        target.mRankListUsername = finder.castView(finder.findRequiredView(source, R.id.rank_list_username, "field 'mRankListUsername'"), R.id.rank_list_username, "field 'mRankListUsername'");
        target.mRankListTrainingMinute = finder.castView(finder.findRequiredView(source, R.id.rank_list_training_minute, "field 'mRankListTrainingMinute'"), R.id.rank_list_training_minute, "field 'mRankListTrainingMinute'");
        target.mRankListCount = finder.castView(finder.findRequiredView(source, R.id.rank_list_count, "field 'mRankListCount'"), R.id.rank_list_count, "field 'mRankListCount'");
        target.mTrainingRankProgress = finder.castView(finder.findRequiredView(source, R.id.training_rank_progress, "field 'mTrainingRankProgress'"), R.id.training_rank_progress, "field 'mTrainingRankProgress'");
        // One lookup serves both the container field and the click listener, so both are attached
        // to the same view instance.
        View view = finder.findRequiredView(source, R.id.item_rank_list, "field 'mItemRankList' and method 'onRankListItemClic'");
        target.mItemRankList = finder.castView(view, R.id.item_rank_list, "field 'mItemRankList'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onRankListItemClic();
                    }
                });
    }

    /**
     * Every field set in bind is cleared here, so a field added to bind needs a matching null in
     * this method.
     */
    @Override
    public void unbind(T target) {
        target.mRankListRank = null;
        target.mRankListRankBg = null;
        target.mRankListAvatar = null;
        target.mRankListUsername = null;
        target.mRankListTrainingMinute = null;
        target.mRankListCount = null;
        target.mTrainingRankProgress = null;
        target.mItemRankList = null;
    }
}
