/*
 * Shows one feed entry in a two-column explore list and turns taps on it into navigation, likes
 * and analytics. bindItem stores the model in item and fills in the author row, the cover image
 * with an optional video or blog tag, the text, the like state, and either a comment count or a
 * look-detail button. Click handlers and HeartbeatView callbacks read item, so they do nothing
 * until bindItem has run. Likes go through a FeedLikePresenter that the constructor attaches with
 * this holder as its LikeView. onTimeLineEvent applies like and comment changes for the same feed,
 * updating the model and then the buttons.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.ease.holder.BaseRecyclerHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.analytics.AnalyticsLogger;
import com.solsator.fitzero.common.image.ImageSize;
import com.solsator.fitzero.common.util.JumpUtils;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.data.bean.model.MetaModel;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.explore.contract.ExploreCallbacks;
import com.solsator.fitzero.ui.explore.presenter.FeedLikePresenter;
import com.solsator.fitzero.ui.explore.fragment.BlogDetailFragment;
import com.solsator.fitzero.ui.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.widget.CommentButton;
import com.solsator.fitzero.ui.widget.LikeButton;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.solsator.fitzero.ui.widget.UserInfoView;
import com.solsator.fitzero.ui.widget.view.imageview.HeartbeatView;
import com.squareup.otto.Subscribe;

import rx.functions.Action1;

public class DoubleRowFeedHolder extends BaseRecyclerHolder<FeedTimeLineItemModel>
        implements ExploreCallbacks.LikeView, HeartbeatView.HeartbeatClickListener {

    /**
     * item is null until the first bindItem, and each click path checks it before use.
     */
    private FeedTimeLineItemModel item;
    private FeedLikePresenter presenter;
    /**
     * source is passed unchanged to FeedDetailActivity whenever a detail screen is opened.
     */
    private String source;

    @Bind(R.id.feed_user_info)
    UserInfoView mFeedUserInfo;

    @Bind(R.id.feed_first_show)
    ImageView mFeedFirstShow;

    @Bind(R.id.feed_image)
    HeartbeatView mFeedImage;

    @Bind(R.id.feed_image_tag)
    ImageView mFeedImageTag;

    @Bind(R.id.feed_text)
    RichTextView mFeedText;

    @Bind(R.id.feed_like_btn)
    LikeButton mFeedLikeBtn;

    @Bind(R.id.feed_comment_btn)
    CommentButton mFeedCommentBtn;

    @Bind(R.id.feed_look_detail)
    TextView mFeedLookDetail;

    /**
     * Inflates with attachToRoot false because the RecyclerView adds the item view itself. parent
     * still supplies the layout params.
     */
    public static DoubleRowFeedHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_double_row_feed, parent, false);
        return new DoubleRowFeedHolder(view);
    }

    public DoubleRowFeedHolder(View itemView) {
        super(itemView);
        // Binding must come before setClickListener, because mFeedImage stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, itemView);
        // The image reports taps back through onSingleTap and canDoubleTap.
        mFeedImage.setClickListener(this);

        // Each holder owns its own presenter, attached to itself as the view.
        presenter = new FeedLikePresenter();
        presenter.attachView(this);
    }

    @Override
    public void bindItem(FeedTimeLineItemModel data) {
        this.item = data;
        UserResult userResult = data.getUserResult();
        mFeedUserInfo.getUserAvatar().setAvatar(userResult.getUserId(), userResult.getAvatar(), userResult.getVerify());
        mFeedUserInfo.setUserName(userResult.getUserName());

        MetaModel meta = data.getMeta();
        mFeedFirstShow.setVisibility(data.isFirstShow() ? View.VISIBLE : View.GONE);

        String url;

        // Video and blog entries show detailCover with a type tag plus the title. Other entries
        // show getImage with no tag. Their text is the ad title for ads, or otherwise getText
        // passed through filterBreakStr.
        if (meta.isVideo()) {
            mFeedImageTag.setVisibility(View.VISIBLE);
            mFeedImageTag.setImageResource(R.drawable.ic_video_large);
            url = meta.detailCover;
            mFeedText.setTextForHtmlContent(meta.getTitle());
        } else if (meta.isBlog()) {
            mFeedImageTag.setVisibility(View.VISIBLE);
            mFeedImageTag.setImageResource(R.drawable.ic_blog_large);
            url = meta.detailCover;
            mFeedText.setTextForHtmlContent(meta.getTitle());
        } else {
            mFeedImageTag.setVisibility(View.GONE);
            url = meta.getImage();

            if (item.isAd()){
                mFeedText.setTextForHtmlContent(meta.getAdTitle());
            }else {
                mFeedText.setTextForHtmlContent(StringUtils.filterBreakStr(meta.getText()));
            }
        }
        // Whichever url was chosen is built through ImageSize.FEED_MIDDLE before loading.
        mFeedImage.setImageUrl(ImageSize.FEED_MIDDLE.buildUrl(url));
        mFeedImage.setLabel(meta.getLabel());

        updateLike(meta.isLike(), meta.getLikeCount());

        // A non-empty link url swaps the comment button for the look-detail button. The comment
        // count is set only when the comment button is shown. For example, a linkUrl of "" shows
        // the comment button with the meta's count.
        if (!TextUtils.isEmpty(meta.getLinkUrl())) {
            mFeedLookDetail.setVisibility(View.VISIBLE);
            mFeedCommentBtn.setVisibility(View.GONE);
        } else {
            mFeedLookDetail.setVisibility(View.GONE);
            mFeedCommentBtn.setVisibility(View.VISIBLE);
            updateCommentCount(meta.getCommentCount());
        }
    }

    /**
     * Called from bindItem and applyLikeEvent with the meta's current liked flag and count.
     */
    @Override
    public void updateLike(boolean like, int likeCount) {
        mFeedLikeBtn.updateLikeState(like, likeCount);
    }

    private void updateCommentCount(int commentCount) {
        mFeedCommentBtn.setCommentCount(commentCount);
    }

    public Context getItemContext() {
        return itemView.getContext();
    }

    /**
     * For an ad, a tap on the avatar opens the entry the same way a card tap does, instead of
     * going to UserInfoView.onClickAvatar.
     */
    @OnClick(R.id.av_user_avatar)
    void onClickAvatar() {
        if (item != null) {
            if (item.isAd()){
                onSingleTap();
            }else {
                mFeedUserInfo.onClickAvatar();
            }
        }
    }

    @OnClick(R.id.feed_root)
    void onClickRoot() {
        onSingleTap();
    }

    @OnClick(R.id.feed_text)
    void onClickText() {
        onSingleTap();
    }

    /**
     * Sends the feed uid and the meta's current like state and count to toggleLike. Both callbacks
     * passed here have empty bodies.
     */
    @OnClick(R.id.feed_like_btn)
    void onClickLike() {
        if (item != null) {
            presenter.toggleLike(item.getFeedUid(), item.getMeta().isLike(), item.getMeta().getLikeCount(),
                    new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    /**
     * Blog entries open BlogDetailFragment at its comments. Other entries open FeedDetailActivity
     * in comment mode with the flags true and 0.
     */
    @OnClick(R.id.feed_comment_btn)
    void onClickComment() {
        if (item != null) {
            if (item.getMeta().isBlog()) {
                BlogDetailFragment.startWithComment(getItemContext(), item.getFeedUid());
            } else {
                FeedDetailActivity.startWithComment(getItemContext(), item.getFeedUid(), source, true, 0);
            }
        }
    }

    /**
     * Opens the meta's link through JumpUtils, then logs a feed analytics event with the adapter
     * position.
     */
    @OnClick(R.id.feed_look_detail)
    void onClickLookDetail() {
        if (item != null) {
            JumpUtils.jump(getItemContext(), item.getMeta().getLinkUrl());
            AnalyticsLogger.forFeed("Feed - 查看详情 - 点击", item, getAdapterPosition(), "发现").track();
        }
    }

    /**
     * Logs the adapter position minus one, so an item at adapter position 3 is reported as "2".
     * Then it opens the blog detail, or FeedDetailActivity with the unadjusted adapter position.
     */
    @Override
    public void onSingleTap() {
        if (item != null) {
            Analytics.EventBuilder
                    .create("发现 - item - 点击")
                    .put("位置", String.valueOf(getAdapterPosition() - 1))
                    .track();

            if (item.getMeta().isBlog()) {
                BlogDetailFragment.startDetail(getItemContext(), item.getFeedUid());
            } else {
                FeedDetailActivity.start(getItemContext(), item.getFeedUid(), source, getAdapterPosition());
            }
        }
    }

    /**
     * A double tap likes the entry only when it is not yet liked, and then returns true. Otherwise
     * it returns false, so a double tap never removes a like.
     */
    @Override
    public boolean canDoubleTap() {
        if (item != null && !item.getMeta().isLike()) {
            onClickLike();
            return true;
        } else {
            return false;
        }
    }

    /**
     * One event may carry a like change, a comment change or both. Each part is applied only when
     * its type is non-null.
     */
    @Subscribe
    public void onTimeLineEvent(FeedTimeLineEvent event) {
        if (event.likeType != null) {
            applyLikeEvent(event.feedUid, event.likeType, event.likeCount);
        }
        if (event.commentType != null) {
            applyCommentEvent(event.feedUid, event.commentType, event.commentCount);
        }
    }


    /**
     * Events for other feeds are ignored. add and delete set the meta's liked flag through like,
     * and the button is then redrawn from the meta's own liked flag and like count.
     */
    private void applyLikeEvent(@NonNull String feedUid, FeedTimeLineEvent.LikeType likeType, int likeCount) {
        if (feedUid.equals(item.getFeedUid())) {
            if (FeedTimeLineEvent.LikeType.add.equals(likeType)) {
                item.getMeta().like(true);
            } else if (FeedTimeLineEvent.LikeType.delete.equals(likeType)) {
                item.getMeta().like(false);
            }
            updateLike(item.getMeta().isLike(), item.getMeta().getLikeCount());
        }
    }

    /**
     * For this feed, add and delete change the count by one through the meta, and
     * updateCommentCount replaces it with commentCount. The button is then refreshed from the
     * result, so a count of 4 with add shows 5.
     */
    private void applyCommentEvent(@NonNull String feedUid, FeedTimeLineEvent.CommentType commentType, int commentCount) {
        if (feedUid.equals(item.getFeedUid())) {
            if (FeedTimeLineEvent.CommentType.add.equals(commentType)) {
                item.getMeta().increaseCommentCount();
            } else if (FeedTimeLineEvent.CommentType.delete.equals(commentType)) {
                item.getMeta().decreaseCommentCount();
            } else if (FeedTimeLineEvent.CommentType.updateCommentCount.equals(commentType)) {
                item.getMeta().setCommentCount(commentCount);
            }
            updateCommentCount(item.getMeta().getCommentCount());
        }
    }
}
