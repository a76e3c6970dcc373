/*
 * Web-page share for an article built on WebpageShareModel. It takes its thumbnail only from the
 * WeChat session data and builds its events from an optional feed. Without setFeed both events are
 * null and nothing is tracked; the location attribute comes from setEventLocation and may stay
 * null.
 */
package com.solsator.fitzero.component.thirdparty.share.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.vo.WebpageShareData;
import com.solsator.thirdparty.share.ShareType;

/**
 * Description: 博客
 */
public class BlogShareModel extends WebpageShareModel {

    private FeedTimeLineItemModelWrapper mFeed;
    private String mEventLocation;

    public BlogShareModel(Context context, String defaultTitle, String defaultUrl) {
        super(context, defaultTitle, defaultUrl);
    }

    @Override
    protected Bitmap getThumbBitmap(ShareType shareType) {
        Bitmap thumbBitmap = null;
        if (mData != null) {
            WebpageShareData.WechatSession wechatSession = mData.getWechatSession();
            if (wechatSession != null) {
                thumbBitmap = wechatSession.getThumbBitmap();
            }
        }
        return thumbBitmap;
    }

    @Override
    public ZhuGeIO.Event getPreviousEvent() {
        return mFeed == null ? null : ZhuGeIO.Event.id("分享文章 - 第三方平台选择")
                .put("ID", mFeed.getFeedId())
                .put("标题", mFeed.getMeta().getTitle())
                .put("分类", mFeed.getMeta().getThemeName())
                .put("发布者昵称", mFeed.getMeta().getName())
                .put("位置", mEventLocation);
    }

    @Override
    public ZhuGeIO.Event getSuccessEvent() {
        return mFeed == null ? null : ZhuGeIO.Event.id("文章 - 分享 - 成功")
                .put("ID", mFeed.getFeedId())
                .put("标题", mFeed.getMeta().getTitle())
                .put("分类", mFeed.getMeta().getThemeName())
                .put("发布者昵称", mFeed.getMeta().getName())
                .put("位置", mEventLocation);
    }

    public void setFeed(FeedTimeLineItemModelWrapper feed) {
        mFeed = feed;
    }

    public void setEventLocation(String eventLocation) {
        mEventLocation = eventLocation;
    }

}
