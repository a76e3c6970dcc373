/*
 * Shows this month's friend ranking: a refreshable list of friends plus a header with the user's
 * own rank, monthly minutes, avatar and an animated up or down trend arrow. The list adapter loads
 * the data and reports progress back through ListDataListener callbacks, which start and stop the
 * pull-to-refresh spinner. The header is filled first from the current account, then again
 * whenever a UserRankInfoEvent arrives on the bus, and that event also decides whether the list or
 * an add-friend prompt is shown. Views exist only between onCreateView and onDestroyView, while
 * the bus subscription lasts until onDestroy, so the event handlers check for unbound views.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.ease.adapter.feed.BaseFeedAdapter;
import com.solsator.ease.data.ListDataSource;
import com.solsator.ease.fragment.EasyFragment;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.bean.event.UserRankInfoEvent;
import com.solsator.fitzero.cache.ContactsCache;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.rebirth.model.response.RankList;
import com.solsator.fitzero.rebirth.ui.adapter.FriendRankListAdapter;
import com.solsator.fitzero.ui.activity.SearchActivity;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.view.ListDividerDecoration;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;
import com.solsator.fitzero.util.BusUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

public class FriendRankListFragment extends EasyFragment
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ListDataSource.ListDataListener<RankList> {

    @Bind(R.id.ranking_trend)
    ImageView mRankingTrend;
    @Bind(R.id.rank_list_avatar_self)
    AvatarView mRankListAvatarSelf;
    @Bind(R.id.rank_list_rank_self)
    TextView mRankListRankSelf;
    @Bind(R.id.rank_list_training_minute_self)
    TextView mRankListTrainingMinuteSelf;
    @Bind(R.id.rank_list_add_friend)
    ImageView mRankListAddFriend;
    @Bind(R.id.rank_list_swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.rank_list_recl)
    RecyclerView mRecyclerView;
    @Bind(R.id.add_friend_Layout)
    LinearLayout mAddFriendLayout;

    /**
     * Created in onCreateView and null before then, which is why onResume and onDestroyView check
     * it.
     */
    private BaseFeedAdapter mAdapter;

    private View mRootView;

    /**
     * Opens the fragment inside SimpleFragmentActivity with a fixed title and no arguments.
     */
    public static void launch(Context context) {
        context.startActivity(SimpleFragmentActivity.createIntent(context, "本月好友排行", FriendRankListFragment.class.getName(), null));
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceWatchFragment) {
        // Paired with BusUtils.unregister in onDestroy, not onDestroyView, so onUserRankInfo can
        // run while views are unbound.
        BusUtils.register(this);
        // With a null parent, the layout's root gets no LayoutParams from a container.
        mRootView = inflater.inflate(R.layout.fragment_rank_list_frind, null);
        ButterKnife.bind(this, mRootView);

        // Shows the cached account's rank at once; bindSelfRank returns without doing anything if
        // there is no current user.
        bindSelfRank(AccountManager.getCurrentUser());
        // Takes effect only when the host activity is a SimpleFragmentActivity; otherwise
        // setTopBarAction does nothing.
        showTotalRankEntry();
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.rank_list_recl);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        mAdapter = new FriendRankListAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // After this, the adapter drives the spinner through onRefreshStart, showLoading, onLoadFinish
        // and the error callbacks. onDestroyView detaches it so no callback reaches unbound views.
        mAdapter.registerDataListener(this);

        // onClick also serves the top-bar action, because showTotalRankEntry passes this same
        // listener.
        mRankListAddFriend.setOnClickListener(this);

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Analytics2.EventBuilder.create("本月好友排行 - 页面展示")
                .send();
    }

    /**
     * Does nothing when the fragment is detached or hosted by another activity type.
     */
    public void setTopBarAction(String text, View.OnClickListener listener) {
        SimpleFragmentActivity activity = getSimpleActivity();
        if (activity != null) {
            activity.setTopBarAction(text, listener);
        }
    }

    /**
     * Returns null both when detached and when the host is not a SimpleFragmentActivity, so
     * callers need only one null check.
     */
    public SimpleFragmentActivity getSimpleActivity() {
        if (getActivity() != null && getActivity() instanceof SimpleFragmentActivity) {
            return (SimpleFragmentActivity) getActivity();
        }
        return null;
    }

    public void showTotalRankEntry() {
        setTopBarAction("查看总榜", this);
    }

    /**
     * Returns early on a null result or unbound views. The trend value is compared with equals on
     * the enum value, so a null trend falls through to the else branch. For example, UP shows the
     * up icon and bounces it in from below, DOWN shows the down icon from above, and anything else
     * hides the arrow.
     */
    public void bindSelfRank(UserResult userResult) {
        if (userResult == null) {
            return;
        }
        if (mRankListRankSelf == null || mRankListTrainingMinuteSelf == null || mRankListAvatarSelf == null) {
            return;
        }

        mRankListRankSelf.setText(userResult.getRank());
        mRankListTrainingMinuteSelf.setText(userResult.getMonthDuration());
        // The medal type comes from the verify field and the fixed second argument to
        // getMedalType.
        mRankListAvatarSelf.setAvatar(userResult.avatar, UserResult.getMedalType(userResult.verify, 0));

        if (UserResult.RANK_TREND.UP.getValue().equals(userResult.ranking_trend)) {
            mRankingTrend.setImageResource(R.drawable.icon_rank_up);
            bounceFromBelow(mRankingTrend);
        } else if (UserResult.RANK_TREND.DOWN.getValue().equals(userResult.ranking_trend)) {
            mRankingTrend.setImageResource(R.drawable.icon_rank_down);
            bounceFromAbove(mRankingTrend);
        } else {
            mRankingTrend.setVisibility(View.GONE);
        }
    }

    /**
     * Animates translationY through -30, 10 and 0 px over 2000 ms with a bounce. The view is made
     * visible first because an earlier bind with no trend may have set it to GONE.
     */
    private void bounceFromAbove(View view) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", -30, 10, 0);
        anim.setInterpolator(new BounceInterpolator());
        anim.setDuration(2000);
        view.setVisibility(View.VISIBLE);
        anim.start();
    }

    /**
     * The mirror of bounceFromAbove: the view starts 40 px below, overshoots to -10 and settles at
     * 0.
     */
    private void bounceFromBelow(View view) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", 40, -10, 0);
        anim.setInterpolator(new BounceInterpolator());
        anim.setDuration(2000);
        view.setVisibility(View.VISIBLE);
        anim.start();
    }

    @Override
    public void onClick(View v) {
        // Two ids are handled. The add-friend icon opens contact search, and action_text_1 opens
        // the total ranking, which is reached through the listener handed to the top bar.
        switch (v.getId()){
            case R.id.rank_list_add_friend:
                SearchActivity.start(getActivity(), ContactsCache.SEARCH_TYPE);
                break;
            case R.id.action_text_1:
                Analytics2.EventBuilder.create("本月好友排行 - 查看总榜 - 点击")
                        .send();
                Analytics.getInstance().onEvent(getActivity(), "leaderboard_friends_btn_show_main_click");
                TotalRankListFragment.start(getActivity(), 0);
                break;
        }
    }

    /**
     * The isRefreshing check skips calls while the spinner already shows. setRefreshing(true) is
     * posted to the view's queue, so it runs on the UI thread after work already queued. Two calls
     * made before the first runnable runs both post.
     */
    public void startRefreshing() {
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });
        }
    }

    /**
     * Called by the pull gesture. The adapter then drives the spinner through the listener
     * callbacks below.
     */
    @Override
    public void onRefresh() {
        mAdapter.refresh();
    }

    @Override
    public void onRefreshStart() {
        startRefreshing();
    }

    @Override
    public void onRefreshError(Throwable error, List<RankList> data) {
        // The error callbacks and onLoadFinish stop the spinner here.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * A failed load-more leaves the refresh spinner as it is.
     */
    @Override
    public void onMoreError(Throwable error, List<RankList> data) {

    }

    /**
     * Shares startRefreshing with onRefreshStart, so the spinner shows however the load was
     * started.
     */
    @Override
    public void showLoading() {
        startRefreshing();
    }

    /**
     * An empty result changes nothing here; whether the list or the add-friend prompt shows is
     * decided by updateFriendState.
     */
    @Override
    public void onDataEmpty() {

    }

    @Override
    public void onLoadFinish() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadError(Throwable error, List<RankList> data) {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (mAdapter != null) {
            mAdapter.setListener((BaseFeedAdapter.Listener) null);
            mAdapter.unregisterDataListener(this);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.refresh();
        }
    }

    @Override
    public void onDestroy() {
        BusUtils.unregister(this);
        super.onDestroy();
    }

    /**
     * Copies the event's avatar, minutes, rank, like count, trend and verify flag into a fresh
     * UserResult so the same bindSelfRank path renders it. It then switches between the list and
     * the add-friend prompt.
     */
    @Subscribe
    public void onUserRankInfo(UserRankInfoEvent userRankInfoEvent) {
        if (userRankInfoEvent != null) {
            UserResult userResult = new UserResult();
            userResult.avatar = userRankInfoEvent.avatar;
            userResult.month_duration = userRankInfoEvent.month_duration;
            userResult.ranking = userRankInfoEvent.rank;
            userResult.like_count = userRankInfoEvent.like_count;
            userResult.ranking_trend = userRankInfoEvent.rank_trend;
            userResult.verify = userRankInfoEvent.verify;
            bindSelfRank(userResult);
            updateFriendState(userRankInfoEvent);
        }
    }

    /**
     * With friends the list is shown and the prompt hidden; without friends it is the other way
     * round. Returns early when the views are unbound.
     */
    public void updateFriendState(UserRankInfoEvent userRankInfoEvent){
        if (mAddFriendLayout == null || mSwipeRefreshLayout == null) {
            return;
        }
        if(userRankInfoEvent.hasFriend){
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mAddFriendLayout.setVisibility(View.GONE);
        }else{
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mAddFriendLayout.setVisibility(View.VISIBLE);
        }
    }
}
