package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/**
 * Stand-in for the Weibo SDK's (com.sina.weibo.sdk, not served here) web page of a post.
 */
public class WebpageObject {

    public String title;
    public String description;
    public String actionUrl;
    public String identify;

    private Bitmap thumb;

    public void setThumbImage(Bitmap bitmap) {
        thumb = bitmap;
    }
}
