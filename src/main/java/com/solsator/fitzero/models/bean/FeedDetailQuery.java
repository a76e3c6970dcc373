/*
 * Holds a single feed entry together with its user, comments, hot comments and likes. Each part is
 * kept in its own field and exposed through getters, and all but hot_comments also have setters.
 */
package com.solsator.fitzero.models.bean;

import com.solsator.ease.model.FeedModel;
import com.solsator.fitzero.models.Comment;
import com.solsator.fitzero.data.bean.model.FeedLike;
import com.solsator.fitzero.models.FeedTimeLineItemModel;
import com.solsator.fitzero.models.FeedUser;

import java.util.ArrayList;

public class FeedDetailQuery extends FeedModel {
    public static final int FEED_DEFAULT_HEADER_COUNT = 3;

    /**
     * The only field without a setter, so outside code can read the hot comments but cannot
     * replace the list.
     */
    private ArrayList<Comment> hot_comments;
    public ArrayList<Comment> getHot_comments() {
        return hot_comments;
    }

    public FeedTimeLineItemModel getFeed() {
        return feed;
    }

    public void setFeed(FeedTimeLineItemModel feed) {
        this.feed = feed;
    }

    public void setUser(FeedUser user) {
        this.user = user;
    }

    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }

    public void setLikes(ArrayList<FeedLike> likes) {
        this.likes = likes;
    }

    /**
     * These declarations follow the accessors that use them; in Java that placement has no effect
     * on behaviour.
     */
    private FeedTimeLineItemModel feed;
    private FeedUser user;
    private ArrayList<Comment> comments;
    private ArrayList<FeedLike> likes;

    public FeedUser getUser() {
        return user;
    }

    public ArrayList<FeedLike> getLikes() {
        return likes;
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }
}
