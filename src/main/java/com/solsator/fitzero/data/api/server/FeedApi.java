package com.solsator.fitzero.data.api.server;

import com.solsator.fitzero.data.bean.model.AtList;
import com.solsator.fitzero.data.bean.model.BlogDetail;
import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.data.bean.model.CommentAddResult;
import com.solsator.fitzero.data.bean.model.FeedDetailQuery;
import com.solsator.fitzero.data.bean.model.FeedPunchAggregation;
import com.solsator.fitzero.data.bean.model.FeedTimeLineQuery;
import com.solsator.fitzero.data.bean.model.FriendLikeFeedModel;
import com.solsator.fitzero.data.bean.model.RecommendedUser;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.bean.model.SmallImageFeed;
import com.solsator.fitzero.data.bean.model.StoryAddResult;
import com.solsator.fitzero.data.bean.model.ThemeDetailModel;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.retrofit.base.ApiObservable;

import java.util.List;
import java.util.Map;

/**
 * Feed endpoints. Each call returns an ApiObservable typed by its response body; Void calls
 * deliver no payload. Some results are wrapped in Resp and others are bare, so callers must unwrap
 * according to each signature.
 */
public interface FeedApi {

    /**
     * Paging takes both a page number and a maxId cursor. maxId is a String here, while
     * getUserFavourites takes it as a long. hasUnRead is an int, not a boolean.
     */
    ApiObservable<FeedTimeLineQuery> getLatestFeeds(
            int nextPage,
            int count,
            String maxId,
            int hasUnRead
    );

    /**
     * The feeds of a city (its city and area codes), after the feed id given; the reply is
     * wrapped in a Resp.
     */
    ApiObservable<Resp<FeedTimeLineQuery>> getCityFeed(
            String city,
            String maxId,
            String count
    );

    /**
     * Get media feed comments.
     *
     * @param feedId Feed id
     * @param page   Page
     * @return Comment list
     */
    ApiObservable<List<Comment>> getFeedComments(
            String feedId,
            int page
    );

    /**
     * Get media feed likers.
     *
     * @param feedId Feed id
     * @param page   Page
     * @return Liker list
     */
    ApiObservable<List<UserResult>> getFeedLikers(
            String feedId,
            int page
    );

    /**
     * Post text media story.
     *
     * @param optionalParams Posting form
     * @return Add result
     */
    ApiObservable<StoryAddResult> postFeed(
            Map<String, String> optionalParams
    );

    /**
     * Takes storyId as a long, while deleteFeedDetail takes a String storyId. The two are separate
     * calls and cannot be swapped by passing the same variable.
     */
    ApiObservable<Void> deleteFeed(
            long storyId
    );

    /**
     * Add comment like.
     *
     * @param feedId    Feed id
     * @param commentId Comment id
     * @return HttpResponse
     */
    ApiObservable<Void> addCommentLike(
            String feedId,
            long commentId
    );

    /**
     * Delete comment like.
     *
     * @param feedId    Feed id
     * @param commentId Comment id
     * @return HttpResponse
     */
    ApiObservable<Void> delCommentLike(
            String feedId,
            long commentId
    );

    /**
     * Like media feed.
     *
     * @param feedId Feed id
     * @return HttpResponse
     */
    ApiObservable<Void> likeFeed(
            String feedId
    );

    /**
     * Takes the same String feedId as likeFeed, so one id value serves both calls.
     */
    ApiObservable<Void> dislikeFeed(
            String feedId
    );

    /**
     * Add feed share count.
     *
     * @param feedId    Feed id
     * @param shareType Share type
     * @return HttpResponse
     */
    ApiObservable<Void> addFeedShareCount(
            String feedId,
            int shareType
    );

    /**
     * Add feed to favourite list.
     *
     * @param feedId Feed id
     * @return HttpResponse
     */
    ApiObservable<Void> addFav(
            String feedId
    );

    /**
     * Delete feed from favourite list.
     *
     * @param feedId Feed id
     * @return HttpResponse
     */
    ApiObservable<Void> delFav(
            String feedId
    );

    /**
     * Get friends like feed.
     *
     * @param userId 用户id
     * @return FriendLikeFeedModel
     */
    ApiObservable<Resp<List<FriendLikeFeedModel>>> getFriendLikeFeedModelList(
            String userId,
            int page,
            int count
    );

    /**
     * Get blog content.
     *
     * @param blogId Blog id
     * @return BlogDetail
     */
    ApiObservable<BlogDetail> getBlogDetail(String blogId);

    /**
     * Report feed.
     *
     * @param feedId Feed id
     * @return HttpResponse
     */
    ApiObservable<Void> reportFeed(
            long feedId
    );

    /**
     * Report comment.
     *
     * @param feedId    Feed id
     * @param commentId Comment id
     * @return HttpResponse
     */
    ApiObservable<Void> reportComment(
            String feedId,
            long commentId
    );

    /**
     * Add comment.
     *
     * @param feedId   Feed id
     * @param comment  Comment text
     * @param parentId Parent id
     * @return Add result
     */
    ApiObservable<CommentAddResult> addComment(
            String feedId,
            String comment,
            long parentId
    );

    /**
     * Delete comment.
     *
     * @param feedId    Feed id
     * @param commentId Comment id
     * @return HttpResponse
     */
    ApiObservable<Void> deleteComment(
            String feedId,
            long commentId
    );

