/*
 * Describes a change to a feed item, keyed by feedUid: a like action, a comment action, a comment
 * failure, a new count or a deletion. The static factories pick a constructor and fill only the
 * fields that matter. The like, comment and comment-failure factories also post a FeedEvent on the
 * main thread through BusUtils before returning, so calling them has that effect even if the
 * result is dropped, while count updates and deletion post nothing. Fields a constructor does not
 * set keep Java defaults, null or zero.
 */
package com.solsator.fitzero.bean.event;

import com.solsator.fitzero.rebirth.model.event.FeedEvent;
import com.solsator.fitzero.util.BusUtils;

public class FeedTimeLineEvent {
    /**
     * 点赞事件
     */
    public enum LikeType {
        add, delete, updateLikeCount
    }

    /**
     * 评论事件
     */
    public enum CommentType {
        add, delete, updateCommentCount
    }
    public enum CommentFailType {
        netFail,checkFail
    }

    /**
     * Set only by createCommentFailMessage; every other factory leaves it null.
     */
    public CommentFailType commentFailType;//只有在评论失败的时候才会用到

    public LikeType likeType;
    public CommentType commentType;
    public String feedUid;
    public String commentContent;
    public String commentFeedDetailImageUrl;//评论的图片的Url
    /**
     * Only the seven-argument constructor assigns it, so all other instances carry 0.
     */
    public long replayToId;// 被回复的对象id，用于区别收到feed list事件和feed detail事件，原因是列表中id定义为feedId,而详情页定义为commentId

    public int likeCount;
    public int commentCount;

    /**
     * 点赞
     *
     * @param uid      点赞的id
     * @param likeType 添加或者删除
     */
    public static FeedTimeLineEvent createLikeMessage(String uid, LikeType likeType) {
        // The posted FeedEvent reports true only for LikeType.add; delete and updateLikeCount both
        // post false.
        BusUtils.mainThreadPost(FeedEvent.createLikeEvent(uid, likeType == LikeType.add));
        return new FeedTimeLineEvent(uid, null, null, likeType, null, null);
    }

    /**
     * 评论
     *
     * @param uid         评论的id
     * @param commentType 添加或者删除
     */
    public static FeedTimeLineEvent createCommentMessage(String uid, CommentType commentType) {
        // True only for CommentType.add, false for delete and updateCommentCount.
        BusUtils.mainThreadPost(FeedEvent.createCommentEvent(uid, commentType == CommentType.add));
        return new FeedTimeLineEvent(uid, null, null, null, commentType, null);
    }

    /**
     * 评论失败
     *
     * @param uid         冒泡的uid
     * @param replayToId  被回复的id，如果不存在就是commentDate中的id
     * @param commentDate 评论的内容
     * @param imageUrl    评论的图片的Url
     * @param commentType 失败原因
     */
    public static FeedTimeLineEvent createCommentFailMessage(String uid, long replayToId, String commentDate,String imageUrl
                                                             , CommentFailType commentType) {
        // A failure is always posted as a comment event with false, whatever the fail type.
        BusUtils.mainThreadPost(FeedEvent.createCommentEvent(uid, false));
        return new FeedTimeLineEvent(uid, replayToId, commentDate, imageUrl, null, null, commentType);
    }

    /**
     * 更新赞的数量
     */
    public static FeedTimeLineEvent createUpdateLikeCountMessage(String uid, int likeCount) {
        return new FeedTimeLineEvent(uid, likeCount, LikeType.updateLikeCount);
    }

    /**
     * 更新评论的数量
     */
    public static FeedTimeLineEvent createUpdateCommentCountMessage(String uid, int commentCount) {
        return new FeedTimeLineEvent(uid, commentCount, CommentType.updateCommentCount);
    }

    /**
     * 删除feed
     */
    public static FeedTimeLineEvent createDeleteFeedMessage(String uid) {
        // All three type fields are null, which is what sets a deletion apart from the other
        // messages.
        return new FeedTimeLineEvent(uid, null, null, null, null, null);
    }


    /**
     * Leaves replayToId, likeCount and commentCount at 0.
     */
    public FeedTimeLineEvent(String uid, String commentDate, String imageUrl, LikeType likeType, CommentType commentType, CommentFailType failType) {
        //feedId
        this.feedUid = uid;
        //评论的内容
        this.commentContent = commentDate;
        //评论的图片的Url
        this.commentFeedDetailImageUrl = imageUrl;
        //对于点赞的动作
        this.likeType = likeType;
        //对于评论的动作
        this.commentType = commentType;
        this.commentFailType = failType;
    }


    public FeedTimeLineEvent(String uid, long replayToId, String commentDate, String imageUrl, LikeType likeType, CommentType commentType, CommentFailType failType) {
        this.feedUid = uid;
        this.replayToId = replayToId;
        this.commentContent = commentDate;
        this.commentFeedDetailImageUrl = imageUrl;
        this.likeType = likeType;
        this.commentType = commentType;
        this.commentFailType = failType;
    }

    /**
     * Count constructors set only the id, the count and its type; the comment fields and the other
     * type fields stay null.
     */
    public FeedTimeLineEvent(String uid, int likeCount, LikeType likeType) {
        this.feedUid = uid;
        this.likeCount = likeCount;
        this.likeType = likeType;
    }

    public FeedTimeLineEvent(String uid, int commentCount, CommentType commentType) {
        this.feedUid = uid;
        this.commentCount = commentCount;
        this.commentType = commentType;
    }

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
