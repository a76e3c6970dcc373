/*
 * Holds one friend-like feed entry that Gson fills from server JSON, with a getter and setter per
 * field. The like flag is stored as an int, and isLiked and setLiked give a boolean view of that
 * same value. The message type is tested by isVideoType and isBlogType against the two codes in
 * the comment above getStoryId.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FriendLikeFeedModel implements Serializable {

    @SerializedName("image")
    private String mImage;

    @SerializedName("story_id")
    private String mStoryId;

    @SerializedName("user_uid")
    private String mUserUid;

    @SerializedName("username")
    private String mUsername;

    @SerializedName("avatar")
    private String mAvatar;

    @SerializedName("verify")
    private String mVerify;

    @SerializedName("feed_uid")
    private String mFeedUid;

    @SerializedName("friend_name")
    private String mFriendName;

    /**
     * Only 1 counts as liked through isLiked; any other number reads as not liked.
     */
    @SerializedName("is_liked")
    private int mIsLiked;

    @SerializedName("friend_count")
    private int mFriendCount;

    /**
     * The Chinese comment above getStoryId belongs to this field: 15 marks a short video and 13 a
     * diary.
     */
    @SerializedName("msg_type")
    private int msgType;

    /*
15-短视频（视频动态）
13-日记
      */
    public String getStoryId() {
        return mStoryId;
    }

    public void setStoryId(String storyId) {
        this.mStoryId = storyId;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        this.mImage = image;
    }

    public String getUserUid() {
        return mUserUid;
    }

    public void setUserUid(String userUid) {
        this.mUserUid = userUid;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        this.mUsername = username;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public String getVerify() {
        return mVerify;
    }

    public void setVerify(String verify) {
        this.mVerify = verify;
    }

    public String getFeedUid() {
        return mFeedUid;
    }

    public void setFeedUid(String feedUid) {
        this.mFeedUid = feedUid;
    }

    public String getFriendName() {
        return mFriendName;
    }

    public void setFriendName(String friendName) {
        this.mFriendName = friendName;
    }

    /**
     * Returns the raw number, which may be something other than 0 or 1 if the server sends other
     * values.
     */
    public int getIsLiked() {
        return mIsLiked;
    }

    public void setIsLiked(int isLiked) {
        this.mIsLiked = isLiked;
    }

    public int getFriendCount() {
        return mFriendCount;
    }

    public void setFriendCount(int friendCount) {
        this.mFriendCount = friendCount;
    }

    public boolean isLiked() {
        return mIsLiked == 1;
    }

    /**
     * Writes only 1 or 0, so getIsLiked afterwards returns one of those two.
     */
    public void setLiked(boolean isLiked) {
        mIsLiked = isLiked ? 1 : 0;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * Any code other than 15 or 13 makes both this and isBlogType false.
     */
    public boolean isVideoType() {
        return msgType == 15;
    }

    public boolean isBlogType() {
        return msgType == 13;
    }

}
