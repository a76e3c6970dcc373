package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

/**
 * Stand-in for the WeChat SDK's (com.tencent.mm.sdk, not served here) image content of a message;
 * as no message is sent (WeChat is not installed), the image is not kept.
 */
public class WXImageObject implements WXMediaMessage.IMediaObject {

    public WXImageObject(Bitmap bitmap) {
    }
}
