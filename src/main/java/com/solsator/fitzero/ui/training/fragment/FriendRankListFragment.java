/*
 * Shows the friends' ranking in a swipe-to-refresh list, topped by a row for the current user's
 * own rank, training minutes, avatar and an animated up or down trend arrow. FriendRankAdapter
 * does the loading and reports back through the DataLoader.LoadListener callbacks here, which
 * start and stop the spinner and switch between the list and an empty view offering to add
 * friends. The self row is filled from the cached account in loadData and again from any
 * UserRankInfoEvent received through the Otto subscriber. The button that opens the overall
 * ranking appears only when the host is a SimpleFragmentActivity.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.solsator.ease.loader.DataLoader;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.account.AccountManager;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.event.UserRankInfoEvent;
import com.solsator.fitzero.data.bean.model.RankList;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.base.SwipeRefreshRecyclerViewFragment;
import com.solsator.fitzero.ui.explore.fragment.TotalRankListFragment;
import com.solsator.fitzero.ui.holder.BaseHolder;
import com.solsator.fitzero.ui.profile.activity.SearchFriendsActivity;
import com.solsator.fitzero.ui.training.adapter.FriendRankAdapter;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.squareup.otto.Subscribe;

import java.util.List;

public class FriendRankListFragment extends SwipeRefreshRecyclerViewFragment implements View.OnClickListener, DataLoader.LoadListener<RankList> {

    private static final String FROM_WHERE_KEY = "from_where";

    /**
     * The host intent comes from SimpleFragmentActivity.newIntent; the source is stored only when
     * non-empty, so otherwise args stays null and loadData skips the page-view event.
     */
    public static void launch(Context context, String fromWhere) {
        Bundle args = null;
        if (!TextUtils.isEmpty(fromWhere)) {
            args = new Bundle(1);
            args.putString(FROM_WHERE_KEY, fromWhere);
        }
        context.startActivity(SimpleFragmentActivity.newIntent(context, "本月好友排行", FriendRankListFragment.class, args));
    }

    @Bind(R.id.ranking_trend)
    ImageView mRankingTrend;
    @Bind(R.id.rank_list_rank_self)
    TextView mRankListRankSelf;
    @Bind(R.id.rank_list_avatar_self)
    AvatarView mRankListAvatarSelf;
    @Bind(R.id.rank_list_training_minute_self)
    TextView mRankListTrainingMinuteSelf;

    /**
     * Set in createAdapter and reused by onRefresh and onResume; it is null before createAdapter
     * runs, hence the check in onResume.
     */
    private FriendRankAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_list_frind;
    }

    @Override
    protected void onEmptyViewReady(EmptyView emptyView) {
        super.onEmptyViewReady(emptyView);
        // Resource id 0 is Android's value for no resource, so only text and button are configured
        // here.
        emptyView.setEmptyImage(0);
        emptyView.setEmptyImageTopMargin(DisplayUtils.dp2px(118.0F));
        // Character.toChars gives the UTF-16 surrogate pair that a code point this large needs in
        // a Java String; the string fills the format argument of the empty-list text.
        emptyView.setEmptyText(this.getString(R.string.empty_rank_list, new String(Character.toChars(0x1F4AA))));
        emptyView.setEmptyTextTopMargin(0);
        emptyView.setEmptyButtonVisible(true);
        emptyView.setEmptyButtonText("添加好友");
        emptyView.setEmptyButtonTopMargin(DisplayUtils.dp2px(60.0F));
        emptyView.setEmptyButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.EventBuilder.create("好友排行榜 - 空状态 - 添加好友 - 点击").send();
                openSearchFriends();
            }
        });
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        adapter = new FriendRankAdapter(getActivity());
        // Every item click, whatever its view type or position, logs the add-friend event and
        // opens friend search.
        adapter.setOnItemClickListener(new BaseHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int viewType, BaseHolder holder, View view, int position) {
                Analytics.EventBuilder.create("好友排行榜 - 添加好友 - 点击").send();
                openSearchFriends();
            }
        });
        // Registering the fragment routes the adapter's load lifecycle into the callbacks below,
        // which drive the spinner and the empty view.
        adapter.setLoadListener(this);
        return adapter;
    }

    @Override
    protected void loadData() {
        // The cached account fills the self row right away; values from a later UserRankInfoEvent
        // overwrite it.
        showSelfRank(AccountManager.getCurrentUser());
        showTotalRankButton();
        Bundle bundle = getArguments();
        // The source is logged only when launch stored a non-empty one.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString(FROM_WHERE_KEY))) {
            Analytics.EventBuilder.create("本月好友排行 - 页面展示")
                    .addParam("来源", bundle.getString(FROM_WHERE_KEY))
                    .send();
        }
    }

    public void setActionButton(String text, View.OnClickListener listener) {
        SimpleFragmentActivity activity = this.getSimpleActivity();
        if (activity != null) {
            activity.setActionButton(text, listener);
        }
    }

    public SimpleFragmentActivity getSimpleActivity() {
        // Returns null when detached or hosted by another activity type, in which case
        // setActionButton does nothing.
        return this.getActivity() != null && this.getActivity() instanceof SimpleFragmentActivity ? (SimpleFragmentActivity)this.getActivity() : null;
    }

    public void showTotalRankButton() {
        this.setActionButton("查看总榜", this);
    }

    public void showSelfRank(UserResult userResult) {
        // Needs a user and bound views; before bind or after unbind the fields are null and the
        // call changes nothing.
        if (userResult != null && this.mRankListRankSelf != null && this.mRankListTrainingMinuteSelf != null && this.mRankListAvatarSelf != null) {
            this.mRankListRankSelf.setText(userResult.getRank());
            this.mRankListTrainingMinuteSelf.setText(userResult.getMonthDuration());
            this.mRankListAvatarSelf.setAvatar(null, userResult.avatar, userResult.getVerify());
            // Comparing from the enum value side means a null ranking_trend matches neither branch
            // and the arrow is hidden.
            if (UserResult.RANK_TREND.UP.getValue().equals(userResult.ranking_trend)) {
                this.mRankingTrend.setImageResource(R.drawable.icon_friend_rank_up);
                this.animateRankUp(mRankingTrend);
            } else if (UserResult.RANK_TREND.DOWN.getValue().equals(userResult.ranking_trend)) {
                this.mRankingTrend.setImageResource(R.drawable.icon_friend_rank_down);
                this.animateRankDown(mRankingTrend);
            } else {
                this.mRankingTrend.setVisibility(View.GONE);
            }
        }
    }

    private void animateRankDown(View view) {
        // translationY runs from 30 px above to 10 px below and settles at 0 over two seconds, so
        // the arrow drops into place; the view is made visible first because a no-trend update may
        // have hidden it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", -(float)30, (float)10, (float)0);
        animator.setInterpolator(new BounceInterpolator());
        animator.setDuration((long)2000);
        view.setVisibility(View.VISIBLE);
        animator.start();
    }

    private void animateRankUp(View view) {
        // Mirror of animateRankDown: starts 40 px below, rises to 10 px above, then bounces back
        // to rest.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", (float)40, -(float)10, (float)0);
        animator.setInterpolator(new BounceInterpolator());
        animator.setDuration((long)2000);
        view.setVisibility(View.VISIBLE);
        animator.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only this id is handled; clicks from views with any other id do nothing.
            case R.id.action_text_1: {
                Analytics.EventBuilder.create("本月好友排行 - 查看总榜 - 点击").send();
                TotalRankListFragment.start(this.getActivity(), 0);
                return;
            }
        }
    }

    private void openSearchFriends() {
        SearchFriendsActivity.start(getActivity());
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh delegates to the adapter, whose results come back through the load
        // listener callbacks.
        adapter.reload();
    }

    @Override
    public void onRefreshStart() {
        setRefreshing(true);
    }

    @Override
    public void onPageEmpty() {
    }

    @Override
    public void onNoMoreData() {
    }

    @Override
    public void onRefreshFinished(Throwable error, List<RankList> data) {
        setRefreshing(false);
        // On error the spinner stops but the current list or empty state is left as it was.
        if (error == null) {
            updateContentState(data);
        }
    }

    @Override
    public void onLoadStart() {
        setRefreshing(true);
    }

    @Override
    public void onLoadFinished(Throwable error, List<RankList> data) {
        setRefreshing(false);
        if (error == null) {
            updateContentState(data);
        }
    }

    @Override
    public void onLoadMoreFinished(Throwable error, List<RankList> data) {
    }

    /**
     * Update content state: empty or normal.
     */
    private void updateContentState(List<RankList> data) {
        // An empty result turns pull-to-refresh off and shows the add-friend button; the reload in
        // onResume can still bring data back and re-enable it here.
        if (data == null || data.isEmpty()) {
            setRefreshEnabled(false);
            showEmptyView();
        } else {
            setRefreshEnabled(true);
            hideEmptyView();
        }
    }


    @Subscribe
    public void onUserRankInfo(UserRankInfoEvent event) {
        if (event != null) {
            // Event fields are copied into a new UserResult, with rank into ranking and rank_trend
            // into ranking_trend, so the same display path as the cached account is used.
            UserResult userResult = new UserResult();
            userResult.avatar = event.avatar;
            userResult.month_duration = event.month_duration;
            userResult.ranking = event.rank;
            userResult.like_count = event.like_count;
            userResult.ranking_trend = event.rank_trend;
            userResult.verify = event.verify;
            showSelfRank(userResult);
        }
    }

    @Override
    public String getPageName() {
        return "本月好友排行页面";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the list each time the view is destroyed, since the fragment and its adapter
        // can outlive the view.
        releaseRecyclerView(getRecyclerView());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the page, for example after adding friends in search, so the
        // list and empty state are rebuilt.
        if (adapter != null) {
            adapter.reload();
        }
    }
}
