/*
 * Gson-mapped share settings for a web page: a shareswitch flag plus one optional block per share
 * target, keyed weibo, qqzone, wechatfriend and wechatmoment. Each block is built from a title (or
 * text) and a URL, and fills its icon or image from the share_logo_url string resource when
 * constructed, so callers only override what differs. The outer class and all four nested classes
 * implement Serializable so the whole tree can pass through Java serialization, which fails if any
 * referenced class is not serializable.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.R;
import com.solsator.fitzero.global.ResourceUtils;

import java.io.Serializable;

public class WebViewShareData implements Serializable {

    /**
     * 默认不用传
     */
    @SerializedName("shareswitch")
    private boolean mAllowShare = true;
    /**
     * Each target block stays null when the JSON omits its key, and the getters return it as is,
     * so callers must check before use.
     */
    @SerializedName("weibo")
    private Weibo mWeibo;
    @SerializedName("qqzone")
    private Qzone mQzone;
    @SerializedName("wechatfriend")
    private WeChatFriend mWeChatFriend;
    @SerializedName("wechatmoment")
    private WeChatMoment mWechatMoment;

    /**
     * When Gson builds the object through this no-arg constructor, field initializers run, so a
     * JSON without shareswitch leaves sharing allowed (true).
     */
    public WebViewShareData() {}

    public boolean isAllowShare() {
        return mAllowShare;
    }

    public void setAllowShare(boolean allowShare) {
        mAllowShare = allowShare;
    }

    public Weibo getWeibo() {
        return mWeibo;
    }

    public void setWeibo(Weibo weibo) {
        mWeibo = weibo;
    }

    public WeChatFriend getWeChatFriend() {
        return mWeChatFriend;
    }

    public void setWeChatFriend(WeChatFriend weChatFriend) {
        mWeChatFriend = weChatFriend;
    }

    public WeChatMoment getWechatMoment() {
        return mWechatMoment;
    }

    public void setWechatMoment(WeChatMoment wechatMoment) {
        mWechatMoment = wechatMoment;
    }

    public Qzone getQzone() {
        return mQzone;
    }

    public void setQzone(Qzone qzone) {
        mQzone = qzone;
    }

    /**
     * Block for the weibo key; unlike the others it uses text and image keys instead of title and
     * icon, and has no subtitle.
     */
    public static class Weibo implements Serializable{

        @SerializedName("text")
        private String mText;
        /**
         * Default image taken from the share_logo_url string resource each time a Weibo is
         * constructed; setImage replaces it.
         */
        @SerializedName("image")
        private String mImage = ResourceUtils.getString(R.string.share_logo_url);
        @SerializedName("url")
        private String mUrl;

        /**
         * Text and URL are stored as given, with no null check.
         */
        public Weibo(String text, String url) {
            mText = text;
            mUrl = url;
        }

        public String getImage() {
            return mImage;
        }

        public void setImage(String image) {
            mImage = image;
        }

        public String getText() {
            return mText;
        }

        public void setText(String text) {
            mText = text;
        }

        public String getUrl() {
            return mUrl;
        }

        public void setUrl(String url) {
            mUrl = url;
        }
    }

    /**
     * Block for the wechatfriend key: icon, title, subtitle and URL, with icon and subtitle
     * defaulted at construction.
     */
    public static class WeChatFriend implements Serializable {

        @SerializedName("icon")
        private String mIcon = ResourceUtils.getString(R.string.share_logo_url);
        @SerializedName("title")
        private String mTitle;
        /**
         * Fixed default subtitle kept unless setSubtitle replaces it; Qzone carries the same
         * default.
         */
        @SerializedName("subtitle")
        private String mSubtitle = "来自示例应用";
        @SerializedName("url")
        private String mUrl;

        public WeChatFriend(String title, String url) {
            mTitle = title;
            mUrl = url;
        }

        public String getIcon() {
            return mIcon;
        }

        public void setIcon(String icon) {
            mIcon = icon;
        }

        public String getTitle() {
            return mTitle;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public String getSubtitle() {
            return mSubtitle;
        }

        public void setSubtitle(String subtitle) {
            mSubtitle = subtitle;
        }

        public String getUrl() {
            return mUrl;
        }

        public void setUrl(String url) {
            mUrl = url;
        }
    }

    /**
     * Block for the qqzone key, field for field the same shape and defaults as WeChatFriend but
     * serialized under its own key.
     */
    public static class Qzone implements Serializable {

        @SerializedName("icon")
        private String mIcon = ResourceUtils.getString(R.string.share_logo_url);
        @SerializedName("title")
        private String mTitle;
        @SerializedName("subtitle")
        private String mSubtitle = "来自示例应用";
        @SerializedName("url")
        private String mUrl;

        public Qzone(String title, String url) {
            mTitle = title;
            mUrl = url;
        }

        public String getIcon() {
            return mIcon;
        }

        public void setIcon(String icon) {
            mIcon = icon;
        }

        public String getTitle() {
            return mTitle;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public String getSubtitle() {
            return mSubtitle;
        }

        public void setSubtitle(String subtitle) {
            mSubtitle = subtitle;
        }

        public String getUrl() {
            return mUrl;
        }

        public void setUrl(String url) {
            mUrl = url;
        }
    }

    /**
     * Block for the wechatmoment key; it has no subtitle, only icon, title and URL.
     */
    public static class WeChatMoment implements Serializable {
        @SerializedName("icon")
        private String mIcon = ResourceUtils.getString(R.string.share_logo_url);
        @SerializedName("title")
        private String mTitle;
        @SerializedName("url")
        private String mUrl;

        public WeChatMoment(String title, String url) {
            mTitle = title;
            mUrl = url;
        }

        public String getIcon() {
            return mIcon;
        }

        public void setIcon(String icon) {
            mIcon = icon;
        }

        public String getTitle() {
            return mTitle;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public String getUrl() {
            return mUrl;
        }

        public void setUrl(String url) {
            mUrl = url;
        }
    }

}
