/*
 * Declares the feed calls: timelines, feed detail, comments, likes, favourites, shares,
 * recommendations, topic and theme lists, and posting. Every method returns an rx Observable.
 * Reads wrap their payload in Resp, and most write actions emit Void, so a subscriber learns only
 * whether the call completed or failed. RepositoryFactory.getFeedRepo() supplies the
 * implementation.
 */
package com.solsator.fitzero.data.network.api;

import com.solsator.fitzero.data.bean.model.AtList;
import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.data.bean.model.CommentAddResult;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.FeedTimeLineQuery;
import com.solsator.fitzero.data.bean.model.ReadAlbum;
import com.solsator.fitzero.data.bean.model.ReadRecommendModel;
import com.solsator.fitzero.data.bean.model.RecommendedUser;
import com.solsator.fitzero.data.bean.model.SmallImageFeed;
import com.solsator.fitzero.data.bean.model.StoryAddResult;
import com.solsator.fitzero.data.bean.model.ThemeDetailModel;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.bean.model.Resp;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface FeedApi {

    /**
     * Pages by page number, while getPunchTimeline and getLatestFeeds take a cursor or last id
     * plus an explicit page size.
     */
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getUserProfileFeedTimeLine(String userId, int page);

    /**
     * userId is a long here but a String in getUserProfileFeedTimeLine, so a caller holding one
     * form must convert it.
     */
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getPunchTimeline(long userId, String cursor, int pageSize, int retry, String type);

    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getLatestFeeds(int retry, int pageSize, String lastId, int topicId);

    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getCityFeed(String cityName, String cityCode, String since);

    Observable<Resp<FeedTimeLineItemModelWrapper>> getFeedDetail(String feedID, String origin);

    Observable<Void> increaseVideoPlayCount(String feedId);

    /**
     * 返回足迹的评论列表
     */
    Observable<Resp<List<Comment>>> getFeedComments(String feedID, int limit, int offSet);

    Observable<Resp<AtList>> getCanAtUserList(boolean isCloseFriend);

    /**
     * Unlike the comment delete and like calls, which emit Void, this returns
     * Resp<CommentAddResult>, so the caller gets data back about the added comment.
     */
    Observable<Resp<CommentAddResult>> addComment(String feedId, String content, long rootId);

    /**
     * feedId comes first and commentId second, which is the reverse of
     * AntiSpamApi.deleteComment(long, String), so check argument order when switching between
     * them.
     */
    Observable<Void> deleteComment(String feedId, long commentId);

    Observable<Void> addCommentLike(String feedId, long commentId);

    Observable<Void> delCommentLike(String feedId, long commentId);

    Observable<Void> likeFeed(String feedId);

    Observable<Void> dislikeFeed(String feedId);

    Observable<Void> doNotBotherMe(String feedId);

    Observable<Void> addFav(String feedId);

    Observable<Void> delFav(String feedId);

    /**分享*/
    Observable<Resp<Integer>> addFeedShareCount(String feedID, int shareType);

    /**
     * 获取推荐用户列表
     */
    Observable<Resp<List<RecommendedUser>>> fetchRecommendedUsers();

    Observable<Void> recommendFeed(String feedID);

    Observable<Void> cancelRecommendFeed(String feedID);

    /**
     * The cursor here is a long, while the timeline calls above take a String cursor or lastId.
     */
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getUserFavourites(String userID, int retryCount, long cursor, String type);

    Observable<Resp<ReadAlbum>> getReadAlbum(String albumId, int page);

    /**
     * Takes p and rp as they stand, the same pair used by getFriendLikeFeedModelList.
     */
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> fetchTagDetailData(String tagID, int p, int rp);

    Observable<Void> deleteFeedDetail(String feedId);

    /**
     * Emits a bare list of AtList.UserBean rather than the whole AtList that getCanAtUserList
     * returns.
     */
    Observable<Resp<List<AtList.UserBean>>> getSearchCanAtUserResult(String username);

    Observable<Resp<List<UserResult>>> getFeedLikers(String feedId, int page, int count);

    /**
     * 获取推荐用户列表
     */
    Observable<Resp<List<UserResult>>> getFeedRecommendUserList(String feedId, int page, int count);

    /**
     * Has the same parameter list as getThemeDetailFeedThemeList and returns the same
     * FeedTimeLineQuery, and getPromotionDetail mirrors getThemeDetail in the same way.
     */
    Observable<Resp<FeedTimeLineQuery>> getPromotionDetailFeedThemeList(int dayNum, int page, int cardCount, int sort, String imageRatio);

    Observable<Resp<ThemeDetailModel>> getPromotionDetail(int dayNum);

    Observable<Resp<ReadRecommendModel>> getRecommendRead(int page, int count);

    /**
     * Has the same shape as getTopicHotFeeds except for the last argument, which is the String
     * lastPublishAt here and lastFeedId there.
     */
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getTopicNewFeeds(int topicId, int lastId, int size, String lastPublishAt);

    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getTopicHotFeeds(int topicId, int lastId, int size, String lastFeedId);

    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getFriendLikeFeedModelList(String feedId, int p, int rp);

    Observable<Resp<List<Comment>>> getCommentSession(String id, long commentId);

    /**
     * The post's fields travel as a raw String map, so the interface leaves the key names and
     * their values entirely to the caller.
     */
    Observable<Resp<StoryAddResult>> postFeed(Map<String, String> params);

    Observable<Resp<List<SmallImageFeed>>> getThemeDetailFeedTagList(int dayNum, int tagId, int page, int cardCount, int sort);

    Observable<Resp<FeedTimeLineQuery>> getThemeDetailFeedThemeList(int dayNum, int page, int cardCount, int sort, String imageRatio);

    Observable<Resp<ThemeDetailModel>> getThemeDetail(int dayNum);

    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> fetchPlazaNewsData();

    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> fetchRelatedRecommendVideo(String id);

    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> fetchVideoFeedDetailRelatedRecommend(String videoId, String authId, int page, int rp);

    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> fetchFeedDetailHotRecommend(String feedId);
}
