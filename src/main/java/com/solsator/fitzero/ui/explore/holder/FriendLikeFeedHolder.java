/*
 * Shows a post that a friend liked: the post image, the author's avatar and name, the friend's
 * name, a like icon and a blog or video badge. bindFeed stores the model that the click and bus
 * handlers later read, so it has to run before them. Likes go through a FeedLikePresenter attached
 * with this holder as its LikeView. The like icon and the model's liked flag are also updated when
 * a matching FeedTimeLineEvent arrives on the bus. Single taps on the image or the card open the
 * detail screen, and a double tap on the image likes an unliked post.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.image.ImageSize;
import com.solsator.fitzero.common.resource.ResourceUtils;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.model.FriendLikeFeedModel;
import com.solsator.fitzero.ui.explore.contract.ExploreCallbacks;
import com.solsator.fitzero.ui.explore.fragment.BlogDetailFragment;
import com.solsator.fitzero.ui.explore.presenter.FeedLikePresenter;
import com.solsator.fitzero.ui.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.holder.BaseHolder;
import com.solsator.fitzero.ui.profile.activity.ProfileActivity;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.view.imageview.HeartbeatView;
import com.squareup.otto.Subscribe;

/**
 * package: com.solsator.fitzero.ui.explore.holder
 * description: 好友点赞的帖子ViewHolder
 */

public class FriendLikeFeedHolder extends BaseHolder
        implements ExploreCallbacks.LikeView, HeartbeatView.HeartbeatClickListener {

    @Bind(R.id.img_friend_like_feed)
    HeartbeatView mImgFriendLikeFeed;

    @Bind(R.id.userIconAvatarView)
    AvatarView mUserIconAvatarView;

    @Bind(R.id.tv_name)
    TextView mTvName;

    @Bind(R.id.tv_desc)
    TextView mTvDesc;

    @Bind(R.id.iv_like)
    ImageView mIvLike;

    @Bind(R.id.ll_user_info)
    LinearLayout mLlUserInfo;

    @Bind(R.id.iv_feed_type)
    ImageView mIvFeedType;
    /**
     * Set by bindFeed and null before it; of the handlers, only canDoubleTap allows for the null
     * case.
     */
    private FriendLikeFeedModel feedModel;
    private FeedLikePresenter likePresenter;
    /**
     * Half the screen width, fixed once in the constructor; for example, a 1080-pixel-wide screen
     * gives 540.
     */
    private final int avatarSize;


    @Override
    public void setData(Object data) {
        // The data must be a FriendLikeFeedModel; any other type throws ClassCastException here.
        bindFeed((FriendLikeFeedModel) data);
    }

    public FriendLikeFeedHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Registers this holder for the image's taps, which arrive in onSingleTap and
        // canDoubleTap.
        mImgFriendLikeFeed.setClickListener(this);
        avatarSize = ResourceUtils.getScreenWidth() / 2;
        likePresenter = new FeedLikePresenter();
        // The presenter gets this holder as its LikeView, the interface that updateLikeState
        // belongs to.
        likePresenter.attachView(this);
    }

    public static FriendLikeFeedHolder create(@NonNull ViewGroup parent) {
        return new FriendLikeFeedHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder_friend_like_feed, parent, false)
        );
    }

    public void bindFeed(FriendLikeFeedModel feed) {
        feedModel = feed;

        mImgFriendLikeFeed.setImageUrl(ImageSize.FEED_MIDDLE.format(feed.getImage()));

        mUserIconAvatarView.setUser(feed.getUserUid(), feed.getAvatar(), feed.getVerify());

        mTvName.setText(feed.getUsername());
        mTvDesc.setText(feed.getFriendName());

        // The count is passed as 0 because this card shows no like count, and updateLikeState here
        // ignores it.
        likePresenter.updateLikeState(feed.isLiked(),0);

        // Blog is checked before video, so an item flagged as both shows the blog badge. Anything
        // else gets a transparent background, so a reused holder drops the previous badge.
        if (feed.isBlogType()) {
            mIvFeedType.setBackgroundResource(R.drawable.ic_blog_large);

        } else if (feed.isVideoType()) {
            mIvFeedType.setBackgroundResource(R.drawable.ic_video_large);
        } else {
            mIvFeedType.setBackgroundResource(R.color.transparent);
        }
    }

    /**
     * Only the icon changes: likeCount is ignored, and feedModel's liked flag is left as it is.
     */
    @Override
    public void updateLikeState(boolean liked, int likeCount) {
        if (liked) {
            mIvLike.setImageResource(R.drawable.comment_bottom_view_like_icon_liked);
        } else {
            mIvLike.setImageResource(R.drawable.selector_comment_bottom_like_image);
        }
    }

    @OnClick(R.id.ll_root_view)
    public void onRootClick() {
        openFeedDetail();
    }

    private void openFeedDetail() {
        // Blog posts open through BlogDetailFragment; every other type opens FeedDetailActivity
        // with the friend-liked source label.
        if (feedModel.isBlogType()) {
            BlogDetailFragment.startDetail(mImgFriendLikeFeed.getContext(),feedModel.getFeedUid());
        } else {
            FeedDetailActivity.start(mImgFriendLikeFeed.getContext(), feedModel.getFeedUid(), "好友赞过");
        }
    }

    @OnClick(R.id.iv_like)
    public void onLikeBottonClick(View view) {
        // Passes the post's current liked flag and a count of 0. This method changes neither the
        // icon nor the flag itself; they change later through updateLikeState or a
        // FeedTimeLineEvent.
        likePresenter.like(feedModel.getFeedUid(), feedModel.isLiked(), 0);
    }

    @OnClick(R.id.ll_user_info)
    public void onUserInfoClick(View view) {
        // Opens the profile of the post's author, the user shown in the avatar and name row.
        ProfileActivity.start(view.getContext(), feedModel.getUserUid());
    }

    @Override
    public void onSingleTap() {
        openFeedDetail();
    }

    @Override
    public boolean canDoubleTap() {
        // A double tap only ever likes. For an unliked post it runs the like click and returns
        // true; for a liked post, or before any bind, it returns false, so a double tap never
        // unlikes.
        if (feedModel != null && !feedModel.isLiked()) {
            onLikeBottonClick(mImgFriendLikeFeed);
            return true;
        }
        return false;
    }

    @Subscribe
    public void onFeedTimeLineEvent(FeedTimeLineEvent event) {
        // Events with no likeType are ignored.
        if (event.likeType == null) return;
        // Matches on the feed id, so an event for another post leaves this card alone.
        // event.feedUid and feedModel must both be non-null here.
        if (event.feedUid.equals(feedModel.getFeedUid())) {
            // An add marks the post liked and sends the like analytics event, and a delete marks
            // it unliked without an event. Any other likeType changes nothing.
            if (event.likeType == FeedTimeLineEvent.LikeType.add) {
                mIvLike.setImageResource(R.drawable.comment_bottom_view_like_icon_liked);
                feedModel.setLiked(true);

                //埋点
                Analytics.instance.event("feed流 - 对 feed 点赞")
                        .param("feed 流所在页面", "好友赞过")
                        .send();

            } else if (event.likeType == FeedTimeLineEvent.LikeType.delete) {
                mIvLike.setImageResource(R.drawable.selector_comment_bottom_like_image);
                feedModel.setLiked(false);
            }
        }
    }
}
