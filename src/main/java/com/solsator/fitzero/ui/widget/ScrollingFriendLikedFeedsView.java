/*
 * Shows a horizontal, scrolling row of feed cards. Each card has the feed image, the poster's
 * avatar and name, a friend's name, and a badge for video or blog feeds. setFriendLikedFeeds
 * builds the adapter on its first call and only swaps in the new list after that. Each holder
 * keeps the model it last showed, so its click handlers open the matching blog or feed detail
 * screen, or the poster's profile, and log an analytics event.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.image.ImageSize;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.FrescoUtils;
import com.solsator.fitzero.data.bean.model.FriendLikeFeedModel;
import com.solsator.fitzero.ui.base.HorizontalBaseRecyclerView;
import com.solsator.fitzero.ui.explore.fragment.BlogDetailFragment;
import com.solsator.fitzero.ui.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.profile.activity.ProfileActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class ScrollingFriendLikedFeedsView extends HorizontalBaseRecyclerView {

    public ScrollingFriendLikedFeedsView(Context context) {
        this(context, null);
    }

    public ScrollingFriendLikedFeedsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Both shorter constructors lead here with -1 as defStyleAttr, so initView runs exactly once,
     * whichever constructor is used.
     */
    public ScrollingFriendLikedFeedsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        // 6dp is converted to pixels once, and the decoration captures that value.
        final int itemSpacing = DisplayUtils.dp2px(6F);

        // Right-hand spacing after each item
        addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                // Only the right side gets an offset, so every card, the last one included, has a
                // 6dp gap after it and none before it.
                outRect.set(0, 0, itemSpacing, 0);
            }
        });
    }

    /**
     * The first call keeps this list as the adapter's data. Later calls assume the adapter is a
     * FriendLikedFeedsAdapter, replace its list and redraw. A null list shows zero cards.
     */
    public void setFriendLikedFeeds(List<FriendLikeFeedModel> feeds) {
        if (getAdapter() == null) {
            setAdapter(new FriendLikedFeedsAdapter(feeds));
        } else {
            ((FriendLikedFeedsAdapter) getAdapter()).setFeeds(feeds);
        }
    }

    public static class FriendLikedFeedsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<FriendLikeFeedModel> feeds;

        public FriendLikedFeedsAdapter(List<FriendLikeFeedModel> feeds) {
            this.feeds = feeds;
        }

        private void setFeeds(List<FriendLikeFeedModel> feeds) {
            this.feeds = feeds;
            // A full data-set change rebinds every visible holder and skips per-item animations.
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // There is only one view type, so viewType is ignored and every item uses the same
            // card layout.
            return FeedHolder.createHolder(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((FeedHolder) holder).bind(feeds.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items, so onBindViewHolder is never called against a null
            // list.
            return (feeds != null ? feeds.size() : 0);
        }
    }


    public static class FeedHolder extends RecyclerView.ViewHolder {
        /**
         * ButterKnife.bind in the constructor fills these fields from the inflated card.
         */
        @Bind(R.id.userIconAvatarView) AvatarView mUserIconAvatarView;
        @Bind(R.id.tv_name) TextView mTvName;
        @Bind(R.id.tv_desc) TextView mTvDesc;
        @Bind(R.id.fl_heart_view) FrameLayout mFlHeartView;
        @Bind(R.id.ll_user_info) LinearLayout mLlUserInfo;
        @Bind(R.id.img_friend_like_feed) SimpleDraweeView mImgFriendLikeFeed;
        @Bind(R.id.iv_feed_type) ImageView mIvFeedType;
        /**
         * Holds the model from the last bind, and the click handlers read it. A recycled holder
         * therefore always acts on the feed it currently shows.
         */
        private FriendLikeFeedModel feedModel;

        public FeedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public static FeedHolder createHolder(ViewGroup parent) {
            // attachToRoot is false because the RecyclerView adds the item view to itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.holder_feed_time_line_friend_liked_feed, parent, false);
            return new FeedHolder(itemView);
        }

        public void bind(FriendLikeFeedModel feedModel) {
            this.feedModel = feedModel;
            // The image is requested at the FEED_MIDDLE width and height, not at its full size.
            FrescoUtils.loadResizedImage(mImgFriendLikeFeed, feedModel.getImage(), ImageSize.FEED_MIDDLE.getWidth(), ImageSize.FEED_MIDDLE.getHeight());

            mUserIconAvatarView.setUserInfo(feedModel.getUserUid(), feedModel.getAvatar(), feedModel.getVerify());
            mTvName.setText(feedModel.getUsername());
            mTvDesc.setText(feedModel.getFriendName());

            if (feedModel.isVideoType()) {
                mIvFeedType.setBackgroundResource(R.drawable.ic_video_large);
            } else if (feedModel.isBlogType()) {
                mIvFeedType.setBackgroundResource(R.drawable.ic_blog_large);
            } else {
                // Feeds that are neither video nor blog get a transparent background, which clears
                // a badge left over from an earlier bind of this recycled holder.
                mIvFeedType.setBackgroundResource(R.color.transparent);
            }
        }

        @OnClick(R.id.fl_heart_view)
        public void onClick(View view) {
            // The tracing enter and exit calls surround the click's work, so the detail launch
            // happens between them.
            NBSEventTraceEngine.onClickEventEnter(view, this);
            openDetail(view);
            NBSEventTraceEngine.onClickEventExit();
        }

        private void openDetail(View view) {
            if (feedModel.isBlogType()) {
                BlogDetailFragment.startDetail(
                        view.getContext(),
                        feedModel.getFeedUid());
            } else {
                // Any non-blog feed, video or otherwise, opens the feed detail screen with the
                // feed uid and a fixed source label.
                FeedDetailActivity.start(view.getContext(), feedModel.getFeedUid(), "好友赞过");
            }

            // The analytics event is tracked after either detail screen starts, so both branches
            // log the same event.
            Analytics.EventBuilder.create("发现 - 关注 - 好友赞过 - feed - 点击").track();
        }

        @OnClick(R.id.ll_user_info)
        public void onUserInfoClick(View view) {
            // Opens the profile of the same user uid that bind gave to the avatar.
            ProfileActivity.start(view.getContext(), feedModel.getUserUid());
        }
    }

}
