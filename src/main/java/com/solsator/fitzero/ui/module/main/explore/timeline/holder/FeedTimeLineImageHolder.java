/*
 * Shows an image-story feed card. onBind fills the shared card, then the location, the optional
 * story text and the picture. A single tap on a loaded picture opens the image viewer. A double
 * tap likes the item by clicking the like button in code, marked with a tag, and logs an analytics
 * event. A tap on the root view opens the feed detail page, and three Otto subscriptions pass
 * timeline, share and recommend events to base-class update methods.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.event.FeedRecommEvent;
import com.solsator.fitzero.data.bean.event.FeedShareEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.data.bean.vo.FeedZhuGeIoInfo;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.module.main.explore.timeline.image_viewer.ViewAndSavePictureActivity;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.TimelineShowLocationView;
import com.solsator.fitzero.ui.module.main.explore.widget.DoubleClickLikeImageView;
import com.solsator.fitzero.ui.widget.DoubleClickImageView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.squareup.otto.Subscribe;

public class FeedTimeLineImageHolder extends FeedTimeLineBaseHolder implements DoubleClickImageView.OnDoubleClickListener {

    @BindView(R.id.storyPicImageView)
    DoubleClickLikeImageView mStoryPicImageView;

    @BindView(R.id.storyContentRichTextView)
    RichTextView mStoryContentRichTextView;

    @BindView(R.id.storyContentLinearLayout)
    LinearLayout mStoryContentLinearLayout;

    @BindView(R.id.tslv_location)
    TimelineShowLocationView mTimelineShowLocationView;

    /**
     * Meta of the last bound item; onBind calls getText on it directly, so every item bound here
     * must have meta.
     */
    private MetaModelWrapper mMetaModel;

    public FeedTimeLineImageHolder(View itemView) {
        super(itemView);

        // The holder is the picture's click and double-click handler, and is also registered as
        // the rich text's click listener.
        mStoryPicImageView.setOnDoubleClickListener(this);
        mStoryContentRichTextView.setOnRichTextClickListener(this);
    }

    public static FeedTimeLineImageHolder create(ViewGroup parent) {
        return new FeedTimeLineImageHolder(createView(parent, R.layout.item_feed_time_line_story_image));
    }

    @Override
    public void onBind(FeedTimeLineItemModelWrapper feedTimeLineItemModel) {
        super.onBind(feedTimeLineItemModel);
        mMetaModel = feedTimeLineItemModel.getMeta();
        mTimelineShowLocationView.setLocationName(feedTimeLineItemModel.getAddress());
        // 设置故事内容
        String storyContent = mMetaModel.getText();
        // An empty or null text hides the whole story block, so a recycled holder shows no
        // leftover text from an earlier item.
        if (!TextUtils.isEmpty(storyContent)) {
            mStoryContentRichTextView.setTextForHtmlContent(storyContent);
            if (mStoryContentLinearLayout.getVisibility() != View.VISIBLE) {
                mStoryContentLinearLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (mStoryContentLinearLayout.getVisibility() != View.GONE) {
                mStoryContentLinearLayout.setVisibility(View.GONE);
            }
        }
        // 加载图片
        mStoryPicImageView.loadImage(feedTimeLineItemModel);
    }

    @OnClick(R.id.rootViewLinearLayout)
    public void jumpFeedDetail() {
        // mFeedTimeLineItemModel is set by the base class, not by this class's onBind.
        FeedDetailActivity.start(itemView.getContext(), mFeedTimeLineItemModel, getFeedDetailOpenFrom(), getAdapterPosition());
    }

    @Subscribe
    public void onEvent(FeedTimeLineEvent feedTimeLineEvent) {
        changeCommentCountAndLikeCount(feedTimeLineEvent);
    }

    @Subscribe
    public void onEvent(FeedShareEvent event) {
        updateShareCount(event);
    }

    @Subscribe
    public void onEvent(FeedRecommEvent event) {
        updateRecommendState(event);
    }

    @Override
    public void onSingleClick() {
        // The viewer opens only once the image has loaded, so a tap on a pending or failed image
        // does nothing.
        if (mStoryPicImageView.isLoadSuccess()) {
            ViewAndSavePictureActivity.startSmooth(
                    itemView.getContext(),
                    mStoryPicImageView.getImageUrlWithParams(),
                    mStoryPicImageView);
        }
    }

    @Override
    public boolean onInterceptDoubleClick() {
        // 已经是点赞状态, 跳过
        return !mLikeLinearLayout.isEnabled() || mFeedTimeLineItemModel == null || mFeedTimeLineItemModel.isLike();
    }

    @Override
    public void onDoubleClick() {
        // The flag and the tag are set before performClick and the tag is cleared right after, so
        // only this click carries the marker; performClick runs the like container's listener,
        // which calls like(). The flag itself is not reset here.
        mIsDoubleClickLike = true;
        mLikeLinearLayout.setTag(R.id.tag_attach_data, true);
        mLikeLinearLayout.performClick();
        mLikeLinearLayout.setTag(R.id.tag_attach_data, null);
        // The event is logged after the click, whether or not the like went through.
        FeedZhuGeIoInfo feedZhuGeIoInfo = getFeedZhuGeIoInfo();
        ZhuGeIO.Event.id("feed流 - 对 feed 点赞")
                .put("feed 来源", feedZhuGeIoInfo.getFeedDetailFrom())
                .put("精选", feedZhuGeIoInfo.getIsSelected())
                .put("文字", feedZhuGeIoInfo.getHasText())
                .put("图片", feedZhuGeIoInfo.getHasImage())
                .put("贴纸主题", feedZhuGeIoInfo.getStickerName())
                .put("打卡信息", feedZhuGeIoInfo.getHasPunch())
                .put("训练名称", feedZhuGeIoInfo.getCategoryName())
                .put("点赞方式", "双击点赞")
                .track();
    }
}
