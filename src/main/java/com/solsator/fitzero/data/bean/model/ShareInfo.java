/*
 * Serializable bundle of share text for each platform: a QQ card title, description and image, a
 * Weibo description, and separate WeChat session and moment titles and subtitles. It also holds
 * one share URL and an open type, all exposed as public fields.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

public class ShareInfo implements Serializable {

    // open type
    public int mShareOpenType;

    // qq分享卡片样式
    public String mShareQQTitle;
    public String mShareQQDes;
    public String mShareQQImageUrl;

    // weibo
    public String mShareToWeiboDes;

    // weixin
    public String mShareToWeixinSessionTitle;
    public String mShareToWeixinSessionSubtitle;
    public String mShareToWeixinMomentTitle;
    public String mShareToWeixinMomentSubtitle;

    public String mShareUrl;

    /**
     * The parameter order puts the QQ image URL before the QQ title and description, unlike the
     * field order, so callers must pass arguments in exactly the order this signature lists them.
     */
    public ShareInfo(int shareOpenType,
                     String shareQQImageUrl, String shareQQTitle,
                     String shareQQDes, String shareToWeiboDes,
                     String shareToWeixinSessionTitle, String shareToWeixinSessionSubtitle,
                     String shareToWeixinMomentTitle, String shareToWeixinMomentSubtitle, String shareUrl) {
        mShareOpenType = shareOpenType;

        mShareQQImageUrl = shareQQImageUrl;
        mShareQQTitle = shareQQTitle;
        mShareQQDes = shareQQDes;

        mShareToWeiboDes = shareToWeiboDes;

        mShareToWeixinSessionTitle = shareToWeixinSessionTitle;
        mShareToWeixinSessionSubtitle = shareToWeixinSessionSubtitle;
        mShareToWeixinMomentTitle = shareToWeixinMomentTitle;
        mShareToWeixinMomentSubtitle = shareToWeixinMomentSubtitle;

        mShareUrl = shareUrl;
    }
}
