package com.solsator.fitzero.ui.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.solsator.fitzero.util.ShareHelper;

/**
 * Shares a web page, an image or a text to WeChat, Weibo and QQ zone for the web screens and the
 * invite button; each share goes through util.ShareHelper.
 */
public class ShareManager {

    private static ShareManager sInstance;

    public static ShareManager getInstance() {
        if (sInstance == null) {
            sInstance = new ShareManager();
        }
        return sInstance;
    }

    private ShareManager() {
    }

    /**
     * To WeChat: scene 0 is a chat, 1 the moments. With imageOnly the bitmap itself is shared,
     * else the page at url with the bitmap as its thumbnail.
     */
    public void shareToWeChat(Activity activity, String url, String title, String description,
                              Bitmap bitmap, int scene, boolean imageOnly) {
        if (imageOnly) {
            ShareHelper.getInstance().sharePhotoToWeichat(bitmap, scene);
        } else {
            ShareHelper.getInstance().shareWebToWX(url, title, description, bitmap, scene);
        }
    }

    /** To Weibo: the text, the link and the picture. */
    public void shareToWeibo(Activity activity, String text, String url, Bitmap bitmap) {
        ShareHelper.getInstance().shareToWeibo(activity, text, url, bitmap);
    }

    /** To QQ zone: the page at url, with its title, summary and the picture at imageUrl. */
    public void shareToQzone(Activity activity, String title, String url, String description, String imageUrl) {
        ShareHelper.getInstance().shareFeedToQZone(activity, title, url, description, imageUrl);
    }
}
