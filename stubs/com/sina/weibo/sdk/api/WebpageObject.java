package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/**
 * Stand-in for the Weibo SDK's (com.sina.weibo.sdk, not served here) web page of a post. Callers set
 * its fields under their public names or their obfuscated ones (h: action URL, j: id, k: title,
 * l: description).
 */
public class WebpageObject {

    public String title;
    public String description;
    public String actionUrl;
    public String identify;
    public String h;
    public String j;
    public String k;
    public String l;

    private Bitmap thumb;

    public void setThumbImage(Bitmap bitmap) {
        thumb = bitmap;
    }

    /** setThumbImage under its obfuscated name. */
    public void a(Bitmap bitmap) {
        setThumbImage(bitmap);
    }
}
