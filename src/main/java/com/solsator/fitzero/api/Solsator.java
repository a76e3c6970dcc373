/*
 * Builds one Retrofit instance when the class loads and exposes typed service proxies for the
 * user, feed, recommend, activity and topic endpoints. All of them share its HTTP client, Gson
 * converter and RxJava call adapter. Callers use the static service fields directly. Each method
 * returns an Observable, so the annotations describe the request and it runs when the Observable
 * is subscribed. The retrofit field must stay declared above the service fields, because static
 * initializers run top to bottom and createService would otherwise dereference null.
 */
package com.solsator.fitzero.api;

import com.google.gson.Gson;
import com.solsator.fitzero.api.body.RecommendUsersBody;
import com.solsator.fitzero.api.http.HttpClients;
import com.solsator.fitzero.bean.CommentAddResult;
import com.solsator.fitzero.bean.SimpleUserResult;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.models.Comment;
import com.solsator.fitzero.models.FeedTimeLineItemModel;
import com.solsator.fitzero.models.FeedTimeLineRecommendFriendModel;
import com.solsator.fitzero.models.ProfilePhotosItemModel;
import com.solsator.fitzero.models.bean.BadgeQuery;
import com.solsator.fitzero.models.bean.FeedDetailQuery;
import com.solsator.fitzero.models.bean.FeedTimeLineQuery;

import java.util.ArrayList;
import java.util.List;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;
import rx.Observable;

public class Solsator {


    /**
     * The value ends with a slash, so relative paths such as user/get_v2 are appended after home/
     * instead of replacing its last segment.
     */
    private static final String baseUrl = "https://api2.fitness.example/api/home/";

