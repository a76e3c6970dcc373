/*
 * Retrofit declarations for the feed endpoints: timelines, likes, favourites, comments,
 * recommendations, reports, posting stories, and theme, promotion and city listings. Reads are
 * mostly GETs with query parameters and writes are form-encoded POSTs, though several list calls
 * also use form POSTs. Every method returns an ApiObservable; calls that only acknowledge return
 * Void, and some results are wrapped in Resp. Many calls carry a CacheTime header, 0s on most and
 * 5m on the user profile timeline, for the HTTP client to read. Paging is by offset, with some
 * calls adding a last-id or timestamp cursor.
 */
package com.solsator.fitzero.data.net.service;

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

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FeedService {

    /**
     * Recommended users for a given feed, paged by offset.
     */
    @GET("api/home/feed/get_users_by_rec")
    @Headers("CacheTime:0s")
    ApiObservable<List<UserResult>> getFeedRecommendUserList(@Query("feed_uid") String feedUid,
                                                             @Query("offset") int offset);

    /**
     * Paged by offset and limit together with last_id, the id sent as a string cursor; type is
     * passed through as given.
     */
    @GET("api/home/feed/new_feed")
    @Headers("CacheTime:0s")
    ApiObservable<FeedTimeLineQuery> getLatestFeeds(@Query("offset") int offset, @Query("limit") int limit,
                                                    @Query("last_id") String lastId, @Query("type") int type);

    @GET("api/home/feed/like")
    @Headers("CacheTime:0s")
    ApiObservable<List<UserResult>> getFeedLikers(@Query("feed_uid") String feedUid, @Query("offset") int offset);

    @GET("api/home/feed/comment")
    ApiObservable<List<Comment>> getFeedComments(@Query("feed_uid") String feedUid, @Query("offset") int offset);

    /**
     * Query keys, not parameter names, decide what is sent: start goes out as comment_id,
     * endCommentId as comment_uid, commentId as reply_id and replyId as reply_uid, so callers must
     * pass values in that order.
     */
    @GET("api/home/feed/dialog")
    ApiObservable<List<Comment>> getCommentSession(@Query("feed_uid") String feedUid,
                                                   @Query("comment_id") long start,
                                                   @Query("comment_uid") String endCommentId,
                                                   @Query("reply_id") long commentId,
                                                   @Query("reply_uid") String replyId);

    /**
     * Same path as the punch aggregation call further down, but parsed into FeedTimeLineQuery and
     * sending last_msgid as a string.
     */
    @GET("api/home/feed/punch_list")
    @Headers("CacheTime:0s")
    ApiObservable<FeedTimeLineQuery> getPunchTimeline(@Query("id") long userLessonId,
                                                            @Query("type") int type,
                                                            @Query("offset") int offset,
                                                            @Query("last_msgid") String lastMsgId);

    /**
     * Likes the feed identified by its uid; dislikeFeed undoes it, and neither returns a body.
     */
    @FormUrlEncoded
    @POST("api/home/feed/add_like")
    ApiObservable<Void> likeFeed(@Field("feed_uid") String id);

    @FormUrlEncoded
    @POST("api/home/feed/del_like")
    ApiObservable<Void> dislikeFeed(@Field("feed_uid") String id);

    @FormUrlEncoded
    @POST("api/home/feed/add_fav")
    ApiObservable<Void> addFav(@Field("feed_uid") String feedUid);

    @FormUrlEncoded
    @POST("api/home/feed/del_fav")
    ApiObservable<Void> delFav(@Field("feed_uid") String feedUid);

    /**
     * Paged by offset plus a faved_at cursor sent as a long.
     */
    @GET("api/home/feed/get_fav")
    @Headers("CacheTime:0s")
    ApiObservable<FeedTimeLineQuery> getUserFavourites(@Query("uid") String uid, @Query("offset") int offset,
                                                       @Query("faved_at") long faved_at);

    @FormUrlEncoded
    @POST("api/home/feed/add_rec")
    ApiObservable<Void> recommendFeed(@Field("feed_uid") String feedUid);

    @FormUrlEncoded
    @POST("api/home/feed/del_rec")
    ApiObservable<Void> cancelRecommendFeed(@Field("feed_uid") String feedUid);

    /**
     * Posts comment text on the feed, with the reply target sent in in_reply_to as a long; the
     * result is parsed into CommentAddResult.
     */
    @FormUrlEncoded
    @POST("api/home/feed/add_comment")
    ApiObservable<CommentAddResult> addComment(@Field("feed_uid") String feedUid,
                                               @Field("text") String comment,
                                               @Field("in_reply_to") long inReplyTo);

    /**
     * Comment likes are addressed by both feed uid and numeric comment id; delCommentLike takes
     * the same pair.
     */
    @FormUrlEncoded
    @POST("api/home/feed/add_comment_like")
    ApiObservable<Void> addCommentLike(@Field("feed_uid") String feedUid, @Field("comment_id") long id);

    @FormUrlEncoded
    @POST("api/home/feed/del_comment_like")
    ApiObservable<Void> delCommentLike(@Field("feed_uid") String feedUid, @Field("comment_id") long id);

    /**
     * Same path as deleteCommentAndJoinSensitive, which sends an extra text field.
     */
    @FormUrlEncoded
    @POST("api/home/feed/del_comment")
    ApiObservable<Void> deleteComment(@Field("feed_uid") String feedUid,
                                      @Field("comment_id") long commentId);


    /**
     * The only call here with a CacheTime of 5m; the rest carry 0s or no header at all.
     */
    @GET("api/home/feed/user_timeline")
    @Headers("CacheTime:5m")
    ApiObservable<FeedTimeLineQuery> getUserProfileFeedTimeLine(@Query("uid") String uid, @Query("offset") int offset);

    /**
     * Tag listing where k is a long, while the theme and promotion calls below send k as an int.
     */
    @GET("api/home/feed/tag")
    @Headers("CacheTime:0s")
    ApiObservable<FeedTimeLineQuery> getTagFeeds(
            @Query("k") long k,
            @Query("type") int type,
            @Query("order") int order,
            @Query("offset") int offset,
            @Query("limit") int limit);


    /**
     * feed详情
     */
    @GET("api/home/feed/detail")
    @Headers("CacheTime:0s")
    ApiObservable<FeedDetailQuery> getFeedDetail(@Query("feed_uid") String feedUid);

    /**
     * 删除feed
     */
    @FormUrlEncoded
    @POST("api/home/feed/del_feed")
    ApiObservable<Void> deleteFeedDetail(@Field("feed_uid") String feedUid);

    /**
     * 删除飙豆
     */
    @FormUrlEncoded
    @POST("api/home/story/delete")
    ApiObservable<Void> deleteFeed(@Field("id") long id);

    /**
     * 举报动态
     */
    @FormUrlEncoded
    @POST("api/home/feed/accusation")
    ApiObservable<Void> accusationFeedDetail(@Field("feed_uid") String feedUid);

    /**
     * 添加分享数量
     */
    @FormUrlEncoded
    @POST("api/home/feed/add_share")
    ApiObservable<Void> addFeedShareCount(@Field("feed_uid") String id, @Field("type") int type);

    /**
     * Served under the api2 prefix and wrapped in Resp; force is sent as an int.
     */
    @GET("api2/home/relation/atlist")
    @Headers("CacheTime:0s")
    ApiObservable<Resp<AtList>> getCanAtUserList(@Query("force") int force);

    /**
     * Looks up users that can be mentioned, by name, form-posted under the api2 prefix.
     */
    @FormUrlEncoded
    @POST("api2/home/relation/search_by_name")
    ApiObservable<Resp<List<AtList.UserBean>>> getSearchCanAtUserResult(@Field("username") String username);

    /**
     * Each map entry becomes one form field under its own key, so the caller builds the whole
     * story body; Retrofit rejects a null value in the map with an exception.
     */
    @FormUrlEncoded
    @POST("api/home/story/add")
    ApiObservable<StoryAddResult> postFeed(@FieldMap Map<String, String> feedData);

    /**
     * Sent as a GET carrying only ul_id, and the response is typed Void.
     */
    @GET("api/home/lesson/training_feed")
    ApiObservable<Void> postTrainingTextFeed(@Query("ul_id") long ulId);

    //推荐好友
    @GET("api/home/feeduser/rec_users")
    ApiObservable<Resp<List<RecommendedUser>>> fetchRecommendedUsers();

    /**
     * 不再关注某人
     */
    @FormUrlEncoded
    @POST("api/home/feeduser/donot_bother_me")
    ApiObservable<Void> doNotBotherMe(@Field("uid") String userUid);

    /**
     * Feeds liked by friends of the given user, paged by limit and offset and wrapped in Resp.
     */
    @GET("api/home/like/get_friend_liked")
    @Headers("CacheTime:0s")
    ApiObservable<Resp<List<FriendLikeFeedModel>>> getFriendLikeFeedModelList(@Query("user_uid") String uid,
                                                                              @Query("limit") int limit,
                                                                              @Query("offset") int offset);

    /**
     * Theme feeds for a promotion, sent as a form POST with k, order, offset and limit.
     */
    @FormUrlEncoded
    @POST("api/home/feed/theme")
    @Headers("CacheTime:0s")
    ApiObservable<FeedTimeLineQuery> getPromotionDetailFeedThemeList(@Field("k") int id,
                                                                     @Field("order") int order,
                                                                     @Field("offset") int offset,
                                                                     @Field("limit") int limit);


    /**
     * Shares the theme_story path with getThemeDetailFeedTagList, but sends the id as k and
     * carries CacheTime 0s, while the other sends theme_id without the header.
     */
    @FormUrlEncoded
    @POST("api/home/story/theme_story")
    @Headers("CacheTime:0s")
    ApiObservable<List<SmallImageFeed>> getPromotionDetailFeedTagList(@Field("k") int id,
                                                                      @Field("type") int type,
                                                                      @Field("order") int order,
                                                                      @Field("offset") int offset,
                                                                      @Field("limit") int limit);

    /**
     * Promotion detail parsed into ThemeDetailModel, the same model getThemeDetail returns.
     */
    @FormUrlEncoded
    @POST("api/home/activity/query")
    @Headers("CacheTime:0s")
    ApiObservable<ThemeDetailModel> getPromotionDetail(@Field("id") int id);

    /**
     * The third parameter, named offset, is sent as the feed_id field alongside citycode and
     * adcode, and the result is wrapped in Resp.
     */
    @FormUrlEncoded
    @POST("api/home/feed/city_feed")
    ApiObservable<Resp<FeedTimeLineQuery>> getCityFeed(@Field("citycode") String citycode, @Field("adcode") String adcode, @Field("feed_id") String offset);

    /**
     * Theme feed list sent to theme_new_feed, with the same k, order, offset and limit fields as
     * the promotion call.
     */
    @FormUrlEncoded
    @POST("api/home/feed/theme_new_feed")
    ApiObservable<FeedTimeLineQuery> getThemeDetailFeedThemeList(@Field("k") int id,
                                                                 @Field("order") int order,
                                                                 @Field("offset") int offset,
                                                                 @Field("limit") int limit);


    @FormUrlEncoded
    @POST("api/home/story/theme_story")
    ApiObservable<List<SmallImageFeed>> getThemeDetailFeedTagList(@Field("theme_id") int id,
                                                                  @Field("type") int type,
                                                                  @Field("order") int order,
                                                                  @Field("offset") int offset,
                                                                  @Field("limit") int limit);

    /**
     * Theme detail looked up by numeric id, form-posted.
     */
    @FormUrlEncoded
    @POST("api/home/theme/detail")
    ApiObservable<ThemeDetailModel> getThemeDetail(@Field("id") int id);


    /**
     * Same path and query as getFeedDetail, but the JSON is parsed into BlogDetail instead of
     * FeedDetailQuery.
     */
    @GET("api/home/feed/detail")
    @Headers("CacheTime:0s")
    ApiObservable<BlogDetail> getBlogDetail(@Query("feed_uid") String feedUid);


    /******************************* 举报动态评论 ***********************************/

    @FormUrlEncoded
    @POST("api/feed/report_comment")
    ApiObservable<Void> reportComment(@Field("feed_uid") String feedUid, @Field("comment_id") long commentId);

    /**
     * 举报动态, beside the comment report.
     */
    @FormUrlEncoded
    @POST("api/feed/report_feed")
    ApiObservable<Void> reportFeed(@Field("feed_id") long feedId);

    /**
     * 删除刚刚进入敏感词的动态评论
     */
    @FormUrlEncoded
    @POST("api/home/feed/del_comment")
    ApiObservable<Void> deleteCommentAndJoinSensitive(@Field("feed_uid") String feedUid,
                                                      @Field("comment_id") long commentId,
                                                      @Field("text") String text);

    /********************************* 打卡动态聚合 **************************************/

    @GET("api/home/feed/punch_list")
    ApiObservable<FeedPunchAggregation>getFeePunchAggregationData(@Query("id")int lesson_id,
                                                                  @Query("type") int type,
                                                                  @Query("offset") int offset,
                                                                  @Query("limit") int limit,
                                                                  @Query("last_msgid") int last_msgid);
}
