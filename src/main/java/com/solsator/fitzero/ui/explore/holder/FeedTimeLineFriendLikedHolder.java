/*
 * Shows a horizontal strip of feeds the user's friends liked, capped at five entries, with a
 * see-more link shown only when the list is longer. bind tracks a display event and keeps the item
 * for click handling. It copies the capped list into ScrollingFriendLikedFeedsView and attaches a
 * scroll listener that tracks a swipe event after the strip has come to rest. Clicks on the root
 * or on see-more open the full friend-liked timeline only when more than five entries exist.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.ease.viewholder.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.data.bean.model.FriendLikeFeedModel;
import com.solsator.fitzero.ui.explore.fragment.FriendLikeFeedTimeLineFragment;
import com.solsator.fitzero.ui.widget.ScrollingFriendLikedFeedsView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示好友点赞过内容的 TimeLine 类型。
 */
public class FeedTimeLineFriendLikedHolder extends BaseViewHolder<FeedTimeLineItemModel> {

    @Bind(R.id.tv_see_more) View mTvSeeMore;
    @Bind(R.id.scrolling_friend_liked_feeds_view) ScrollingFriendLikedFeedsView mScrollingFriendLikedFeedsView;

    /**
     * This cap sets both the shown list and the see-more decision. With 7 entries the view gets 5
     * and see-more shows; with exactly 5 it gets all 5 and see-more hides.
     */
    private final int maxShownCount = 5;
    private FeedTimeLineItemModel feedItem;

    public static FeedTimeLineFriendLikedHolder create(Context context, ViewGroup parent){
        return new FeedTimeLineFriendLikedHolder(LayoutInflater.from(context).inflate(R.layout.holder_feed_time_line_friend_liked, parent, false));
    }

    private FeedTimeLineFriendLikedHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Shared by every listener this holder installs; it becomes true once a scroll comes to rest
     * and is cleared when a swipe is tracked.
     */
    private boolean hasScrolled;

    @Override
    public void bind(FeedTimeLineItemModel feedTimeLineItemModel) {
        // Tracked on every bind, so each rebind of a recycled holder counts as a display.
        Analytics.EventBuilder.create("好友赞过模块 - 展示").track();

        feedItem = feedTimeLineItemModel;
        // A null list is treated as empty: see-more hides and the view gets an empty list.
        List<FriendLikeFeedModel> friendLikeFeedModels = feedTimeLineItemModel.getFriendLikeFeedModels();
        if(friendLikeFeedModels != null && friendLikeFeedModels.size() > maxShownCount) {
            mTvSeeMore.setVisibility(View.VISIBLE);
        } else {
            mTvSeeMore.setVisibility(View.GONE);
        }

        /**
         * 只展示 maxShownCount 个朋友点攒过的动态
         */
        List<FriendLikeFeedModel> shownFriendLikeFeedModels = new ArrayList<>();
        if(friendLikeFeedModels != null && friendLikeFeedModels.size() > maxShownCount){
            // subList is a view of the source list; addAll copies its elements, so the shown list
            // is separate from the source.
            shownFriendLikeFeedModels.addAll(friendLikeFeedModels.subList(0, maxShownCount));
        } else if (friendLikeFeedModels != null) {
            shownFriendLikeFeedModels.addAll(friendLikeFeedModels);
        }
        mScrollingFriendLikedFeedsView.setFriendLikedFeeds(shownFriendLikeFeedModels);
        // A new listener is created on each bind, and every one of them shares the hasScrolled
        // field.
        mScrollingFriendLikedFeedsView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    hasScrolled = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dx > 0 is taken as a right-to-left swipe, and hasScrolled limits tracking to
                // once per rest. For example, after an idle state a scroll with dx 12 tracks and
                // clears the flag; dx 8 on the next frame does nothing until the strip is idle
                // again.
                if (dx > 0 && hasScrolled) {
                    hasScrolled = false;
                    Analytics.EventBuilder.create("发现 - 关注 - 好友赞过 - 从右往左划").track();
                }
            }
        });
    }

    @OnClick({R.id.ll_root_view, R.id.tv_see_more})
    public void onClick(View v) {
        // The enter and exit calls bracket the whole handler body for the click tracing agent.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Same rule as the see-more visibility: with five or fewer entries a click does nothing.
        if(feedItem.getFriendLikeFeedModels() != null && feedItem.getFriendLikeFeedModels().size() > maxShownCount){
            FriendLikeFeedTimeLineFragment.start(v.getContext());
            Analytics.EventBuilder.create("发现 - 关注 - 好友赞过 - 更多 - 点击").track();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
