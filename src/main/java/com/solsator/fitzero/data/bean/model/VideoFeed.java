/*
 * Video post read by Gson: ids, list and detail cover images, a video URL, description, title,
 * tags, duration, custom URL, creation time, like count and theme. Like, selected and favourite
 * states are held as ints.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoFeed implements Serializable{
    @SerializedName("id")
    public String id;

    @SerializedName("feed_uid")
    public String feedUid;

    /**
     * The image_list key fills cover, which is a single String rather than a list.
     */
    @SerializedName("image_list")
    public String cover;

    @SerializedName("image_detail")
    public String detailCover;

    @SerializedName("video")
    public String videoUrl;

    @SerializedName("description")
    public String desc;

    public String title;

    public ArrayList<VideoTag> tags;

    public String duration;

    @SerializedName("custom_url")
    public String customUrl;

    @SerializedName("created_at")
    public long createAt;

    /**
     * These states are ints taken straight from JSON, and no boolean helpers are defined here, so
     * callers compare the values themselves.
     */
    @SerializedName("is_like")
    public int isLike;

    @SerializedName("is_selected")
    public int isSelected;

    @SerializedName("is_faved")
    public int isFaved;

    @SerializedName("like_count")
    public int likeCount;

    @SerializedName("theme")
    public BlogTheme theme;
}
