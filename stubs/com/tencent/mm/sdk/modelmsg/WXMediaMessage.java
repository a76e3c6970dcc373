package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

/**
 * Stand-in for the WeChat SDK's (com.tencent.mm.sdk, not served here) shared message: a title, a
 * description, a thumbnail and one media object. WeChat is not installed here, so no message is
 * ever sent, and its thumbnail and media object are not kept.
 */
public class WXMediaMessage {

    /** The content of a message: an image or a web page. */
    public interface IMediaObject {
    }

    public String title;
    public String description;

    public WXMediaMessage(IMediaObject mediaObject) {
    }

    public final void setThumbImage(Bitmap thumb) {
    }
}
