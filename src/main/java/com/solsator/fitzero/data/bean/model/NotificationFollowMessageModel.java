/*
 * Gson-mapped record for one notification entry about another user: their profile fields, the ids
 * of the related story, activity, feed and comment, and two follow-relationship flags. The follow
 * flags arrive as ints and are read as booleans, with only the value 1 meaning true. The setter
 * for the following flag converts a boolean back to that int form, so the raw getter and the
 * boolean getter always agree after a local change.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationFollowMessageModel implements Serializable {
    @SerializedName("user_id") private String mUserId;
    @SerializedName("username") private String mUsername;
    @SerializedName("avatar") private String mAvatarUrl;
    @SerializedName("verify") private String mVerify;
    @SerializedName("medal") private String mMedal;
    @SerializedName("id") private String mId;
    @SerializedName("type") private String mType;
    @SerializedName("from_id") private String mFromId;
    @SerializedName("to_id") private String mToId;
    /**
     * An absent story_id key leaves this at 0, because Gson keeps the default value of a
     * primitive.
     */
    @SerializedName("story_id") private int mStoryId;
    @SerializedName("image") private String mImage;
    @SerializedName("text") private String mText;
    @SerializedName("created_at") private long mCreatedAt;
    @SerializedName("activity_id") private int mActivityId;
    @SerializedName("feed_uid") private String mFeedUid;
    /**
     * Int flag where 1 means following. It is changed locally only through setIsFollowing.
     */
    @SerializedName("is_following") private int mIsFollowing;
    @SerializedName("is_follower") private int mIsFollower;
    @SerializedName("uniqid") private String mUniqId;
    @SerializedName("uid") private String mUid;
    @SerializedName("comment_id") private String mCommentId;

    public String getUserId() {
        return mUserId;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public String getVerify() {
        return mVerify;
    }

    public String getMedal() {
        return mMedal;
    }

    public String getId() {
        return mId;
    }

    public String getType() {
        return mType;
    }

    public String getFromId() {
        return mFromId;
    }

    public String getToId() {
        return mToId;
    }

    public int getStoryId() {
        return mStoryId;
    }

    public String getImage() {
        return mImage;
    }

    public String getText() {
        return mText;
    }

    public long getCreatedAt() {
        return mCreatedAt;
    }

    public int getActivityId() {
        return mActivityId;
    }

    public String getFeedUid() {
        return mFeedUid;
    }

    public int getIsFollowing() {
        return mIsFollowing;
    }

    /**
     * Stores 1 or 0 so that getIsFollowing and isFollowing stay consistent. For example,
     * setIsFollowing(true) makes getIsFollowing return 1 and isFollowing return true.
     */
    public void setIsFollowing(boolean isFollowing) {
        mIsFollowing = isFollowing ? 1 : 0;
    }

    public int getIsFollower() {
        return mIsFollower;
    }

    public String getUniqId() {
        return mUniqId;
    }

    public String getCommentId() {
        return mCommentId;
    }

    public String getUid() {
        return mUid;
    }

    /**
     * Only the exact value 1 counts as following. A missing key (0) or any other number, such as
     * 2, gives false.
     */
    public boolean isFollowing() {
        return mIsFollowing == 1;
    }

    /**
     * Same rule as isFollowing: only 1 is true, and an absent is_follower key reads as 0, giving
     * false.
     */
    public boolean isFollower() {
        return mIsFollower == 1;
    }
}
