/*
 * Wraps one Comment instance, stored as given by the constructor.
 */
package com.solsator.fitzero.bean.event;

import com.solsator.fitzero.models.Comment;

public class FeedCommentEvent {
    public Comment mComment;

    public FeedCommentEvent(Comment comment) {
        mComment = comment;
    }
}
