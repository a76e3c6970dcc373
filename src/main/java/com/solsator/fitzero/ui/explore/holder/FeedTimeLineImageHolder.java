/*
 * Shows a timeline card for an image story. bind sets the location, shows or hides the text block,
 * and hands the whole item to HeartbeatImageView, which reports back to this holder. From that
 * view, a downloaded bitmap goes to setCardBitmap, a single tap opens the full picture once it has
 * loaded, and canPlayHeartbeat turns the gesture into a like by clicking the base like view. Root
 * clicks open the feed detail page, and timeline bus events go to the base handler.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.data.bean.model.FeedZhuGeIoInfo;
import com.solsator.fitzero.data.bean.model.MetaModel;
import com.solsator.fitzero.ui.explore.activity.ViewAndSavePictureActivity;
import com.solsator.fitzero.ui.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.widget.HeartbeatImageView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.solsator.fitzero.ui.widget.TimelineShowLocationView;
import com.squareup.otto.Subscribe;

public class FeedTimeLineImageHolder extends FeedTimeLineBaseHolder implements HeartbeatImageView.ClickListener, HeartbeatImageView.OnDownloadImageFinishListener {

    @Bind(R.id.storyPicImageView) HeartbeatImageView mStoryPicImageView;
    @Bind(R.id.storyContentRichTextView) RichTextView mStoryContentRichTextView;
    @Bind(R.id.storyContentLinearLayout) LinearLayout mStoryContentLinearLayout;
    @Bind(R.id.tslv_location) TimelineShowLocationView mTimelineShowLocationView;

    /**
     * Meta of the item bound last; bind reads it without a null check.
     */
    private MetaModel meta;

    public static FeedTimeLineImageHolder create(Context context, ViewGroup parent){
        View view = LayoutInflater.from(context).inflate(R.layout.item_feed_time_line_story_image, parent, false);

        return new FeedTimeLineImageHolder(view);
    }

    public FeedTimeLineImageHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The listeners are registered once here, so every later bind reuses them with the new
        // item.
        mStoryPicImageView.setOnDownloadImageFinish(this);
        mStoryPicImageView.setClickListener(this);
        // Taps on the rich text are also routed to this holder.
        mStoryContentRichTextView.setOnRichTextClickListener(this);
    }

    @Override
    public void bind(FeedTimeLineItemModel feedTimeLineItemModel) {
        super.bind(feedTimeLineItemModel);


        meta = feedTimeLineItemModel.getMeta();

        // meta is dereferenced directly, so image items are expected to carry meta.
        mTimelineShowLocationView.setLocationName(meta.getAddress());

        String text = meta.getText();
        if(!TextUtils.isEmpty(text)) {
            mStoryContentRichTextView.setTextForHtmlContent(text);

            // Visibility is written only when it differs. Both branches set it because a recycled
            // holder may still show the previous item's text block.
            if (mStoryContentLinearLayout.getVisibility() != View.VISIBLE){
                mStoryContentLinearLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (mStoryContentLinearLayout.getVisibility() != View.GONE){
                mStoryContentLinearLayout.setVisibility(View.GONE);
            }
        }

        // setFeed is called last; the image view reports back later through onImageDownloaded and
        // the tap callbacks below.
        mStoryPicImageView.setFeed(feedTimeLineItemModel);
    }

    @Subscribe
    public void onFeedTimeLineEvent(FeedTimeLineEvent event){
        super.onTimelineEvent(event);
    }

    @Override
    public void onSingleTap() {
        // Opens the viewer only when a real URL exists and the image has finished loading, so a
        // tap while the image is still loading does nothing.
        String realImageUrl = mStoryPicImageView.getRealImageUrl();
        if(!TextUtils.isEmpty(realImageUrl)) {
            if(mStoryPicImageView.isImageLoaded()){
                ViewAndSavePictureActivity.start(itemView.getContext(), realImageUrl, mStoryPicImageView);
            }
        }
    }

    @OnClick(R.id.rootViewLinearLayout)
    public void jumpFeedDetail() {
        FeedDetailActivity.start(itemView.getContext(), feedItem.getFeedUid(), getPageLocation(), getAdapterPosition());
    }

    @Override
    public boolean canPlayHeartbeat() {
        // Likes only when the like view is enabled and the item is not yet liked. Otherwise it
        // returns false; for example, on an item that is already liked it returns false without
        // clicking.
        if (mLikeLinearLayout.isEnabled() && !feedItem.getMeta().isLike()) {
            // Set before the programmatic click; this method then tracks the like below with the
            // double-tap label.
            suppressLikeTrack = true;
            // The tag is set only around performClick, which runs the like view's listener
            // synchronously, so during that call the view carries true under tag_attach_data; the
            // tag is cleared right after.
            mLikeLinearLayout.setTag(R.id.tag_attach_data, true);
            mLikeLinearLayout.performClick();
            mLikeLinearLayout.setTag(R.id.tag_attach_data, null);

            // The event attributes come from the base holder's info for this feed.
            FeedZhuGeIoInfo zhuGeIoInfo = getZhuGeInfo();

            Analytics.EventBuilder.create("feed流 - 对 feed 点赞")
                    .put("feed 来源", zhuGeIoInfo.getFeedDetailFrom())
                    .put("精选", zhuGeIoInfo.getIsSelected())
                    .put("文字", zhuGeIoInfo.getHasText())
                    .put("图片", zhuGeIoInfo.getHasImage())
                    .put("贴纸主题", zhuGeIoInfo.getStickerName())
                    .put("打卡信息", zhuGeIoInfo.getHasPunch())
                    .put("训练名称", zhuGeIoInfo.getCategoryName())
                    .put("点赞方式", "双击点赞")
                    .track();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onImageDownloaded(Bitmap resource) {
        // Keeps the card bitmap in step with the picture the image view downloaded.
        setCardBitmap(resource);
    }

}
