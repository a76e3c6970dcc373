/*
 * Mutable holder passing a guide bitmap, the Weibo and WeChat share bitmaps, and the share link
 * and title together; fields are public and assigned straight from the constructor arguments, with
 * no null checks.
 */
package com.solsator.fitzero.bean.event;

import android.graphics.Bitmap;

/**
 * 接受引导图soucre,并生成分享图
 */
public class PunchShareGuideEvent {

    public Bitmap mGuildBitmap;

    public Bitmap mShareWeiboBitmap;

    public Bitmap mShareWeichatBitmap;

    public String mShareUrl;

    public String mShareTitle;

    public PunchShareGuideEvent(Bitmap guildBitmap, Bitmap shareWeiboBitmap, Bitmap shareWeichatBitmap, String shareUrl, String shareTitle) {
        this.mGuildBitmap = guildBitmap;
        this.mShareWeiboBitmap = shareWeiboBitmap;
        this.mShareWeichatBitmap = shareWeichatBitmap;
        this.mShareUrl = shareUrl;
        this.mShareTitle = shareTitle;
    }
}
