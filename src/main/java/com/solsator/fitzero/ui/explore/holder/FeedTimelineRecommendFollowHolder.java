/*
 * Shows a scrolling list of recommended users inside a feed timeline. bind hands the item's
 * recommended users to ScrollingRecommendFollowView, and the holder listens to that view. When the
 * view reports that it has no users left, the holder posts a HideRecommendFollowHolderEvent
 * carrying its adapter position, so the event's handler can remove the card. A tap on the card or
 * on its see-more text opens the friend search screen and logs a click event.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.ease.holder.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.data.bean.event.HideRecommendFollowHolderEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.ui.profile.activity.SearchFriendsActivity;
import com.solsator.fitzero.ui.widget.ScrollingRecommendFollowView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 推荐关注 holder
 */

public class FeedTimelineRecommendFollowHolder extends BaseViewHolder<FeedTimeLineItemModel> implements ScrollingRecommendFollowView.OnEmptyListener {

    @Bind(R.id.tv_see_more)
    TextView mTvSeeMore;
    @Bind(R.id.scrolling_recommend_follow_view)
    ScrollingRecommendFollowView mScrollingRecommendFollowView;
    @Bind(R.id.ll_root_view)
    LinearLayout mLlRootView;

    public static FeedTimelineRecommendFollowHolder create(Context context, ViewGroup parent) {
        return new FeedTimelineRecommendFollowHolder(LayoutInflater.from(context).inflate(
                R.layout.holder_feed_time_line_recommend_follow,
                parent,
                false));
    }

    public FeedTimelineRecommendFollowHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The listener is set after ButterKnife.bind, because the view field is null until then.
        mScrollingRecommendFollowView.setRecommendFollowViewListener(this);
    }

    @Override
    public void bind(FeedTimeLineItemModel object) {
        // A null or empty list leaves the view's current users in place rather than clearing them.
        if (object.getRecommendedUsers() != null && object.getRecommendedUsers().size() > 0) {
            mScrollingRecommendFollowView.setRecommendedUsers(object.getRecommendedUsers());
        }
    }

    @OnClick({R.id.ll_root_view, R.id.tv_see_more})
    public void onClick(View view) {
        // The NBS enter and exit calls bracket the handler's navigation and tracking work.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        SearchFriendsActivity.start(view.getContext());
        trackMoreClick();
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Sends a single event with no parameters, for both the root and see-more taps.
     */
    private void trackMoreClick() {
        Analytics.instance.event("推荐关注 - 更多 - 点击")
                .send();
    }

    /**
     * Called by the scrolling view when it has no users left. getAdapterPosition returns
     * RecyclerView.NO_POSITION (-1) if the holder no longer sits in an adapter slot, so the
     * event's receiver can get -1.
     */
    @Override
    public void onEmpty() {
        // 无推荐的用户，移除推荐关注的holder
        BusUtils.mainThreadPost(new HideRecommendFollowHolderEvent(getAdapterPosition()));
    }
}
