/*
 * Shows a timeline card for a punch entry with an image and optional text. bindItem lets the base
 * fill the shared parts, then sets the location, text block, spacer and punch text, and hands the
 * item to the image view. The image view calls back into the holder. A single tap opens the
 * full-size picture once it has loaded, and a finished download is forwarded to setCardBitmap.
 * When the image view calls canPlayHeartbeat, the holder likes the feed through the like button if
 * it can and answers true. Taps on the text or on the card root open the feed detail screen.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.ResourceUtils;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.data.bean.model.FeedZhuGeIoInfo;
import com.solsator.fitzero.data.bean.model.MetaModel;
import com.solsator.fitzero.ui.explore.activity.ViewAndSavePictureActivity;
import com.solsator.fitzero.ui.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.widget.HeartbeatImageView;
import com.solsator.fitzero.ui.widget.PunchRichTextView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.solsator.fitzero.ui.widget.TimelineShowLocationView;
import com.squareup.otto.Subscribe;

public class FeedTimeLinePunchStoryHolder extends FeedTimeLineBaseHolder implements HeartbeatImageView
        .ClickListener, HeartbeatImageView.OnDownloadImageFinishListener, PunchRichTextView.PunchRichClickAnalytics {

    private int cachedCategory;
    @Bind(R.id.punchStoryPicImageView)
    HeartbeatImageView mPunchStoryPicImageView;
    @Bind(R.id.punchStoryContentRichTextView)
    RichTextView mPunchStoryContentRichTextView;
    @Bind(R.id.feedTimeLinePunchTextView)
    FeedTimeLinePunchTextView mFeedTimeLinePunchTextView;
    @Bind(R.id.space)
    Space mSpace;
    @Bind(R.id.punchStoryContentLinearLayout)
    LinearLayout mPunchStoryContentLinearLayout;
    @Bind(R.id.tslv_location)
    TimelineShowLocationView mTimelineShowLocationView;

    private MetaModel meta;

    public FeedTimeLinePunchStoryHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        cachedCategory = ResourceUtils.getCategory();
        // The holder registers itself once as the image view's tap and download listener, so
        // rebinding to another item needs no new registration.
        mPunchStoryPicImageView.setClickListener(this);
        mPunchStoryPicImageView.setOnDownloadImageFinish(this);

        mPunchStoryContentRichTextView.setOnRichTextClickListener(this);
    }

    public static FeedTimeLinePunchStoryHolder create(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feed_time_line_punch_image, parent, false);
        return new FeedTimeLinePunchStoryHolder(view);
    }

    @Override
    public void bindItem(FeedTimeLineItemModel item) {
        super.bindItem(item);

        meta = item.getMeta();

        mTimelineShowLocationView.setLocationName(item.getMeta().getAddress());

        String text = meta.getText();

        // TextUtils.isEmpty counts null and "" alike. For example, null text gives content GONE
        // and spacer VISIBLE, while text "Ran 5 km" gives content VISIBLE and spacer GONE.
        if (!TextUtils.isEmpty(text)) {
            mPunchStoryContentRichTextView.setTextForHtmlContent(text);

            if (mPunchStoryContentLinearLayout.getVisibility() != View.VISIBLE) {
                mPunchStoryContentLinearLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (mPunchStoryContentLinearLayout.getVisibility() != View.GONE) {
                mPunchStoryContentLinearLayout.setVisibility(View.GONE);
            }
        }

        // The spacer always takes the opposite state of the content block, so exactly one of the
        // two shows.
        if (TextUtils.isEmpty(text)) {
            mSpace.setVisibility(View.VISIBLE);
        } else {
            mSpace.setVisibility(View.GONE);
        }

        mFeedTimeLinePunchTextView.bindFeedItem(item, this);

        // The image view receives the whole item; when its download finishes, the result arrives
        // in onImageDownloaded.
        mPunchStoryPicImageView.setFeed(item);
    }

    @OnClick({R.id.punchStoryContentRichTextView, R.id.rootViewLinearLayout})
    public void jumpFeedDetail() {
        // This is the tap target for both the rich text content and the card root; it reads the
        // base field feedItem to pick the feed.
        FeedDetailActivity.start(itemView.getContext(), feedItem.getFeedUid(), getPageLocation(), getAdapterPosition());
    }

    @Override
    public String getClickLocation() {
        return null;
    }

    @Subscribe
    public void onTimeLineEvent(FeedTimeLineEvent event) {
        onTimelineEvent(event);
    }

    @Override
    public void onSingleTap() {
        // The full-size viewer opens only when a real image URL exists and the image has finished
        // loading; otherwise the tap does nothing.
        String realImageUrl = mPunchStoryPicImageView.getRealImageUrl();

        if (!TextUtils.isEmpty(realImageUrl) && mPunchStoryPicImageView.isImageLoaded()) {
            ViewAndSavePictureActivity.start(itemView.getContext(), realImageUrl, mPunchStoryPicImageView);
        }
    }

    @Override
    public boolean canPlayHeartbeat() {
        // The like happens only when the like button is enabled and the feed is not liked yet, so
        // a call on an already liked feed returns false and changes nothing.
        if (mLikeLinearLayout.isEnabled() && !feedItem.getMeta().isLike()) {
            // suppressLikeTrack and the tag are set before performClick, which runs the click
            // listener synchronously. The tag is cleared right after, so only this programmatic
            // click carries it.
            suppressLikeTrack = true;
            mLikeLinearLayout.setTag(com.solsator.fitzero.R.id.tag_attach_data, true);
            mLikeLinearLayout.performClick();
            mLikeLinearLayout.setTag(com.solsator.fitzero.R.id.tag_attach_data, null);

            FeedZhuGeIoInfo zhuGeInfo = getZhuGeInfo();

            // Tracks the like here with the getZhuGeInfo properties and a fixed value for the
            // like-method key.
            Analytics.EventBuilder.event("feed流 - 对 feed 点赞")
                    .put("feed 来源", zhuGeInfo.getFeedDetailFrom())
                    .put("精选", zhuGeInfo.getIsSelected())
                    .put("文字", zhuGeInfo.getHasText())
                    .put("图片", zhuGeInfo.getHasImage())
                    .put("贴纸主题", zhuGeInfo.getStickerName())
                    .put("打卡信息", zhuGeInfo.getHasPunch())
                    .put("训练名称", zhuGeInfo.getCategoryName())
                    .put("点赞方式", "双击点赞")
                    .track();

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onImageDownloaded(Bitmap bitmap) {
        // Runs when the image view reports a finished download, through the listener registered in
        // the constructor.
        setCardBitmap(bitmap);
    }


}
