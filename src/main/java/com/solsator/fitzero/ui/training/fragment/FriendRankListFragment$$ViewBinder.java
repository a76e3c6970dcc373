/*
 * ButterKnife view binder for FriendRankListFragment: bind first lets the parent binder run, then
 * finds the four self-rank views by id in the source and casts them into the fragment's
 * package-visible fields; unbind clears those fields after the parent's unbind.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.base.RecyclerViewFragment$$ViewBinder;
import com.solsator.fitzero.ui.widget.AvatarView;

public class FriendRankListFragment$$ViewBinder<T extends FriendRankListFragment> extends RecyclerViewFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binder runs first so inherited bindings exist before the ones declared for
        // this fragment.
        super.bind(finder, target, source);
        // findRequiredView fails with the quoted field name in its message if the id is missing
        // from the inflated layout, and castView then checks the view really is an ImageView.
        target.mRankingTrend = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ranking_trend, "field \'mRankingTrend\'"), R.id.ranking_trend, "field \'mRankingTrend\'");
        target.mRankListRankSelf = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rank_list_rank_self, "field \'mRankListRankSelf\'"), R.id.rank_list_rank_self, "field \'mRankListRankSelf\'");
        target.mRankListAvatarSelf = (AvatarView) finder.castView((View) finder.findRequiredView(source, R.id.rank_list_avatar_self, "field \'mRankListAvatarSelf\'"), R.id.rank_list_avatar_self, "field \'mRankListAvatarSelf\'");
        target.mRankListTrainingMinuteSelf = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rank_list_training_minute_self, "field \'mRankListTrainingMinuteSelf\'"), R.id.rank_list_training_minute_self, "field \'mRankListTrainingMinuteSelf\'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling the fields releases the old view hierarchy and makes the null checks in
        // showSelfRank skip any update that arrives after unbind.
        target.mRankingTrend = null;
        target.mRankListRankSelf = null;
        target.mRankListAvatarSelf = null;
        target.mRankListTrainingMinuteSelf = null;
    }
}
