/*
 * Gson model for the plaza screen: live videos, a wrapper object holding banners, and featured
 * feed items. Banner decides its own visibility from a start/end time window and opens its target
 * by passing the "custom" string to JumpUtils.jump. Only the banner list, feeds and live videos
 * are exposed; the other banner fields are read through Banner's getters.
 */
package com.solsator.fitzero.data.bean.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.common.util.biz.JumpUtils;

import java.io.Serializable;
import java.util.List;

public class PlazaSelections implements Serializable {

    @SerializedName("live") private List<TrainingVideo> mLiveVideos;
    @SerializedName("banners") private Banners mBanners;
    @SerializedName("star_feeds") private List<FeedTimeLineItemModelWrapper> feedTimeLineItemModelWrappers;

    /**
     * The banners come from a nested object whose "banners" key holds the list. This throws
     * NullPointerException if that outer object was absent.
     */
    public List<Banner> getPlazaPublicity() {
        return mBanners.mPlazaPublicity;
    }

    public List<FeedTimeLineItemModelWrapper> getFeedTimeLineItemModelWrappers() {
        return feedTimeLineItemModelWrappers;
    }

    public void setFeedTimeLineItemModelWrappers(List<FeedTimeLineItemModelWrapper> feedTimeLineItemModelWrappers) {
        this.feedTimeLineItemModelWrappers = feedTimeLineItemModelWrappers;
    }

    public static class Banner implements Serializable {
        @SerializedName("id") private String mId;
        @SerializedName("image") private String mImageUrl;
        @SerializedName("name") private String mName;
        @SerializedName("info") private String mInfo;
        @SerializedName("title") private String mTitle;
        @SerializedName("starttime") private long mStartTime;
        @SerializedName("endtime") private long mEndTime;
        @SerializedName("custom") private String mProtocol;
        @SerializedName("label") private String mLabel;
        @SerializedName("type") private String mType;
        @SerializedName("feed_uid") private String mFeedId;
        @SerializedName("uid") private String mUserId;

        public String getId() {
            return mId;
        }

        public String getImageUrl() {
            return mImageUrl;
        }

        public String getName() {
            return mName;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getProtocol() {
            return mProtocol;
        }

        public String getLabel() {
            return mLabel;
        }

        public boolean needShow() {
            // Compares in whole seconds, and both bounds are inclusive. With start 100 and end
            // 200, a current time of 200 still shows. Missing times read as 0, giving a window
            // that never matches now.
            long currentTime = System.currentTimeMillis() / 1000;
            return mStartTime <= currentTime && currentTime <= mEndTime;
        }

        public void onClick (Context context) {
            // Passes the protocol string and a fixed source label to JumpUtils.jump.
            JumpUtils.jump(context, getProtocol(), "社区 banner");
        }
    }

    public static class Banners implements Serializable {
        /**
         * Holds the inner "banners" list; it is read directly by getPlazaPublicity.
         */
        @SerializedName("banners") private List<Banner> mPlazaPublicity;
    }

    public List<TrainingVideo> getLiveVideos() {
        return mLiveVideos;
    }
}
