/*
 * Carries timeline changes to one feed: like or unlike, comment added or deleted, a failed
 * comment, new like or comment counts, recommend or cancel, and deletion. Three factories (like,
 * comment and comment failure) also post a matching FeedEvent on the main thread through BusUtils
 * before they return. The two events reach subscribers separately. Which fields are filled depends
 * on the constructor used. Fields a constructor does not touch keep their defaults: null, 0 or
 * false. All fields are public and mutable.
 */
package com.solsator.fitzero.data.bean.event;

import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.model.Comment;

public class FeedTimeLineEvent {

    public String feedUid;
    public String commentContent;
    public String commentFeedDetailImageUrl;

    public LikeType likeType;
    public CommentType commentType;
    public CommentFailType commentFailType;
    public RecommendType recommendType;

    public long replayToId;
    public int likeCount;
    public int commentCount;

    /**
     * Posts FeedEvent.createLikeEvent with isLiked true only for LikeType.add, so both delete and
     * updateLikeCount post an unlike.
     */
    public static FeedTimeLineEvent createLikeMessage(String feedUid, LikeType likeType) {
        BusUtils.mainThreadPost(FeedEvent.createLikeEvent(feedUid, likeType == FeedTimeLineEvent.LikeType.add));
        return new FeedTimeLineEvent(feedUid, null, null, likeType, null, null);
    }

    /**
     * Posts a FeedEvent comment event whose flag is true only for CommentType.add.
     */
    public static FeedTimeLineEvent createCommentMessage(String feedUid, CommentType commentType) {
        BusUtils.mainThreadPost(FeedEvent.createCommentEvent(feedUid, commentType == CommentType.add));
        return new FeedTimeLineEvent(feedUid, null, null, null, commentType, null);
    }

    /**
     * Always posts a FeedEvent comment event with the flag set to false. It keeps the reply
     * target, the text and the image URL so the failed comment can be shown again.
     */
    public static FeedTimeLineEvent createCommentFailMessage(String feedUid, long replayToId, String commentContent,
                                                             String commentFeedDetailImageUrl, CommentFailType commentFailType) {
        BusUtils.mainThreadPost(FeedEvent.createCommentEvent(feedUid, false));
        return new FeedTimeLineEvent(feedUid, replayToId, commentContent, commentFeedDetailImageUrl, null, null,
                commentFailType);
    }

    /**
     * The count factories post no FeedEvent. The type field carries the update kind, and the
     * number is stored in likeCount or commentCount.
     */
    public static FeedTimeLineEvent createUpdateLikeCountMessage(String feedUid, int likeCount) {
        return new FeedTimeLineEvent(feedUid, likeCount, LikeType.updateLikeCount);
    }

    public static FeedTimeLineEvent createUpdateCommentCountMessage(String feedUid, int commentCount) {
        return new FeedTimeLineEvent(feedUid, commentCount, CommentType.updateCommentCount);
    }

    public static FeedTimeLineEvent createRecommendMessage(String feedUid) {
        return new FeedTimeLineEvent(feedUid, RecommendType.recommend);
    }

    public static FeedTimeLineEvent createCancelRecommendMessage(String feedUid) {
        return new FeedTimeLineEvent(feedUid, RecommendType.cancelRecommend);
    }

    /**
     * Every type field is left null, as is recommendType, and only feedUid is set.
     */
    public static FeedTimeLineEvent createDeleteFeedMessage(String feedUid) {
        return new FeedTimeLineEvent(feedUid, null, null, null, null, null);
    }

    /**
     * 提交评论 type
     */
    public enum CommentType {
        /**
         * Enum constants are single shared instances, so setComment stores the comment on the
         * constant itself rather than on an event. getComment returns whatever comment was last
         * set on that constant, by any caller.
         */
        add, delete, updateCommentCount;

        Comment mComment;

        public CommentType setComment(Comment comment) {
            this.mComment = comment;
            return this;
        }

        public Comment getComment() {
            return mComment;
        }
    }

    public enum CommentFailType {
        netFail, checkFail
    }

    public enum LikeType {
        add, delete, updateLikeCount
    }

    /**
     * feed 推荐
     */
    public enum RecommendType {
        recommend, cancelRecommend
    }

    /**
     * This overload leaves replayToId, likeCount and commentCount at 0 and recommendType at null.
     */
    public FeedTimeLineEvent(String feedUid, String commentContent, String commentFeedDetailImageUrl,
                             LikeType likeType, CommentType commentType,
                             CommentFailType commentFailType) {
        this.feedUid = feedUid;
        this.commentContent = commentContent;
        this.commentFeedDetailImageUrl = commentFeedDetailImageUrl;
        this.likeType = likeType;
        this.commentType = commentType;
        this.commentFailType = commentFailType;
    }

    public FeedTimeLineEvent(String feedUid, long replayToId, String commentContent,
                             String commentFeedDetailImageUrl, LikeType likeType, CommentType commentType,
                             CommentFailType commentFailType) {
        this.feedUid = feedUid;
        this.replayToId = replayToId;
        this.commentContent = commentContent;
        this.commentFeedDetailImageUrl = commentFeedDetailImageUrl;
        this.likeType = likeType;
        this.commentType = commentType;
        this.commentFailType = commentFailType;
    }

    /**
     * Java picks between this overload and the CommentType one by the static type of the third
     * argument.
     */
    public FeedTimeLineEvent(String feedUid, int likeCount, LikeType likeType) {
        this.feedUid = feedUid;
        this.likeCount = likeCount;
        this.likeType = likeType;
    }

    public FeedTimeLineEvent(String feedUid, int commentCount, CommentType commentType) {
        this.feedUid = feedUid;
        this.commentCount = commentCount;
        this.commentType = commentType;
    }

    public FeedTimeLineEvent(String feedUid, RecommendType recommendType) {
        this.feedUid = feedUid;
        this.recommendType = recommendType;
    }

    /**
     * recommendType is not included in the printed text.
     */
    @Override
    public String toString() {
        return "FeedTimeLineEvent{" +
                "feedUid='" + feedUid + '\'' +
                ", commentContent='" + commentContent + '\'' +
                ", commentFeedDetailImageUrl='" + commentFeedDetailImageUrl + '\'' +
                ", likeType=" + likeType +
                ", commentType=" + commentType +
                ", commentFailType=" + commentFailType +
                ", replayToId=" + replayToId +
                ", likeCount=" + likeCount +
                ", commentCount=" + commentCount +
                '}';
    }
}
