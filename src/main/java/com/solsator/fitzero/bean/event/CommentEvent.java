/*
 * Event carrying a comment and the result of a comment action; the constructor turns the story id,
 * comment id and both texts into a CommentResult through CommentResult.newLoggedInUserComment and
 * copies the remaining flags and ids as given.
 */
package com.solsator.fitzero.bean.event;

import com.solsator.fitzero.bean.CommentResult;

public class CommentEvent {

    public CommentResult userComment;
    public boolean isAddComment;
    public long tmpCommentId;
    public boolean isCommentSucc;
    public long replyToUserId;
    public int errorCode;   //错误码
    public String storyImgUrl;

    public CommentEvent(long storyId, Long commentId, String userComment,
                        String userComment_decription, long userId, boolean isAddComment,
                        long tmpCommentId, boolean isCommentSucc, String storyImgUrl, int errorCode) {

        this.userComment = CommentResult.newLoggedInUserComment(storyId, commentId, userComment, userComment_decription);
        this.isAddComment = isAddComment;
        this.tmpCommentId = tmpCommentId;
        this.isCommentSucc = isCommentSucc;
        // The userId parameter is stored here as replyToUserId.
        this.replyToUserId = userId;
        this.errorCode = errorCode;
        this.storyImgUrl = storyImgUrl;
    }
}
