/*
 * Gson-mapped blog detail response holding the feed item, its author and lists of likes, comments
 * and hot comments. Each part has a plain getter and setter.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BlogDetail implements Serializable {

    @SerializedName("feed")
    private FeedTimeLineItemModel mFeed;

    @SerializedName("user")
    private UserResult mUser;

    /**
     * The likes, comments and hot comments lists use a wildcard element type, so callers must cast
     * elements to whatever type they expect.
     */
    @SerializedName("likes")
    private List<?> mLikes;

    @SerializedName("comments")
    private List<?> mComments;

    @SerializedName("hot_comments")
    private List<?> mHotComments;

    public FeedTimeLineItemModel getFeed() {
        return mFeed;
    }

    public void setFeed(FeedTimeLineItemModel feed) {
        mFeed = feed;
    }

    public UserResult getUser() {
        return mUser;
    }

    public void setUser(UserResult user) {
        mUser = user;
    }

    public List<?> getLikes() {
        return mLikes;
    }

    public void setLikes(List<?> likes) {
        mLikes = likes;
    }

    public List<?> getComments() {
        return mComments;
    }

    public void setComments(List<?> comments) {
        mComments = comments;
    }

    public List<?> getHotComments() {
        return mHotComments;
    }

    public void setHotComments(List<?> hotComments) {
        mHotComments = hotComments;
    }
}
