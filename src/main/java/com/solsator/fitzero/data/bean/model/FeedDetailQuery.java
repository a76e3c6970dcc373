/*
 * Holds the data for one feed's detail view: the feed, a user, likes, comments, hot comments and
 * recommends. Each is a nullable field assigned by setters or by deserialization.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedDetailQuery implements Serializable {

    public static final int FEED_DEFAULT_HEADER_COUNT = 3;

    private FeedTimeLineItemModel feed;

    private UserResult user;

    private ArrayList<FeedLike> likes;

    private ArrayList<Comment> comments;

    /**
     * hot_comments has no setter, so only deserialization or reflection fills it. Until then,
     * getHot_comments returns null.
     */
    private ArrayList<Comment> hot_comments;

    /**
     * recommends reuses FeedLike, so its entries compare equal by uid, as FeedLike.equals defines.
     */
    private ArrayList<FeedLike> recommends;

    public void setFeed(FeedTimeLineItemModel feed) {
        this.feed = feed;
    }

    public void setUser(UserResult user) {
        this.user = user;
    }

    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }

    public void setLikes(ArrayList<FeedLike> likes) {
        this.likes = likes;
    }

    public UserResult getUser() {
        return user;
    }

    public ArrayList<FeedLike> getLikes() {
        return likes;
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }

    public ArrayList<Comment> getHot_comments() {
        return hot_comments;
    }

    public FeedTimeLineItemModel getFeed() {
        return feed;
    }

    public ArrayList<FeedLike> getRecommends() {
        return recommends;
    }

    public void setRecommends(ArrayList<FeedLike> recommends) {
        this.recommends = recommends;
    }


}
