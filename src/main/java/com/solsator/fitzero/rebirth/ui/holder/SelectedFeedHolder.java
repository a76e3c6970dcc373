/*
 * Shows one feed card in a streaming list: an image, rich text, like and comment buttons, and the
 * author's info. Taps on the card, on its text and through the image's click callback all go
 * through openDetail, which opens the feed detail page only once a feed is bound. A double tap on
 * the image sends a like when the feed is not yet liked. The factory gives its source label to
 * every holder it builds; the label is forwarded to the like button and decides whether the
 * double-tap event is logged.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.rebirth.model.response.SelectedFeed;
import com.solsator.fitzero.rebirth.ui.fragment.PlazaFragment;
import com.solsator.fitzero.rebirth.ui.widget.CommentButton;
import com.solsator.fitzero.rebirth.ui.widget.LikeButton;
import com.solsator.fitzero.rebirth.ui.widget.UserInfoView;
import com.solsator.fitzero.ui.fragment.FeedDetailFragment;
import com.solsator.fitzero.ui.view.RichTextView;
import com.solsator.fitzero.ui.widget.view.imageview.HeartbeatView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.rubickcc.streaming.holder.StreamingHolder;


public class SelectedFeedHolder extends StreamingHolder implements View.OnClickListener, HeartbeatView.HeartbeatListener {

    @Bind(R.id.fv_feed_image)
    HeartbeatView mFvFeedImage;
    @Bind(R.id.tv_feed_text)
    RichTextView mTvFeedText;
    @Bind(R.id.tv_feed_like_btn)
    LikeButton mTvFeedLikeBtn;
    @Bind(R.id.tv_feed_comment_btn)
    CommentButton mTvFeedCommentBtn;
    @Bind(R.id.uiv_feed_user_info)
    UserInfoView mUivFeedUserInfo;

    /**
     * Half the screen width, fixed at construction. On a 1080 px wide screen the image is
     * requested at 540.
     */
    private final int imageSize;
    /**
     * Source label from setFromWhere. It is compared against PlazaFragment's simple name when a
     * double-tap like happens.
     */
    private String fromWhere;
    /**
     * Null until the first bind. openDetail and the double-tap handler check it before use.
     */
    private SelectedFeed feed;

    /**
     * The holder registers itself both as the image's listener and as the whole item's click
     * listener, so both paths end in openDetail.
     */
    public SelectedFeedHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mFvFeedImage.setClickListener(this);
        imageSize = ResourceUtils.getScreenWidth() / 2;
        itemView.setOnClickListener(this);
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
        mTvFeedLikeBtn.setFromWhere(fromWhere);
    }

    @Override
    public void bindData(Object data) {
        bindFeed((SelectedFeed) data);
    }

    /**
     * The feed is dereferenced at once, so a null item throws here instead of being skipped.
     */
    public void bindFeed(SelectedFeed feed) {
        this.feed = feed;
        mFvFeedImage.loadImage(feed.getImageUrl(), imageSize);
        mTvFeedText.setTextForHtmlContent(feed.getSickerNameAndText());
        mTvFeedLikeBtn.setFeed(feed);
        mTvFeedCommentBtn.setFeed(feed);
        mTvFeedCommentBtn.setFromWhere("发现 - 推荐 - 火辣精选");

        mUivFeedUserInfo.getUserAvatar().bindUser(feed.getUserId(), feed.getAvatarUrl(), feed.getVerify());
        mUivFeedUserInfo.setUserName(feed.getUserName());
    }

    @OnClick(R.id.tv_feed_text)
    void onClickText() {
        openDetail();
    }

    @Override
    public void openDetail() {
        if (feed != null) {
            FeedDetailFragment.start(mFvFeedImage.getContext(), feed.getFeedId(), "发现 - 推荐 - 火辣精选");
        }
    }

    @Override
    public boolean onDoubleClickLike() {
        // Only an unliked feed sends a like and returns true. Otherwise nothing is sent and false
        // is returned.
        if (feed != null && !feed.isLiked()) {
            // The event is logged only when the source label equals PlazaFragment's simple class
            // name.
            if (TextUtils.equals(PlazaFragment.class.getSimpleName(), fromWhere)) {
                Analytics.getInstance().trackEvent(itemView.getContext(), "square_recommend_thumbup_doubleclick");
            }
            // The tag is set to true just for the duration of requestLike and then cleared, so the
            // flag is present only while this request is issued and not on later taps.
            mTvFeedLikeBtn.setTag(R.id.tag_attach_data, true);
            mTvFeedLikeBtn.requestLike(true);
            mTvFeedLikeBtn.setTag(R.id.tag_attach_data, null);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls wrap openDetail so that the tracing engine sees the whole
        // handler.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        openDetail();
        NBSEventTraceEngine.onClickEventExit();
    }

    public static class HolderFactory extends StreamingHolder.Factory {

        @Override
        public StreamingHolder create(ViewGroup parent) {
            SelectedFeedHolder holder = new SelectedFeedHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_selected_feed, parent, false));
            holder.setFromWhere(fromWhere);
            return holder;
        }
    }

}