    /**
     * 删除评论（并提交文本到敏感词库）
     */
    ApiObservable<Void> deleteCommentAndJoinSensitive(
            String feedId,
            long commentId,
            String text
    );

    /**
     * Get comment session.
     *
     * @param feedId    Feed id
     * @param prevId    Prev id
     * @param prevTime  Prev time
     * @param nextId    Next id
     * @param nextTime  Next time
     * @return Comment list
     */
    ApiObservable<List<Comment>> getCommentSession(
            String feedId,
            long prevId,
            String prevTime,
            long nextId,
            String nextTime
    );

    /**
     * The date is passed as three separate ints in year, month, day order. Swapping them still
     * compiles, so the order must be kept by hand. maxId is an int here, not a long or String as
     * in the other cursor calls.
     */
    ApiObservable<FeedPunchAggregation> getFeePunchAggregationData(
            int year,
            int month,
            int day,
            int maxId,
            int perPage
    );

    /**
     * Takes the story id as a String, so a long id must be converted before calling.
     */
    ApiObservable<FeedDetailQuery> getFeedDetail(String storyId);

    /**
     * Paged by page number only; no count or cursor is passed.
     */
    ApiObservable<List<UserResult>> getFeedRecommendUserList(
            String feedId,
            int page
    );

    /**
     * String counterpart of deleteFeed(long).
     */
    ApiObservable<Void> deleteFeedDetail(String storyId);

    /**
     * Pairs with cancelRecommendFeed; both take the same String storyId.
     */
    ApiObservable<Void> recommendFeed(String storyId);

    /**
     * Takes the same String storyId as recommendFeed.
     */
    ApiObservable<Void> cancelRecommendFeed(String storyId);

    /**
     * Keyed by story id, not by user id.
     */
    ApiObservable<Void> doNotBotherMe(String storyId);

    /**
     * perCount comes before currentPage here, the reverse of the page-then-count order in the
     * theme and promotion list calls. All five parameters are ints, so a swapped argument compiles
     * without warning.
     */
    ApiObservable<FeedTimeLineQuery> getTagFeeds(long tagId,
                                                 int perCount,
                                                 int currentPage,
                                                 int startLocation,
                                                 int type);

    /**
     * Takes no arguments. The list comes wrapped in Resp, unlike getFeedRecommendUserList, which
     * returns a bare list.
     */
    ApiObservable<Resp<List<RecommendedUser>>> fetchRecommendedUsers();

    /**
     * Shares ThemeDetailModel and the int themeId with getPromotionDetail.
     */
    ApiObservable<ThemeDetailModel> getThemeDetail(int themeId);

    /**
     * Five ints in the order themeId, tagId, page, count, isAdmin. Any swap compiles, so the order
     * must match exactly. isAdmin is an int flag, not a boolean.
     */
    ApiObservable<List<SmallImageFeed>> getThemeDetailFeedTagList(
            int themeId,
            int tagId,
            int page,
            int count,
            int isAdmin
    );

    /**
     * Returns a FeedTimeLineQuery, while the tag variant returns a List of SmallImageFeed. It
     * takes no tagId.
     */
    ApiObservable<FeedTimeLineQuery> getThemeDetailFeedThemeList(
            int themeId,
            int page,
            int count,
            int isAdmin
    );

    /**
     * userId is a long here, while the other user-scoped calls take a String. maxId is a String.
     */
    ApiObservable<FeedTimeLineQuery> getPunchTimeline(
            long userId,
            int page,
            int perPage,
            String maxId
    );

    /**
     * Same signature shape as getThemeDetail.
     */
    ApiObservable<ThemeDetailModel> getPromotionDetail(int themeId);

    /**
     * Same parameter order as getThemeDetailFeedTagList: themeId, tagId, page, count, isAdmin, all
     * ints.
     */
    ApiObservable<List<SmallImageFeed>> getPromotionDetailFeedTagList(
            int themeId,
            int tagId,
            int page,
            int count,
            int isAdmin
    );

    /**
     * Same parameter order as getThemeDetailFeedThemeList.
     */
    ApiObservable<FeedTimeLineQuery> getPromotionDetailFeedThemeList(
            int themeId,
            int page,
            int count,
            int isAdmin
    );

    /**
     * maxId is a long here, but a String in getLatestFeeds and getPunchTimeline.
     */
    ApiObservable<FeedTimeLineQuery> getUserFavourites(String userId,
                                                       int page,
                                                       long maxId);

    /**
     * Paged by page only, with no count or cursor.
     */
    ApiObservable<FeedTimeLineQuery> getUserProfileFeedTimeLine(
            String userId,
            int page
    );

    /**
     * Only a long trainingId is sent; no form map is passed as in postFeed.
     */
    ApiObservable<Void> postTrainingTextFeed(long trainingId);

    /**
     * 消息中-@用户
     */
    ApiObservable<Resp<AtList>> getCanAtUserList(boolean isGroupChat);

    /**
     * keyWard is the search text. The result is a Resp-wrapped list of AtList.UserBean, not the
     * whole AtList that getCanAtUserList returns.
     */
    ApiObservable<Resp<List<AtList.UserBean>>> getSearchCanAtUserResult(String keyWard);

    /**
     * 举报媒体
     */
    ApiObservable<Void> accusationFeedDetail(String mediaId);
}
