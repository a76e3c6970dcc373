/*
 * Wires the eight view fields of FriendRankListFragment to views found by id in a root, and clears
 * them again. bind looks up each id with findRequiredView, which throws with the quoted field
 * description when the view is absent, then castView casts it to the field's declared type. unbind
 * nulls the same eight fields so the fragment keeps no reference to a destroyed view tree. The
 * fragment triggers bind through ButterKnife.bind in onCreateView and unbind in onDestroyView, and
 * its null checks on these fields rely on that.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;

/**
 * The generic bound lets one binder serve the fragment and any subclass, since it only touches the
 * fields declared on FriendRankListFragment.
 */
public class FriendRankListFragment$$ViewBinder<T extends com.solsator.fitzero.rebirth.ui.fragment.FriendRankListFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * The source is the inflated root view passed to ButterKnife.bind. Each description string
     * only appears in the exception message when an id is missing or has the wrong view type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRankListAddFriend = finder.castView((View) finder.findRequiredView(source, R.id.rank_list_add_friend, "field 'mRankListAddFriend'"), R.id.rank_list_add_friend, "field 'mRankListAddFriend'");
        target.mAddFriendLayout = finder.castView((View) finder.findRequiredView(source, R.id.add_friend_Layout, "field 'mAddFriendLayout'"), R.id.add_friend_Layout, "field 'mAddFriendLayout'");
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rank_list_recl, "field 'mRecyclerView'"), R.id.rank_list_recl, "field 'mRecyclerView'");
        target.mRankingTrend = finder.castView((View) finder.findRequiredView(source, R.id.ranking_trend, "field 'mRankingTrend'"), R.id.ranking_trend, "field 'mRankingTrend'");
        target.mRankListRankSelf = finder.castView((View) finder.findRequiredView(source, R.id.rank_list_rank_self, "field 'mRankListRankSelf'"), R.id.rank_list_rank_self, "field 'mRankListRankSelf'");
        target.mRankListAvatarSelf = finder.castView((View) finder.findRequiredView(source, R.id.rank_list_avatar_self, "field 'mRankListAvatarSelf'"), R.id.rank_list_avatar_self, "field 'mRankListAvatarSelf'");
        target.mRankListTrainingMinuteSelf = finder.castView((View) finder.findRequiredView(source, R.id.rank_list_training_minute_self, "field 'mRankListTrainingMinuteSelf'"), R.id.rank_list_training_minute_self, "field 'mRankListTrainingMinuteSelf'");
        target.mSwipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.rank_list_swipeRefreshLayout, "field 'mSwipeRefreshLayout'"), R.id.rank_list_swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    }

    /**
     * Must clear exactly the fields bind set. A field added to bind but not here would keep its
     * old view alive after the view is destroyed.
     */
    @Override
    public void unbind(T target) {
        target.mRankListAddFriend = null;
        target.mAddFriendLayout = null;
        target.mRecyclerView = null;
        target.mRankingTrend = null;
        target.mRankListRankSelf = null;
        target.mRankListAvatarSelf = null;
        target.mRankListTrainingMinuteSelf = null;
        target.mSwipeRefreshLayout = null;
    }
}
