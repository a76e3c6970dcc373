/*
 * A mutable bean describing a feed: user, tag, training name, placement, selection and content
 * flags, sticker, category and detail source. Every field has both a getter and a setter, so
 * instances can be filled in code as well as by a parser. No field carries @SerializedName. If the
 * bean is ever serialized, its keys come from the field names under whatever naming policy the
 * serializer uses.
 */
package com.solsator.fitzero.rebirth.model.response;

import com.solsator.ease.model.FeedModel;

public class FeedZhuGeIoInfo extends FeedModel {
    private String userId;
    private String userName;

    private String tagName;
    private String tagId;

    //课程名称
    private String trainName;

    /**
     * This is the only int field. It reads 0 until setWhereIsFeedIn is called, so an unset value
     * cannot be told apart from an explicit 0.
     */
    private int whereIsFeedIn;

    /**
     * isSelected, hasText, hasImage and hasPunch are Strings, not booleans. They stay null until
     * set, and their values must be compared as text.
     */
    private String isSelected;

    private String hasText;

    private String hasImage;

    private String stickerName;

    private String hasPunch;

    private String categoryName;

    /**
     * Another free-form string that stays null unless a caller sets it; nothing here checks its
     * value.
     */
    private String feedDetailFrom;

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
