/*
 * Wraps a DoubleClickLikeImageView showing a feed's large image and registers itself as that
 * view's tap listener. render stores the feed and loads its image. A single tap opens the
 * full-screen picture viewer, but only when enabled and once the image has loaded. A double tap on
 * a feed that is not yet liked logs an analytics event and posts a like-action event with the feed
 * id on the main thread. render must run before a double tap, because onDoubleClick reads the
 * stored feed.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.holder;

import android.support.annotation.NonNull;

import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.bean.event.FeedDetailLikeActionEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.vo.FeedZhuGeIoInfo;
import com.solsator.fitzero.ui.module.main.explore.timeline.image_viewer.ViewAndSavePictureActivity;
import com.solsator.fitzero.ui.module.main.explore.widget.DoubleClickLikeImageView;
import com.solsator.fitzero.ui.widget.DoubleClickImageView;

/**
 * 主要用于点击动画大图
 */

public class FeedDetailHeartbearImageBaseHolder implements DoubleClickImageView.OnDoubleClickListener {
    /**
     * Source label fed into the analytics info. It stays null until setFeedDetailOpenFrom is
     * called.
     */
    protected String mFeedDetailOpenFrom;

    private DoubleClickLikeImageView mFeedDetailShowImage;
    private FeedTimeLineItemModelWrapper mFeedTimeLineItemModelWrapper;
    private boolean mSingleClickEnable;//默认看大图

    public FeedDetailHeartbearImageBaseHolder(@NonNull DoubleClickLikeImageView feedDetailShowImage) {
        this.mSingleClickEnable = true;
        this.mFeedDetailShowImage = feedDetailShowImage;
        // Listener registration happens once, here. Callers only need to call render for each new
        // feed.
        this.mFeedDetailShowImage.setOnDoubleClickListener(this);
    }

    public void setFeedDetailOpenFrom(String feedDetailOpenFrom) {
        mFeedDetailOpenFrom = feedDetailOpenFrom;
    }

    public void setSingleClickEnable(boolean singleClickEnable) {
        this.mSingleClickEnable = singleClickEnable;
    }

    public void render(FeedTimeLineItemModelWrapper feedTimeLineItemModelWrapper) {
        this.mFeedTimeLineItemModelWrapper = feedTimeLineItemModelWrapper;
        this.mFeedDetailShowImage.loadImage(feedTimeLineItemModelWrapper);
    }

    @Override
    public void onSingleClick() {
        // Checking isLoadSuccess keeps the viewer from opening on an image that failed or has not
        // finished loading.
        if (this.mSingleClickEnable && this.mFeedDetailShowImage.isLoadSuccess()) {
            ViewAndSavePictureActivity.startSmooth(this.mFeedDetailShowImage.getContext(), this.mFeedDetailShowImage.getImageUrlWithParams(), this.mFeedDetailShowImage);
        }
    }

    @Override
    public boolean onInterceptDoubleClick() {
        // 数据为空或已点赞时不处理双击
        return this.mFeedTimeLineItemModelWrapper == null || this.mFeedTimeLineItemModelWrapper.isLike();
    }

    @Override
    public void onDoubleClick() {
        // mFeedTimeLineItemModelWrapper is used without a null check, so this relies on render
        // having stored a feed.
        FeedZhuGeIoInfo feedZhuGeIoInfo = ZhuGeIO.getFeedZhuGeIoInfo(mFeedTimeLineItemModelWrapper, mFeedDetailOpenFrom);
        ZhuGeIO.Event.id("feed详情页 - 对 feed 点赞")
                .put("feed 来源", feedZhuGeIoInfo.getFeedDetailFrom())
                .put("精选", feedZhuGeIoInfo.getIsSelected())
                .put("文字", feedZhuGeIoInfo.getHasText())
                .put("图片", feedZhuGeIoInfo.getHasImage())
                .put("贴纸主题", feedZhuGeIoInfo.getStickerName())
                .put("打卡信息", feedZhuGeIoInfo.getHasPunch())
                .put("训练名称", feedZhuGeIoInfo.getCategoryName())
                .put("点赞方式", "双击点赞")
                .track();

        //添加点赞操作
        BusUtils.mainThreadPost(FeedDetailLikeActionEvent.createLikeAction(mFeedTimeLineItemModelWrapper.getFeedId()));
    }
}
