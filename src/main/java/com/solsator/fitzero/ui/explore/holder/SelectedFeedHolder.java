/*
 * Shows one featured feed card in a streaming list: bindFeed fills image, label, first-show badge,
 * text, like and comment buttons and author info from a SelectedFeed, and keeps the feed for later
 * taps. Single taps on the image, text or card body all lead to onSingleTap, which opens the
 * feed's detail page with the holder's adapter position. A double tap on the image likes the feed
 * if it is not yet liked. The factory inflates each holder and passes on its own fromWhere value.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.image.ImageSize;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.data.bean.model.SelectedFeed;
import com.solsator.fitzero.ui.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.widget.CommentButton;
import com.solsator.fitzero.ui.widget.LikeButton;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.solsator.fitzero.ui.widget.UserInfoView;
import com.solsator.fitzero.ui.widget.view.imageview.HeartbeatView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.rubickcc.streaming.holder.StreamingViewHolder;

/**
 * 视图管理-精选卡片
 */
public class SelectedFeedHolder extends StreamingViewHolder<SelectedFeed> implements View.OnClickListener, HeartbeatView.HeartbeatClickListener {

    @Bind(R.id.uiv_feed_user_info)
    UserInfoView mUivFeedUserInfo;
    @Bind(R.id.iv_feed_first_show)
    ImageView mIvFeedFirstShow;
    @Bind(R.id.fv_feed_image)
    HeartbeatView mFvFeedImage;
    @Bind(R.id.tv_feed_text)
    RichTextView mTvFeedText;
    @Bind(R.id.tv_feed_like_btn)
    LikeButton mTvFeedLikeBtn;
    @Bind(R.id.tv_feed_comment_btn)
    CommentButton mTvFeedCommentBtn;
    /**
     * Null until bindFeed runs; the tap handlers check it so taps before binding do nothing.
     */
    private SelectedFeed feed;

    private String fromWhere;

    public SelectedFeedHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Image taps come back through onSingleTap and canDoubleTap, and taps on the rest of the
        // card through onClick.
        mFvFeedImage.setClickListener(this);
        itemView.setOnClickListener(this);
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
        // Passed on to the like button at once, so it must only be called after the constructor
        // has bound the views.
        mTvFeedLikeBtn.setFromWhere(this.fromWhere);
    }

    public static class FeedHolderFactory extends StreamingViewHolder.Factory {

        @Override
        public StreamingViewHolder create(ViewGroup parent) {
            SelectedFeedHolder selectedFeedHolder = new SelectedFeedHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_selected_feed, parent, false));
            selectedFeedHolder.setFromWhere(fromWhere);
            return selectedFeedHolder;
        }
    }

    @Override
    public void bindFeed(SelectedFeed feed) {
        this.feed = feed;
        // feed must not be null here, since its getters are called without a check.
        mFvFeedImage.setImageUrl(ImageSize.FEED_MIDDLE.buildUrl(feed.getImageUrl()));
        mFvFeedImage.setLabel(feed.getLabel());
        mIvFeedFirstShow.setVisibility(feed.isFirstShow() ? View.VISIBLE : View.GONE);
        mTvFeedText.setTextForHtmlContent(StringUtils.filterBreakStr(feed.getText()));
        mTvFeedLikeBtn.setFeed(feed);
        mTvFeedCommentBtn.setFeed(feed);
        mTvFeedCommentBtn.setFromWhere("发现 - 推荐 - 火辣精选");
        mUivFeedUserInfo.getUserAvatar().setAvatar(feed.getUserId(),feed.getAvatarUrl(),feed.getVerify());
        mUivFeedUserInfo.setUserName(feed.getUserName());
    }

    @OnClick(R.id.tv_feed_text)
    void onClickText() {
        onSingleTap();
    }

    @Override
    public void onSingleTap() {
        if (null != feed) {
            FeedDetailActivity.start(mFvFeedImage.getContext(), feed.getFeedId(),
                    "发现 - 推荐 - 火辣精选", getAdapterPosition());
        }
    }

    @Override
    public boolean canDoubleTap() {

        boolean doubleTap = false;
        // Already liked or unbound feeds return false and change nothing; otherwise the like is
        // switched on and true is returned.
        if (null != feed && !feed.isLiked()) {

            doubleTap = true;
            // The tag is set only for the duration of toggleLike and cleared after it, so later
            // like toggles do not see it.
            mTvFeedLikeBtn.setTag(R.id.tag_attach_data, true);
            mTvFeedLikeBtn.toggleLike(true);
            mTvFeedLikeBtn.setTag(R.id.tag_attach_data, null);
        }

        return doubleTap;
    }

    // 手动向 NBS 上报点击事件，并打开详情
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        onSingleTap();
        NBSEventTraceEngine.onClickEventExit();
    }
}
