package com.solsator.fitzero.data.network.api;

import rx.Observable;

/**
 * Anti spam operation.
 */
public interface AntiSpamApi {

    /**
     * 屏蔽足迹.
     */
    Observable<Void> blockFeed(String feedID);

    /**
     * 举报用户
     */
    Observable<Void> reportUser(String userID, String content);

    /**
     * 删除feed里面的某个回复。id为评论的id，feed_id为评论所在的足迹id
     */
    Observable<Void> deleteComment(long id, String feedID);

    /**
     * 将某人加入黑名单
     */
    Observable<Void> banned(String userID);

    /**
     * Delete feed comment.
     */
    Observable<Void> deleteFeedComment(long commentId, String feedId);

    /**
     * Report feed
     */
    Observable<Void> reportFeed(String feedId, String content);

    /**
     * Report comment.(with an image)
     */
    Observable<Void> reportCommentOfFeedWithImage(long commentId, String content, String reportImg);

    /**
     * Report comment.(without image)
     */
    Observable<Void> reportComment(long commentId, String commentContent, String content);

    /**
     * Delete feed.
     */
    Observable<Void> deleteFeed(String feedID);

    /**
     * 禁止回复.
     */
    Observable<Void> prohibitSendComment(String userID, int days);

    /**
     * 禁止发布帖子.
     */
    Observable<Void> prohibitPostFeed(String userID, int days);
}
