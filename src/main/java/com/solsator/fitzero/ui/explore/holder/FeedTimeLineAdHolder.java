/*
 * Shows an advertisement item in the feed timeline, reusing the base timeline row and adding a
 * picture, rich text, a location and a link to the ad's details. bindModel lets the base fill the
 * shared views, then hides the user description and the comment section and fills the ad views
 * from the item's meta. A tap on the row or a single tap on the picture opens the feed detail
 * screen, and the look-detail button opens the meta's link. canPlayHeartbeat, asked by the picture
 * view, likes the feed through the base like control when it is not yet liked.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.analytics.AnalyticsLogger;
import com.solsator.fitzero.common.util.JumpUtils;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.data.bean.model.FeedZhuGeIoInfo;
import com.solsator.fitzero.data.bean.model.MetaModel;
import com.solsator.fitzero.ui.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.widget.HeartbeatImageView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.solsator.fitzero.ui.widget.TimelineShowLocationView;
import com.squareup.otto.Subscribe;

public class FeedTimeLineAdHolder extends FeedTimeLineBaseHolder implements HeartbeatImageView.ClickListener {

    @Bind(R.id.storyPicImageView)
    HeartbeatImageView mStoryPicImageView;

    @Bind(R.id.storyContentRichTextView)
    RichTextView mStoryContentRichTextView;

    @Bind(R.id.storyContentLinearLayout)
    LinearLayout mStoryContentLinearLayout;

    @Bind(R.id.tslv_location)
    TimelineShowLocationView mTimelineShowLocationView;

    private MetaModel meta;

    public FeedTimeLineAdHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Both the picture and the rich text report their clicks to this holder.
        mStoryPicImageView.setClickListener(this);
        mStoryContentRichTextView.setOnRichTextClickListener(this);
    }

    public static FeedTimeLineAdHolder create(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_feed_time_line_ad, parent, false);
        FeedTimeLineAdHolder holder = new FeedTimeLineAdHolder(itemView);
        return holder;
    }

    @Override
    public void bindModel(FeedTimeLineItemModel feedItem) {
        // The base bind runs first, so the description it may show is then hidden for every ad.
        super.bindModel(feedItem);
        // 不需要个人简介
        mUserDescTextView.setVisibility(View.GONE);

        meta = feedItem.getMeta();

        mTimelineShowLocationView.setLocationName(meta.getAddress());

        String content = meta.getText();
        // TextUtils.isEmpty treats null like empty, so missing text hides the content block and
        // any other text shows it. Visibility is set only when it differs.
        if (!TextUtils.isEmpty(content)) {
            mStoryContentRichTextView.setTextForHtmlContent(content);
            if (mStoryContentLinearLayout.getVisibility() != View.VISIBLE) {
                mStoryContentLinearLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (mStoryContentLinearLayout.getVisibility() != View.GONE) {
                mStoryContentLinearLayout.setVisibility(View.GONE);
            }
        }

        mStoryPicImageView.setFeed(feedItem);

        // Ads never show the comment section.
        hideCommentSection();
    }

    @OnClick(R.id.rootViewLinearLayout)
    void jumpFeedDetail() {
        // Called both by the row tap and by a single tap on the picture, passing this row's
        // adapter position.
        FeedDetailActivity.start(itemView.getContext(), feedItem.getFeedUid(), getPageLocation(), getAdapterPosition());
    }

    @OnClick(R.id.timeline_look_detail)
    void onClickLookDetail() {
        JumpUtils.jump(itemView.getContext(), feedItem.getMeta().getLinkUrl());
        // The event is logged after the jump starts, with the row's adapter position and display
        // place.
        AnalyticsLogger.feedEvent("Feed - 查看详情 - 点击", feedItem, getAdapterPosition(), getShowWhere()).track();
    }

    @Override
    public void onSingleTap() {
        jumpFeedDetail();
    }

    @Subscribe
    public void onFeedTimeLineEvent(FeedTimeLineEvent event) {
        this.onTimelineEvent(event);
    }

    @Override
    public boolean canPlayHeartbeat() {
        // Likes only when the like control is enabled and the feed is not liked yet; otherwise it
        // returns false and no click is simulated.
        if (mLikeLinearLayout.isEnabled() && !feedItem.getMeta().isLike()) {
            // suppressLikeTrack and the tag are set before performClick, which runs the like
            // listener at once, so that handling can see they belong to this simulated click. The
            // tag is cleared right after, so later real taps do not carry it.
            this.suppressLikeTrack = true;
            mLikeLinearLayout.setTag(R.id.tag_attach_data, true);
            mLikeLinearLayout.performClick();
            mLikeLinearLayout.setTag(R.id.tag_attach_data, null);
            FeedZhuGeIoInfo zhuGeIoInfo = getZhuGeInfo();
            // This path logs its own like event, marked as a double-tap like, with the fields
            // taken from getZhuGeInfo.
            Analytics.logger.event("feed流 - 对 feed 点赞")
                    .put("feed 来源",zhuGeIoInfo.getFeedDetailFrom())//feed_来源
                    .put("精选",zhuGeIoInfo.getIsSelected())//feed 精选标签
                    .put("文字",zhuGeIoInfo.getHasText())
                    .put("图片",zhuGeIoInfo.getHasImage())
                    .put("贴纸主题",zhuGeIoInfo.getStickerName())
                    .put("打卡信息",zhuGeIoInfo.getHasPunch())
                    .put("训练名称",zhuGeIoInfo.getCategoryName())
                    .put("点赞方式","双击点赞")
                    .track();
            // Returns true only after a like click was simulated.
            return true;
        } else
            return false;
    }
}
