/*
 * Holds per-feed counters and viewer flags deserialized from the "other" object of a feed.
 * FeedTimeLineItemModelWrapper reads and updates them through its like, comment, recommend,
 * favourite and share helpers. Flags are ints, and the wrapper treats the value 1 as true.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedOther implements Serializable{

    /**
     * The counters are plain ints. These setters do no range checks; clamping at zero for likes
     * and comments happens in the wrapper.
     */
    @SerializedName("like_count")
    private int likeCount;
    @SerializedName("comment_count")
    private int commentCount;
    @SerializedName("share_count")
    private int shareCount;
    @SerializedName("recommend_count")
    private int recommendCount;

    /**
     * The wrapper's isSelected() is true only when this equals 1.
     */
    @SerializedName("is_selected")
    private int isSelected;//是否是精选
    /**
     * isFirstShow() in the wrapper compares this with 1.
     */
    @SerializedName("first_show")
    private int firstShow;
    @SerializedName("is_reced")
    private int isReced;                //标识是否被当前登陆用户荐过
    @SerializedName("is_liked")
    private int isLiked;                //标识是否被当前登陆用户like过
    /**
     * The wrapper compares this with "rec" for friend-recommended items and with "fav" for
     * friend-favourite items.
     */
    @SerializedName("source")
    private String source;              //Feed是从哪里来
    @SerializedName("recommend_from")
    private String recommendFrom;
    /**
     * Written as 1 or 0 by the wrapper's setFav(); isAlreadyFav() tests for 1.
     */
    @SerializedName("is_faved")
    private int isFaved;
    @SerializedName("view_count")
    private int viewCount;
    /**
     * isExperienceShare() in the wrapper is true when this equals 1.
     */
    @SerializedName("is_experience")
    private int isExperience;

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getRecommendCount() {
        return recommendCount;
    }

    public void setRecommendCount(int recommendCount) {
        this.recommendCount = recommendCount;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public int getFirstShow() {
        return firstShow;
    }

    public void setFirstShow(int firstShow) {
        this.firstShow = firstShow;
    }

    public int getIsReced() {
        return isReced;
    }

    public void setIsReced(int isReced) {
        this.isReced = isReced;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getIsFaved() {
        return isFaved;
    }

    public void setIsFaved(int isFaved) {
        this.isFaved = isFaved;
    }

    public String getRecommendFrom() {
        return recommendFrom;
    }

    public void setRecommendFrom(String recommendFrom) {
        this.recommendFrom = recommendFrom;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getIsExperience() {
        return isExperience;
    }

    public void setIsExperience(int isExperience) {
        this.isExperience = isExperience;
    }

    /**
     * Adds one to shareCount with no matching decrement.
     */
    public void shareCountIncrease() {
        ++this.shareCount;
    }
}
