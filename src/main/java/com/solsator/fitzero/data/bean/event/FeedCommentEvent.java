/*
 * Event carrying a Comment, with an optional feed uid naming the feed it belongs to.
 */
package com.solsator.fitzero.data.bean.event;

import com.solsator.fitzero.data.bean.model.Comment;

public class FeedCommentEvent {

    public Comment mComment;
    public String mFeedUid;

    /**
     * Leaves mFeedUid null, so receivers must allow for a missing feed uid.
     */
    public FeedCommentEvent(Comment comment) {
        mComment = comment;
    }

    public FeedCommentEvent(String feedUid, Comment comment) {
        mFeedUid = feedUid;
        mComment = comment;
    }
}
