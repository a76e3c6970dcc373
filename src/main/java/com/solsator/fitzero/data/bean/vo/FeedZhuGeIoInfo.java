/*
 * A Serializable holder of values that describe one feed item: the feed wrapper, its user, tag,
 * training and category names, a sticker name, where the feed is shown, and several String flags.
 * It has plain getters and setters only, with no checks, so each value is kept exactly as the
 * caller set it. Java serialization also writes the feed wrapper, so that object must be
 * serializable whenever it is non-null.
 */
package com.solsator.fitzero.data.bean.vo;

import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;

import java.io.Serializable;

public class FeedZhuGeIoInfo implements Serializable {

    /**
     * The wrapped timeline item is kept as a reference alongside the flat values below.
     */
    private FeedTimeLineItemModelWrapper feed;
    
    private String userId;
    
    private String userName;
    
    private String tagName;

    private String tagId;

    private String trainName;

    /**
     * An int position code, unlike the flags below, which are Strings.
     */
    private int whereIsFeedIn;

    /**
     * This and the other "has" flags are Strings, not booleans, so their meaning depends on the
     * text the caller stores.
     */
    private String isSelected;

    private String hasText;

    private String hasImage;

    private String stickerName;

    private String hasPunch;

    private String categoryName;

    /**
     * Holds the caller's text as given; nothing in this class reads it.
     */
    private String feedDetailFrom;

    public FeedTimeLineItemModelWrapper getFeed() {
        return feed;
    }

    public void setFeed(FeedTimeLineItemModelWrapper feed) {
        this.feed = feed;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public int getWhereIsFeedIn() {
        return whereIsFeedIn;
    }

    public void setWhereIsFeedIn(int whereIsFeedIn) {
        this.whereIsFeedIn = whereIsFeedIn;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public String getHasText() {
        return hasText;
    }

    public void setHasText(String hasText) {
        this.hasText = hasText;
    }

    public String getHasImage() {
        return hasImage;
    }

    public void setHasImage(String hasImage) {
        this.hasImage = hasImage;
    }

    public String getStickerName() {
        return stickerName;
    }

    public void setStickerName(String stickerName) {
        this.stickerName = stickerName;
    }

    public String getHasPunch() {
        return hasPunch;
    }

    public void setHasPunch(String hasPunch) {
        this.hasPunch = hasPunch;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getFeedDetailFrom() {
        return feedDetailFrom;
    }

    public void setFeedDetailFrom(String feedDetailFrom) {
        this.feedDetailFrom = feedDetailFrom;
    }

}