    private static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(HttpClients.createClient())
            .addConverterFactory(GsonConverterFactory.create(new Gson()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

    public static final UserService userService = createService(UserService.class);
    public static final FeedService feedService = createService(FeedService.class);
    public static final ActivityService activityService = createService(ActivityService.class);
    public static final RecommendService recommendService = createService(RecommendService.class);
    public static final TopicService topicService = createService(TopicService.class);

    /**
     * Every service is a proxy created by the same Retrofit instance, so all of them share its
     * base URL and client.
     */
    private static <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * 用户信息
     */
    public interface UserService {
        /**
         * Sends a header named AndroidCacheMins with value 5; what it does depends on the client
         * built by HttpClients. Each argument becomes a query parameter, and Retrofit leaves out
         * any parameter passed as null.
         */
        @Headers("AndroidCacheMins:5")
        @GET("user/get_v2")
        Observable<UserResult> getUserProfileInfo(@Query("uid") String uid,
                                                  @Query("user") String isNeedUser,
                                                  @Query("badges") String isNeedBadges,
                                                  @Query("training") String isNeedTraining);

        /**
         * This is a POST even though it only reads. The arguments are form-encoded into the body,
         * and offset with limit pages through the photo list.
         */
        @Headers("AndroidCacheMins:5")
        @FormUrlEncoded
        @POST("story/user_story")
        Observable<List<ProfilePhotosItemModel>> getUserProfilePhotos(@Field("uid") String uid,
                                                                      @Field("offset") int offset,
                                                                      @Field("limit") int limit);

        @Headers("AndroidCacheMins:5")
        @GET("user_badges/query")
        Observable<BadgeQuery> getBadges(@Query("uid") String uid);

        /**
         * Shares the user/modify endpoint with modifyUserBackground. Only the form field differs,
         * avatar here and background_image there, and the uploaded key is its value.
         */
        @FormUrlEncoded
        @POST("user/modify")
        Observable<UserResult> modifyUserIcon(@Field("avatar") String qiniuKey,
                                              @Field("source") String source);

        @FormUrlEncoded
        @POST("user/modify")
        Observable<UserResult> modifyUserBackground(@Field("background_image") String qiniuKey,
                                                    @Field("source") String source);
    }

    /**
     * Feed
     */
    public interface FeedService {
        /**
         * offset pages through the timeline. The boolean is written into the URL as the text true
         * or false.
         */
        @Headers("AndroidCacheMins:5")
        @GET("feed/timeline")
        Observable<FeedTimeLineQuery> getFeedTimeLine(@Query("android_refresh") boolean androidRefresh,
                                                      @Query("offset") int offSet);

        /**
         * feed_uid picks the feed, and offset with limit pages through its comments.
         */
        @Headers("AndroidCacheMins:5")
        @GET("feed/comment")
        Observable<List<Comment>> getFeedComment(@Query("feed_uid") String feedUid,
                                                 @Query("offset") int offSet,
                                                 @Query("limit") int limit);

        /**
         * 获取点赞列表
         */
        @Headers("AndroidCacheMins:5")
        @GET("feed/like")
        Observable<ArrayList<SimpleUserResult>> getFeedDetailLikes(@Query("feed_uid") String feedUid,
                                                                   @Query("offset") int offset);

        @Headers("AndroidCacheMins:5")
        @GET("feed/detail")
        Observable<FeedDetailQuery> getFeedDetails(@Query("feed_uid") String feedUid);

        /**
         * inReplyTo is a primitive long, so the field is always present in the form.
         */
        @FormUrlEncoded
        @POST("feed/add_comment")
        Observable<CommentAddResult> addComment(@Field("feed_uid") String feedUid,
                                                @Field("text") String Comment,
                                                @Field("in_reply_to") long inReplyTo);

        /**
         * The like and unlike calls return Observable<Void>. The caller learns only whether the
         * call succeeded or failed, and no body is parsed.
         */
        @FormUrlEncoded
        @POST("feed/del_like")
        Observable<Void> feedDeleteLike(@Field("feed_uid") String feedUid);

        @FormUrlEncoded
        @POST("feed/add_like")
        Observable<Void> feedAddLike(@Field("feed_uid") String feedUid);

        @Headers("AndroidCacheMins:5")
        @GET("feed/user_timeline")
        Observable<List<FeedTimeLineItemModel>> getUserProfileFeedTimeLine(@Query("uid") String userProfileUid,
                                                                           @Query("offset") int offSet);

        /**
         * Combines a query flag in the URL with a JSON body that Gson serializes from
         * RecommendUsersBody, so this request is not form-encoded.
         */
        @Headers("AndroidCacheMins:5")
        @POST("user/RecommendUsers")
        Observable<FeedTimeLineRecommendFriendModel> getRecommendFriends(@Query("android_refresh") boolean androidRefresh,
                                                                         @Body RecommendUsersBody body);

        /**
         * Follow and unfollow identify the target user by uniqid, not by uid.
         */
        @FormUrlEncoded
        @POST("relation/follow_by_uniqid")
        Observable<Void> followRecommendFriends(@Field("to_uniqid") String to_uniqid);

        @FormUrlEncoded
        @POST("relation/unfollow_by_uniqid")
        Observable<Void> unFollowRecommendFriends(@Field("to_uniqid") String to_uniqid);

        @FormUrlEncoded
        @POST("feed/accusation")
        Observable<Void> accusationFeedDetail(@Field("feed_uid") String feedUid);

        /**
         * Both feed_uid and comment_id must be sent to delete a single comment.
         */
        @FormUrlEncoded
        @POST("feed/del_comment")
        Observable<Void> deleteComment(@Field("feed_uid") String feedUid,
                                       @Field("comment_id") long comment_id);

        @FormUrlEncoded
        @POST("feed/del_feed")
        Observable<Void> deleteFeedDetail(@Field("feed_uid") String feedUid);
    }

    /**
     * Recommend
     */
    public interface RecommendService {

    }

    /**
     * 活动
     */
    public interface ActivityService {

    }

    /**
     * Topic
     */
    public interface TopicService {

    }
}
