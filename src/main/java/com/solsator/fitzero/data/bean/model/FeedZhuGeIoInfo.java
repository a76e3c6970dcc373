/*
 * Mutable bag of context about a feed and how the user reached it. It holds user identity, where
 * the feed appeared and which features the feed has. It also records the topic, training, category
 * or entry point that led there. There is no logic: every field starts null or 0 and is filled
 * only through setters, and each getter returns whatever was last set.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

public class FeedZhuGeIoInfo implements Serializable{
    private String userId;                 //登陆用户id
    private String userName;               //用户名字

    /**
     * An int code whose values are defined outside this class. It stays 0 until setWhereIsFeedIn
     * is called.
     */
    private int whereIsFeedIn;              //feed页面

    /**
     * These yes/no facts are Strings rather than booleans. The stored text is whatever the caller
     * chose, and nothing here checks it.
     */
    private String isSelected;              //是否精选
    private String hasText;                 //是否有文字
    private String hasImage;                //是否有图片
    private String stickerName;             //哪个贴纸
    private String hasPunch;                //是否有打卡信息

    /**
     * The navigation fields are independent, and setting one does not clear another. A reused
     * instance can therefore carry values left from an earlier path.
     */
    private String tagName;                 //进入话题的名字
    private String tagId;                   //进入话题的id
    private String trainName;               //进入训练页面的名字
    private String categoryName;            //进入分类的名字
    private String feedDetailFrom;          //进入feedDetail页的入口
    /**
     * Holds the feed itself alongside the flags above, which are not recomputed from it.
     */
    private FeedTimeLineItemModel feed;


    public FeedTimeLineItemModel getFeed() {
        return feed;
    }

    public void setFeed(FeedTimeLineItemModel feed) {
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
