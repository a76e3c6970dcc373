/*
 * Turns a JSON share configuration into one object per share target, and lets callers read each
 * target's title, summary, link and thumbnail through the common Platform interface. parse builds
 * the object with Gson, and getPlatform maps a ShareType to the matching nested object.
 * loadThumbBitmap fetches thumbnail images in the background and stores each result back on its
 * Platform. Because those loads finish later on an IO thread, getThumbBitmap can return null until
 * a download completes, and stays null if it fails.
 */
package com.solsator.fitzero.data.bean.vo;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.common.util.biz.ImageUrlUtils;
import com.solsator.fitzero.common.wrapper.ImageLoader;
import com.solsator.thirdparty.share.ShareType;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Gson fills this through its implicit no-argument constructor, so field initializers run: a
 * missing key leaves shareable at true and each missing target object at null.
 */
public class WebpageShareData {

    /**
     * Defaults to true, so only an explicit false under this key turns sharing off.
     */
    @SerializedName("shareswitch")
    private boolean shareable = true;
    @SerializedName("wechatfriend")
    private WechatSession wechatSession;
    @SerializedName("wechatmoment")
    private WeChatTimeline wechatTimeline;
    @SerializedName("qqzone")
    private Qzone qzone;
    @SerializedName("weibo")
    private Weibo weibo;

    /**
     * Delegates straight to GsonUtils.fromJson; no defaults are filled beyond the field
     * initializers, so callers must null-check each target.
     */
    public static WebpageShareData parse(String jsonString) {
        return GsonUtils.fromJson(jsonString, WebpageShareData.class);
    }

    public boolean isShareable() {
        return shareable;
    }

    public WechatSession getWechatSession() {
        return wechatSession;
    }

    public WeChatTimeline getWechatTimeline() {
        return wechatTimeline;
    }

    public Qzone getQzone() {
        return qzone;
    }

    public Weibo getWeibo() {
        return weibo;
    }

    /**
     * Yields null when the JSON had no object for that key, or when shareType is none of the four
     * handled constants; a null shareType makes the switch throw NullPointerException.
     */
    public Platform getPlatform(ShareType shareType) {
        Platform platform = null;
        switch (shareType) {
            case WECHAT_SESSION: platform = wechatSession; break;
            case WECHAT_TIMELINE: platform = wechatTimeline; break;
            case QZONE: platform = qzone; break;
            case WEIBO: platform = weibo; break;
        }
        return platform;
    }

    /**
     * Starts thumbnail downloads only for WeChat session, WeChat timeline and Weibo; Qzone is left
     * out since it holds no bitmap. Returns at once, before any bitmap is set.
     */
    public void loadThumbBitmap(Context context) {
        loadThumbBitmap(context, wechatSession);
        loadThumbBitmap(context, wechatTimeline);
        loadThumbBitmap(context, weibo);
    }

    private void loadThumbBitmap(Context context, final Platform platform) {
        // Absent targets and null or empty thumb URLs make no request.
        if (platform != null && !TextUtils.isEmpty(platform.getThumb())) {
            // The thumb URL is first passed through ImageUrlUtils.getFormatUrl with 200 and 200;
            // both subscription and delivery use the IO scheduler, so setThumbBitmap runs off the
            // main thread.
            ImageLoader.loadBitmapFromNetwork(context, ImageUrlUtils.getFormatUrl(platform.getThumb(), 200, 200))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap bitmap) {
                            // Stores the bitmap on the same Platform instance that getPlatform
                            // later returns, which is how a share action picks up the image.
                            platform.setThumbBitmap(bitmap);
                        }
                    }, new Action1<Throwable>() {
                        // Errors are swallowed, leaving thumbBitmap null for that target.
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    /**
     * Common view of a target's share content; implementations return null for fields their JSON
     * does not carry.
     */
    public interface Platform {

        String getThumb();

        String getTitle();

        String getSummary();

        String getUrl();

        Bitmap getThumbBitmap();

        void setThumbBitmap(Bitmap thumbBitmap);

    }

    /**
     * Reads the JSON keys icon, title, subtitle and url; thumbBitmap is not from JSON and is set
     * only by loadThumbBitmap.
     */
    public static class WechatSession implements Platform {

        @SerializedName("icon")
        private String thumb;
        @SerializedName("title")
        private String title;
        @SerializedName("subtitle")
        private String summary;
        @SerializedName("url")
        private String webUrl;
        private Bitmap thumbBitmap;

        @Override
        public String getThumb() {
            return thumb;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getSummary() {
            return summary;
        }

        @Override
        public String getUrl() {
            return webUrl;
        }

        @Override
        public Bitmap getThumbBitmap() {
            return thumbBitmap;
        }

        @Override
        public void setThumbBitmap(Bitmap thumbBitmap) {
            this.thumbBitmap = thumbBitmap;
        }

    }

    /**
     * Has no subtitle key, so getSummary is fixed at null.
     */
    public static class WeChatTimeline implements Platform {

        @SerializedName("icon")
        private String thumb;
        @SerializedName("title")
        private String title;
        @SerializedName("url")
        private String webUrl;
        private Bitmap thumbBitmap;

        @Override
        public String getThumb() {
            return thumb;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getSummary() {
            return null;
        }

        @Override
        public String getUrl() {
            return webUrl;
        }

        @Override
        public Bitmap getThumbBitmap() {
            return thumbBitmap;
        }

        @Override
        public void setThumbBitmap(Bitmap thumbBitmap) {
            this.thumbBitmap = thumbBitmap;
        }

    }

    /**
     * Keeps only a URL for its thumbnail: getThumbBitmap always returns null and setThumbBitmap
     * ignores its argument.
     */
    public static class Qzone implements Platform {

        @SerializedName("icon")
        private String icon;
        @SerializedName("title")
        private String title;
        @SerializedName("subtitle")
        private String summary;
        @SerializedName("url")
        private String webUrl;

        /**
         * An empty or missing icon falls back to the share_logo_url string resource, read through
         * the global context on every call.
         */
        @Override
        public String getThumb() {
            return TextUtils.isEmpty(icon) ? GlobalConfig.getString(GlobalConfig.getContext(), R.string.share_logo_url) : icon;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getSummary() {
            return summary;
        }

        @Override
        public String getUrl() {
            return webUrl;
        }

        @Override
        public Bitmap getThumbBitmap() {
            return null;
        }

        @Override
        public void setThumbBitmap(Bitmap thumbBitmap) {

        }

    }

    /**
     * Reads the image and text keys; there is no title, so getTitle is fixed at null and the text
     * serves as the summary.
     */
    public static class Weibo implements Platform {

        @SerializedName("image")
        private String image;
        @SerializedName("text")
        private String summary;
        @SerializedName("url")
        private String webUrl;
        private Bitmap thumbBitmap;

        @Override
        public String getThumb() {
            return image;
        }

        @Override
        public String getTitle() {
            return null;
        }

        @Override
        public String getSummary() {
            return summary;
        }

        @Override
        public String getUrl() {
            return webUrl;
        }

        @Override
        public Bitmap getThumbBitmap() {
            return thumbBitmap;
        }

        @Override
        public void setThumbBitmap(Bitmap thumbBitmap) {
            this.thumbBitmap = thumbBitmap;
        }

    }

}
