/*
 * Declares feed actions and timelines, each returning an RxJava Observable that issues its request
 * when subscribed. Writes such as favourite, like, comment and recommend are form-encoded POSTs
 * keyed by feed_uid; reads are GETs whose results arrive wrapped in Resp. Paged lists take offset
 * and often limit and a last_feed_uid cursor, all as query parameters; Retrofit leaves out a query
 * parameter whose value is null, so a first page can pass null for the cursor.
 */
package com.solsator.fitzero.data.network.service;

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

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface FeedService {

    /**
     * Adding and removing a favourite are separate endpoints that take only the feed's uid.
     */
    @FormUrlEncoded
    @POST("api/home/feed/add_fav")
    Observable<Void> addFav(@Field("feed_uid") String sFeedUid);

    @FormUrlEncoded
    @POST("api/home/feed/del_fav")
    Observable<Void> delFav(@Field("feed_uid") String sFeedUid);

    /**
     * likeFeed and dislikeFeed post to add_like and del_like respectively, each with just the feed
     * uid.
     */
    @FormUrlEncoded
    @POST("api/home/feed/add_like")
    Observable<Void> likeFeed(@Field("feed_uid") String sFeedUid);

    @FormUrlEncoded
    @POST("api/home/feed/del_like")
    Observable<Void> dislikeFeed(@Field("feed_uid") String sFeedUid);

    @FormUrlEncoded
    @POST("api/home/feed/del_feed")
    Observable<Void> deleteFeedDetail(
            @Field("feed_uid") String sFeedUid);

    /**
     * Offset and limit pass straight into the query: feedId "f1", 20 and 10 yield
     * ?feed_uid=f1&offset=20&limit=10.
     */
    @GET("api/home/feed/comment")
    Observable<Resp<List<Comment>>> getFeedComments(
            @Query("feed_uid") String feedId,
            @Query("offset") int loadedCount,
            @Query("limit") int DEFAULT_LOAD_COUNT
    );

    /**
     * in_reply_to is a primitive long, so it is always sent as a decimal field; the interface
     * gives no way to omit it.
     */
    @FormUrlEncoded
    @POST("api/home/feed/add_comment")
    Observable<Resp<CommentAddResult>> addComment(
            @Field("feed_uid") String sFeedUid,
            @Field("text") String sText,
            @Field("in_reply_to") long in_reply_to);

    /**
     * Deletes through the api/home del_comment path, not AntiSpamService's api/admin one; the form
     * carries feed_uid and comment_id.
     */
    @FormUrlEncoded
    @POST("api/home/feed/del_comment")
    Observable<Void> deleteComment(@Field("feed_uid")String sFeedUid,
                                   @Field("comment_id")long nCommentId);

    /**
     * All three parameters are Strings, so any of them can be null to leave it out of the query.
     */
    @GET("api/home/v3/feed/city")
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getCityFeed(@Query("citycode") String citycode,
                                                                     @Query("adcode") String adcode,
                                                                     @Query("feed_uid") String feed_uid);

    /**
     * Paging here combines offset with a faved_at timestamp and a last_feed_uid cursor; the long
     * timestamp is sent in decimal.
     */
    @GET("api/home/v3/feed/fav")
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getUserFavourites(
            @Query("uid") String sNickUid,
            @Query("offset") int nOffset,
            @Query("faved_at") long timestamp,
            @Query("last_feed_uid") String last_feed_uid);

    @FormUrlEncoded
    @POST("api/home/feeduser/donot_bother_me")
    Observable<Void> doNotBotherMe(@Field("uid") String sNickUid);

    /**
     * Only offset pages this timeline; no limit is sent.
     */
    @GET("api/home/v3/feed/user_timeline")
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getUserProfileFeedTimeLine(
            @Query("uid") String userUid,
            @Query("offset") int offset
    );

    /**
     * The feed uid is substituted into the path and must not be null, since Retrofit rejects a
     * null path value with IllegalArgumentException.
     */
    @GET("api/home/v2/feed/{feed_uid}/likes")
    Observable<Resp<List<UserResult>>> getFeedLikers(@Path("feed_uid") String path,
                                                     @Query("offset") int offset, @Query("limit") int count);

    @GET("api/home/v2/feed/{feed_uid}/recs")
    Observable<Resp<List<UserResult>>> getFeedRecommendUserList(@Path("feed_uid") String path,
                                                                @Query("offset") int offset, @Query("limit") int count);

    /**
     * The feed uid fills the path and the long id goes out as the id query parameter.
     */
    @GET("api/home/v2/feed/{feed_uid}/dialog")
    Observable<Resp<List<Comment>>> getCommentSession(@Path("feed_uid") String feed_uid, @Query("id") long id);

    /**
     * Comment likes need both the feed uid and the comment id, and removal has its own endpoint
     * below.
     */
    @FormUrlEncoded
    @POST("api/home/feed/add_comment_like")
    Observable<Void> addCommentLike(@Field("feed_uid") String feedId, @Field("comment_id") long commentId);

    @FormUrlEncoded
    @POST("api/home/feed/del_comment_like")
    Observable<Void> delCommentLike(@Field("feed_uid") String feedId, @Field("comment_id") long commentId);

    /**
     * Unlike most lists here, the parameter order is limit then offset.
     */
    @GET("api/home/v3/feed/friendlike")
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getFriendLikeFeedModelList(@Query("user_uid") String user_uid,
                                                                                    @Query("limit") int limit, @Query("offset") int offset);

    @FormUrlEncoded
    @POST("api/home/feed/add_rec")
    Observable<Void> recommendFeed(
            @Field("feed_uid") String sFeedUid);

    @FormUrlEncoded
    @POST("api/home/feed/del_rec")
    Observable<Void> cancelRecommendFeed(@Field("feed_uid") String sFeedUid);

    /**
     * lesson_id fills the path as a decimal long; plan_id and last_feed_uid may be null to omit
     * them.
     */
    @GET("api/home/v3/lessons/{lesson_id}/feed")
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getPunchTimeline(
            @Path("lesson_id") long lesson_id,
            @Query("plan_id") String plan_id,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("last_feed_uid") String last_feed_uid
    );

    // post a new feed.
    @FormUrlEncoded
    @POST("api/home/story/add")
    Observable<Resp<StoryAddResult>> postFeed(@FieldMap Map<String, String> Inputs);

    /**
     * Promotion detail and theme detail share the ThemeDetailModel type but use different
     * endpoints.
     */
    @GET("api/home/activity/query")
    Observable<Resp<ThemeDetailModel>> getPromotionDetail(@Query("id") int id);
    /**
     * Returns a FeedTimeLineQuery object rather than a bare list; k, order, offset and limit are
     * ints and always sent, and only last_feed_uid can be left out.
     */
    @GET("api/home/feed/theme")
    Observable<Resp<FeedTimeLineQuery>> getPromotionDetailFeedThemeList(@Query("k") int k,
                                                                              @Query("order") int order,
                                                                              @Query("offset") int offset,
                                                                              @Query("limit") int limit,
                                                                              @Query("last_feed_uid") String last_feed_uid);

    /**
     * showType is sent under the query key "type".
     */
    @GET("api/home/v3/feed/new")
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getLatestFeeds(@Query("offset") int offset,
                                                                        @Query("limit") int limit,
                                                                        @Query("last_feed_uid") String last_feed_uid,
                                                                        @Query("type") int showType);

    /**
     * tagId is a long sent as "k"; e.g. 5, 1, 0, 0, 20 and null give
     * ?k=5&type=1&order=0&offset=0&limit=20.
     */
    @GET("api/home/feed/tag")
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getTagFeeds(
            @Query("k") long tagId,
            @Query("type") int type,
            @Query("order") int order,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("last_feed_uid") String last_feed_uid);

    /**
     * Hot and new topic feeds take identical arguments and differ only in path; neither sends a
     * limit.
     */
    @GET("api/home/v3/theme/{topic_id}/hot_feed")
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getTopicHotFeeds(
            @Path("topic_id") int topic_id,
            @Query("offset") int offset,
            @Query("type") int type,
            @Query("last_feed_uid") String last_feed_uid);
    @GET("api/home/v3/theme/{topic_id}/feed")
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getTopicNewFeeds(
            @Path("topic_id") int topic_id,
            @Query("offset") int offset,
            @Query("type") int type,
            @Query("last_feed_uid") String last_feed_uid);

    /**
     * fields is a free-form String query value; pass null to omit it.
     */
    @GET("api/home/v3/feed/{feed_id}/detail")
    Observable<Resp<FeedTimeLineItemModelWrapper>> getFeedDetail(@Path("feed_id") String feedId,
                                                                 @Query("fields") String fields);

    @GET("api/home/theme/detail")
    Observable<Resp<ThemeDetailModel>> getThemeDetail(@Query("id") int id);

    /**
     * The theme id goes into the path here, whereas getThemeDetail sends it as a query parameter.
     */
    @GET("api/home/v2/theme/{id}/feed")
    Observable<Resp<FeedTimeLineQuery>> getThemeDetailFeedThemeList(@Path("id") int id,
                                                                    @Query("order") int order,
                                                                    @Query("offset") int offset,
                                                                    @Query("limit") int limit,
                                                                    @Query("last_feed_uid") String last_feed_uid);

    /**
     * Takes only the feed uid; there is no paging.
     */
    @GET("api/home/v3/feed/{feed_uid}/recommends")
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> fetchFeedDetailHotRecommend(@Path("feed_uid") String feed_uid);

    /**
     * A POST with no form annotation and no parameter besides the path, so the request carries no
     * fields.
     */
    @POST("api/home/v2/feed/{uid}/view_incr")
    Observable<Void> increaseVideoPlayCount(@Path("uid") String feedUid);

    /**
     * Returns SmallImageFeed items rather than timeline wrappers; all five ints are always sent.
     */
    @GET("api/home/story/theme_story")
    Observable<Resp<List<SmallImageFeed>>> getThemeDetailFeedTagList(@Query("theme_id") int theme_id,
                                                                     @Query("type") int type,
                                                                     @Query("order") int order,
                                                                     @Query("offset") int offset,
                                                                     @Query("limit") int limit);

    /**
     * Same URL template as fetchTagDetailData, plus a feed_uid query value. The tags string is
     * URL-encoded into one path segment, so "a/b" is sent as a%2Fb.
     */
    @GET("api/home/v3/feed/{tags}/aggregation")
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> fetchVideoFeedDetailRelatedRecommend(@Path("tags") String tags,
                                                                                               @Query("feed_uid") String feed_uid,
                                                                                               @Query("offset") int offset,
                                                                                               @Query("limit") int limit);

    @GET("api/home/v3/feed/{feed_uid}/video_recommends")
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> fetchRelatedRecommendVideo(@Path("feed_uid") String feed_uid);

    @GET("api/home/v3/feed/{tags}/aggregation")
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> fetchTagDetailData(@Path("tags") String tag,
                                                                     @Query("offset") int offset, @Query("limit") int count);

    /**
     * Takes no parameters.
     */
    @GET("api/home/feeduser/rec_users")
    Observable<Resp<List<RecommendedUser>>> fetchRecommendedUsers();

    /**
     * The result comes back as Resp<Integer>; type is a primitive int and always sent.
     */
    @FormUrlEncoded
    @POST("api/home/feed/add_share")
    Observable<Resp<Integer>> addFeedShareCount(@Field("feed_uid") String feedId,
                                                @Field("type") int type);

    /**
     * This and the next method use the api2 prefix instead of api; force is an int sent as a query
     * value.
     */
    @GET("api2/home/relation/atlist")
    Observable<Resp<AtList>> getCanAtUserList(@Query("force") int force);

    @GET("api2/home/relation/search_by_name")
    Observable<Resp<List<AtList.UserBean>>> getSearchCanAtUserResult(@Query("username") String keyword);

    /**
     * The leading slash makes Retrofit resolve this against the host root, dropping any path the
     * base URL carries, unlike the relative paths in the rest of the interface.
     */
    @GET("/api/home/v3/feed/album/{id}")
    Observable<Resp<ReadAlbum>> getReadAlbum(@Path("id") String albumId,
                                             @Query("offset") int offset);

    /**
     * limit comes before offset in the signature.
     */
    @GET("api/home/v3/plaza/rec")
    Observable<Resp<ReadRecommendModel>> getRecommendRead(@Query("limit") int limit,
                                                          @Query("offset") int offset);
}
