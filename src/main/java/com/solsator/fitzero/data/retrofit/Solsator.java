/*
 * Defines the app's HTTP API client: one Retrofit instance built when the class loads, and the
 * Service interface. Each annotated method in Service describes one request (HTTP method, relative
 * path, query or form parameters, optional CacheTime header) and the Gson-decoded type it yields.
 * Callers go through the shared Solsator.API proxy, and each call returns an ApiObservable
 * produced by ApiCallAdapterFactory. OkHttpFactory supplies the transport and GsonUtils supplies
 * the Gson used for decoding. Many endpoints take offset and limit values, or an id or timestamp
 * marker such as last_id, reced_at or faved_at.
 */
package com.solsator.fitzero.data.retrofit;

import com.solsator.fitzero.common.util.GsonUtils;
import com.solsator.fitzero.component.videoplayer.model.TimeLineManagerModel;
import com.solsator.fitzero.data.bean.model.AddSubject;
import com.solsator.fitzero.data.bean.model.AlertListQuery;
import com.solsator.fitzero.data.bean.model.AlertOfficial;
import com.solsator.fitzero.data.bean.model.AroundUser;
import com.solsator.fitzero.data.bean.model.BadgeQuery;
import com.solsator.fitzero.data.bean.model.BlogDetail;
import com.solsator.fitzero.data.bean.model.CategoriesResult;
import com.solsator.fitzero.data.bean.model.CategoryInfo;
import com.solsator.fitzero.data.bean.model.CategoryResult;
import com.solsator.fitzero.data.bean.model.CategoryTraineeResult;
import com.solsator.fitzero.data.bean.model.CategoryV3;
import com.solsator.fitzero.data.bean.model.CertApplyCheckResult;
import com.solsator.fitzero.data.bean.model.CertInfoResult;
import com.solsator.fitzero.data.bean.model.CertStatusResult;
import com.solsator.fitzero.data.bean.model.ClassificationResponse;
import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.data.bean.model.DataCenter;
import com.solsator.fitzero.data.bean.model.FeaturedBlog;
import com.solsator.fitzero.data.bean.model.FeedDetailQuery;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.data.bean.model.FeedTimeLineQuery;
import com.solsator.fitzero.data.bean.model.LessonAllResources;
import com.solsator.fitzero.data.bean.model.MediaFeed;
import com.solsator.fitzero.data.bean.model.NewCategoryMsg;
import com.solsator.fitzero.data.bean.model.NotificationResult;
import com.solsator.fitzero.data.bean.model.PhoneTest;
import com.solsator.fitzero.data.bean.model.PlazaSelections;
import com.solsator.fitzero.data.bean.model.PromotionDetailModel;
import com.solsator.fitzero.data.bean.model.QiniuToken;
import com.solsator.fitzero.data.bean.model.RankList;
import com.solsator.fitzero.data.bean.model.ResetCategoryProgress;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.bean.model.SelectedFeed;
import com.solsator.fitzero.data.bean.model.SimpleUserResult;
import com.solsator.fitzero.data.bean.model.StickerGroupResult;
import com.solsator.fitzero.data.bean.model.Topic;
import com.solsator.fitzero.data.bean.model.TrainingLog;
import com.solsator.fitzero.data.bean.model.TrainingPlan;
import com.solsator.fitzero.data.bean.model.UserBindInfo;
import com.solsator.fitzero.data.bean.model.UserRecommend;
import com.solsator.fitzero.data.bean.model.UserRecommendedResult;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.retrofit.base.ApiCallAdapterFactory;
import com.solsator.fitzero.data.retrofit.base.ApiObservable;
import com.solsator.fitzero.data.retrofit.base.OkHttpFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Holds static state only; all access goes through the API field.
 */
public final class Solsator {
    /**
     * The trailing slash is required, because Retrofit's builder throws IllegalArgumentException
     * for a base URL that does not end in one. Paths without a leading slash are appended after
     * it.
     */
    private static final String BASE_URL = "https://api2.solsator.cn/";
    /**
     * Static fields initialize in textual order, so RETROFIT must stay above API. createService
     * reads RETROFIT, and if the order were swapped it would see null and class initialization
     * would fail.
     */
    private static final Retrofit RETROFIT = createRetrofit();
    /**
     * The one shared proxy, so every request uses the same client, converter and call adapter.
     */
    public static final Service API = createService(Service.class);

    /**
     * Private, so no instances exist and the class acts only as a holder for the static client.
     */
    private Solsator() {/* cannot be instantiated */}

    /**
     * Called once, from the RETROFIT initializer.
     */
    private static Retrofit createRetrofit() {
        // The converter decodes response bodies with the Gson from GsonUtils, so decoding follows
        // that instance's configuration. The call adapter factory is what allows Service methods
        // to return ApiObservable; without it, Retrofit rejects those methods with
        // IllegalArgumentException when they are first used.
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(OkHttpFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                .addCallAdapterFactory(ApiCallAdapterFactory.create())
                .build();
    }

    /**
     * Retrofit.create returns a dynamic proxy for the interface. Each method's annotations are
     * parsed on that method's first invocation, so a malformed declaration fails at that call
     * rather than at class load.
     */
    private static <T> T createService(Class<T> serviceClass) {
        // Throws IllegalArgumentException if serviceClass is not an interface.
        return RETROFIT.create(serviceClass);
    }

    /**
     * Some methods wrap their result in Resp and others return the bean or list directly, so the
     * expected body shape differs per endpoint and must be kept when a path changes. Methods
     * declared with Void yield no typed payload. Retrofit puts Query values into the URL and Field
     * values into a form body, and it skips null values for both, so a null String argument leaves
     * that key out instead of sending it empty.
     */
    public interface Service {

        /**
         * Form POST with the single phone field.
         */
        @FormUrlEncoded
        @POST("api/home/user/phone_test")
        ApiObservable<PhoneTest> checkPhoneExist(
                @Field("phone") String phone
        );

        /**
         * The account id goes under the key "uuid" here, while bindWithUuid sends its id under
         * "openid".
         */
        @FormUrlEncoded
        @POST("api/home/user/uuid_login_v2")
        ApiObservable<UserResult> loginByUuid(
                @Field("type") int type,        //类型. 1 weibo, 2 wx
                @Field("uuid") String uuid,     //授权用户的openID
                @Field("token") String token    //授权凭证token
        );

        /**
         * A POST with no parameters, so it has no FormUrlEncoded annotation; Retrofit rejects a
         * form-encoded method that declares no Field.
         */
        @POST("api2/home/user/around_users")
        ApiObservable<Resp<List<AroundUser>>> aroundUsers();

        /**
         * A POST without a form body: offset and limit go into the URL query string.
         */
        @POST("api2/home/user/around_user_lists")
        ApiObservable<Resp<List<AroundUser>>> aroundUserLists(
                @Query("offset") int offset,
                @Query("limit") int limit
        );

        /**
         * Signup, loginByPhone and updatePhonePassword all decode into UserResult.
         */
        @FormUrlEncoded
        @POST("api/home/user/phone_signup")
        ApiObservable<UserResult> signupByPhone(
                @Field("phone") String phone,       //手机号
                @Field("password") String password, //用户登录密码
                @Field("sms") String sms            //使用发送短信验证码时,返回的sms
        );

        /**
         * Only phone and password are sent, with no sms field.
         */
        @FormUrlEncoded
        @POST("api/home/user/phone_login")
        ApiObservable<UserResult> loginByPhone(
                @Field("phone") String phone,
                @Field("password") String password
        );

        /**
         * Sends the same three fields as signupByPhone, to a different path.
         */
        @FormUrlEncoded
        @POST("api/home/user/modify_password")
        ApiObservable<UserResult> updatePhonePassword(
                @Field("phone") String phone,
                @Field("password") String password,
                @Field("sms") String sms
        );

        /**
         * Uses the same path as bindWithUuid. The two methods differ in the form fields they send,
         * and type is the only field both share.
         */
        @FormUrlEncoded
        @POST("api/home/user/bind")
        ApiObservable<Void> bindWithPhone(
                @Field("type") int bindType,        //1:weibo   2:微信 3:手机号
                @Field("phone") String phone,
                @Field("password") String password,
                @Field("sms") String sms
        );

        /**
         * Besides type, sends openid, nick and token; a null nick is left out of the body.
         */
        @FormUrlEncoded
        @POST("api/home/user/bind")
        ApiObservable<Void> bindWithUuid(
                @Field("type") int bindType,        //1:weibo   2:微信 3:手机号
                @Field("openid") String uuid,       //授权用户的openID
                @Field("nick") String nick,         //绑定后的昵称
                @Field("token") String token        //accessToken
        );

        /**
         * Same path as unbindWithPhone, but sends type alone.
         */
        @FormUrlEncoded
        @POST("api/home/user/unbind")
        ApiObservable<Void> unbindWithUuid(
                @Field("type") int unbindType
        );

        /**
         * Adds the password field to the type sent by unbindWithUuid.
         */
        @FormUrlEncoded
        @POST("api/home/user/unbind")
        ApiObservable<Void> unbindWithPhone(
                @Field("type") int unbindType,
                @Field("password") String phonePwd  //手机号密码
        );

        /**
         * GET with no parameters.
         */
        @GET("api/home/user/get_bind")
        ApiObservable<UserBindInfo> getBindInfo();

        /**
         * Sends every map entry as a form field. Retrofit throws IllegalArgumentException for a
         * null map, a null key or a null value, so unset entries must be removed before the call.
         */
        @FormUrlEncoded
        @POST("api/home/user/modify")
        ApiObservable<UserResult> updateUserInfo(@FieldMap Map<String, String> params);

        /**
         * Sends offset and limit as form fields with a CacheTime header of 5m.
         */
        @Headers("CacheTime:5m")
        @FormUrlEncoded
        @POST("api/home/series/query")
        ApiObservable<ArrayList<StickerGroupResult>> getChartletStickerGroups(
                @Field("offset") int offset,
                @Field("limit") int limit
        );

        /**
         * Same shape and header as getChartletStickerGroups; only the path differs.
         */
        @Headers("CacheTime:5m")
        @FormUrlEncoded
        @POST("api/home/theme/query")
        ApiObservable<ArrayList<StickerGroupResult>> getThemeStickerGroups(
                @Field("offset") int offset,
                @Field("limit") int limit
        );

        /**
         * Annotation order does not matter to Retrofit. The header value here is 0s.
         */
        @GET("api/home/user_badges/query")
        @Headers("CacheTime:0s")
        ApiObservable<BadgeQuery> getBadges(@Query("uid") String uid);

        /**
         * The phone number travels as a query parameter, and the call yields no payload.
         */
        @GET ("api/home/user/request_sms")
        ApiObservable<Void> getSms(@Query("phone") String phone);

        /**
         * 查询用户相关联系人的推荐信息
         */
        @Headers("CacheTime:5m")
        @FormUrlEncoded
        @POST("api/home/user/RecommendUsers")
        ApiObservable<UserRecommend> getRecommendedUsers(
                @Field("phones") String phones,
                @Field("uid") String uid,
                @Field("access_token") String access_token
        );

        /**
         * Three methods post to this path. Each sends offset plus exactly one filter field (q,
         * phones or weibo_ids). This one is the only one declared to return an ArrayList.
         */
        @FormUrlEncoded
        @POST("api/home/user/query")
        ApiObservable<ArrayList<UserRecommendedResult>> findUsersByKeyword(
                @Field("offset") int offset,
                @Field("q") String q
        );

        /**
         * As the parameter name says, all phone numbers go in one string separated by commas.
         */
        @FormUrlEncoded
        @POST("api/home/user/query")
        ApiObservable<List<UserRecommendedResult>> findUsersByPhones(
                @Field("offset") int offset,
                @Field("phones") String phones_seperate_by_comma
        );

        /**
         * Same as findUsersByPhones, but filters by the weibo_ids field.
         */
        @FormUrlEncoded
        @POST("api/home/user/query")
        ApiObservable<List<UserRecommendedResult>> findUsersByWeiboId(
                @Field("offset") int offset,
                @Field("weibo_ids") String weibo_ids
        );

        /**
         * 获取达人列表
         */
        @Headers("CacheTime:0s")
        @GET("api/home/user/master_user_lists")
        ApiObservable<Resp<ArrayList<UserRecommendedResult>>> getTarentoList();

        /**
         * The target is identified by uniqid under the key to_uniqid, the same key unfollowUser
         * uses.
         */
        @FormUrlEncoded
        @POST("api/home/relation/follow_by_uniqid")
        ApiObservable<Void> followUser(@Field("to_uniqid") String followinf_uniqid);

        /**
         * Mirrors followUser, with a different path.
         */
        @FormUrlEncoded
        @POST("api/home/relation/unfollow_by_uniqid")
        ApiObservable<Void> unfollowUser(@Field("to_uniqid") String followinf_uniqid);

        /**
         * Lists the users uid follows, starting at offset.
         */
        @GET("api/home/relation/following")
        @Headers("CacheTime:0s")
        ApiObservable<ArrayList<SimpleUserResult>> getUserIdols(
                @Query("offset") int offset,
                @Query("uid") String uid
        );

        /**
         * Same parameters as getUserIdols, on the follower path.
         */
        @GET("api/home/relation/follower")
        @Headers("CacheTime:0s")
        ApiObservable<ArrayList<SimpleUserResult>> getUserFans(
                @Query("offset") int offset,
                @Query("uid") String uid
        );

        /**
         * A POST with no fields, so it has no FormUrlEncoded annotation.
         */
        @POST("api/home/user/logout")
        ApiObservable<Void> logout();

        /**
         * 七牛token
         */
        @GET("api/home/qiniu/token")
        ApiObservable<QiniuToken> getQiniuToken();

//---------------------------------------- new feed API ----------------------------------------//
        @FormUrlEncoded
        @Headers("CacheTime:5m")
        @POST("api/home/story/hot_story")
        ApiObservable<ArrayList<SelectedFeed>> getSelectedFeeds(
                @Field("offset") int offset,
                @Field("reced_at") long reced_at
        );

        /**
         * Takes a numeric long id, the same kind of id reportFeed sends.
         */
        @FormUrlEncoded
        @POST("api/home/story/delete")
        ApiObservable<Void> deleteFeed(
                @Field("id") long id
        );

        /**
         * Same path and query key as getFeedDetail, but decoded into BlogDetail instead of
         * FeedDetailQuery.
         */
        @GET("api/home/feed/detail")
        @Headers("CacheTime:0s")
        ApiObservable<BlogDetail> getBlogDetail(@Query("feed_uid") String feed_uid);

        /**
         * Its 30m CacheTime is the longest value used in this interface; the others use 5m or 0s.
         */
        @GET("api2/home/topic/hotlist")
        @Headers("CacheTime:30m")
        ApiObservable<Resp<ArrayList<Topic>>> getHotList();

        /**
         * Paged by offset alone and has no CacheTime header, unlike getFeedLikers.
         */
        @GET("api/home/feed/comment")
        ApiObservable<List<Comment>> getFeedComments(
                @Query("feed_uid") String feedUid,
                @Query("offset") int offset
        );

        /**
         * A form POST that sends uid, offset and limit.
         */
        @FormUrlEncoded
        @Headers("CacheTime:0s")
        @POST("api/home/story/user_story")
        ApiObservable<ArrayList<MediaFeed>> getMediaFeeds(
                @Field("uid") String uid,
                @Field("offset") int offset,
                @Field("limit") int limit
        );

        /**
         * Same query keys as getFeedComments, with a 0s CacheTime header.
         */
        @Headers("CacheTime:0s")
        @GET("api/home/feed/like")
        ApiObservable<ArrayList<SimpleUserResult>> getFeedLikers(
                @Query("feed_uid") String feedUid,
                @Query("offset") int offset
        );

        /**
         * Besides offset, sends faved_at as a long value.
         */
        @GET("api/home/feed/get_fav")
        @Headers("CacheTime:0s")
        ApiObservable<FeedTimeLineQuery> getUserFavourites(
                @Query("uid") String uid,
                @Query("offset") int offset,
                @Query("faved_at") long faved_at
        );

        /**
         * Sends hb_data_version as a String here, while getLessonV3 and both getLessonAllResources
         * overloads send it as a long.
         */
        @FormUrlEncoded
        @POST("api/home/notification/new_category_msg")
        ApiObservable<Resp<NewCategoryMsg>> getNewCategoryMsg(@Field("hb_data_version") String version);

        /**
         * All three fields are Strings; any that is null is left out of the form body.
         */
        @FormUrlEncoded
        @POST("api/home/feed/city_feed")
        ApiObservable<Resp<FeedTimeLineQuery>> getCityFeed(
                @Field("citycode") String cityCode,
                @Field("adcode") String adCode,
                @Field("feed_id") String feedId);

        /**
         * Offset-only paging with a 5m CacheTime header.
         */
        @GET("api/home/feed/timeline")
        @Headers("CacheTime:5m")
        ApiObservable<FeedTimeLineQuery> getUserTimeline(@Query("offset") int offset);

        /**
         * Returns a bare list of FeedTimeLineItemModel, unlike getUserTimeline, which returns
         * FeedTimeLineQuery.
         */
        @GET("api/home/feed/user_timeline")
        @Headers("CacheTime:5m")
        ApiObservable<List<FeedTimeLineItemModel>> getUserProfileFeedTimeLine(@Query("uid") String uid,
                                                                              @Query("offset") int offset);

        /**
         * A leading slash makes Retrofit resolve the path from the host root and drop any path in
         * the base URL. That is harmless while BASE_URL's path is just "/", but these absolute
         * paths would skip any segment added to it later.
         */
        @GET("/api/home/plaza/blogs")
        @Headers("CacheTime:0s")
        ApiObservable<Resp<FeaturedBlog>> getFeaturedBlogs(@Query("id") String id);

        /**
         * Same Banner list type as getUserProfileActivity, on a different path.
         */
        @GET("api/home/plaza/notice")
        ApiObservable<Resp<List<PlazaSelections.Banner>>> getPlazaAds();

        /**
         * Only PlazaSelections is fetched here; the Banner lists come from getPlazaAds and
         * getUserProfileActivity.
         */
        @GET("api/home/plaza/query_v3")
        @Headers("CacheTime:5m")
        ApiObservable<Resp<PlazaSelections>> getPlazaSelections();

        /**
         * Returns Banner entries like getPlazaAds.
         */
        @GET("api/home/plaza/personal")
        ApiObservable<Resp<List<PlazaSelections.Banner>>> getUserProfileActivity();

        /**
         * A null lastId drops last_id from the query, while the int parameters are always sent.
         */
        @GET("api/home/feed/new_feed")
        @Headers("CacheTime:0s")
        ApiObservable<FeedTimeLineQuery> getLatestFeeds(
                @Query("offset") int offset,
                @Query("limit") int limit,
                @Query("last_id") String lastId,
                @Query("type") int feedType
        );

        /**
         * Same request as getBlogDetail, decoded into FeedDetailQuery.
         */
        @GET("api/home/feed/detail")
        @Headers("CacheTime:0s")
        ApiObservable<FeedDetailQuery> getFeedDetail(@Query("feed_uid") String feedUid);

        /**
         * Sends one feed_uid form field; unlikeFeed sends the same field to del_like.
         */
        @FormUrlEncoded
        @POST("api/home/feed/add_like")
        ApiObservable<Void> likeFeed(
                @Field("feed_uid") String feedUid
        );

        /**
         * Counterpart of likeFeed.
         */
        @FormUrlEncoded
        @POST("api/home/feed/del_like")
        ApiObservable<Void> unlikeFeed(
                @Field("feed_uid") String feedUid
        );

        /**
         * Sends the feed's long id under the key id.
         */
        @FormUrlEncoded
        @POST("api/home/story/report")
        ApiObservable<Void> reportFeed(
                @Field("id") long reportFeedId
        );

        /**
         * Offset-paged with a 0s CacheTime header.
         */
        @GET("api/home/notification/official")
        @Headers("CacheTime:0s")
        ApiObservable<List<AlertOfficial>> getAlertOfficial(@Query("offset") int offset);

        /**
         * The atType argument goes out under the key type.
         */
        @FormUrlEncoded
        @Headers("CacheTime:0s")
        @POST("api/home/notification/remindlist")
        ApiObservable<AlertListQuery> getAlertList(
                @Field("type") int atType
        );

        /**
         * All three fields are longs, so they are form-encoded as decimal integers.
         */
        @FormUrlEncoded
        @Headers("CacheTime:0s")
        @POST("api/home/notification/queryByType_v2")
        ApiObservable<List<NotificationResult>> getNotificationList(
                @Field("type") long type,
                @Field("since") long since,
                @Field("offset") long offset
        );

        /**
         * Sends the int id as a form field.
         */
        @FormUrlEncoded
        @Headers("CacheTime:0s")
        @POST("api/home/activity/query")
        ApiObservable<PromotionDetailModel> getPromotionDetail(@Field("id") int id);

        /**
         * Sends k, order, offset and limit to the theme path.
         */
        @FormUrlEncoded
        @Headers("CacheTime:0s")
        @POST("api/home/feed/theme")
        ApiObservable<FeedTimeLineQuery> getPromotionDetailFeedThemeList(
                @Field("k") int k,
                @Field("order") int order,
                @Field("offset") int offset,
                @Field("limit") int limit
        );

        /**
         * Like getPromotionDetailFeedThemeList, but posts to the tag path and adds a type field.
         */
        @FormUrlEncoded
        @Headers("CacheTime:0s")
        @POST("api/home/feed/tag")
        ApiObservable<FeedTimeLineQuery> getPromotionDetailFeedTagList(
                @Field("k") int k,
                @Field("type") int type,
                @Field("order") int order,
                @Field("offset") int offset,
                @Field("limit") int limit
        );

        /**
         * 获取我的训练计划
         */
        @GET("api/home/plan/get_my_plan")
        @Headers("CacheTime:0s")
        ApiObservable<TrainingPlan> getMyPlan();

        // 获取数据中心
        @GET("api2/home/datacenter/index")
        @Headers("CacheTime:0s")
        ApiObservable<Resp<DataCenter>> getDataCenter();

        // 获取训练日志
        @GET("api2/home/datacenter/training_log")
        @Headers("CacheTime:0s")
        ApiObservable<Resp<TrainingLog>> getTrainingLog(@Query("week") String week);

        //设置经纬度
        @FormUrlEncoded
        @POST("api2/home/user/modify_lgt_lat")
        ApiObservable<Void> modifyLgtLat(
                @Field("lgt") double lgt,
                @Field("lat") double lat
        );

        //分贡查询
        @Headers("CacheTime:0s")
        @GET("api/home/rank/recommend_ranking")
        ApiObservable<Resp<List<RankList>>> getContributeRankList(@Query("offset") int offset);

        //活力查询
        @Headers("CacheTime:0s")
        @GET("api/home/rank/popularity_ranking")
        ApiObservable<Resp<List<RankList>>> getPopularityRankList(@Query("offset") int offset);

        //训练时长查询
        @Headers("CacheTime:0s")
        @GET("api/home/rank/training_ranking")
        ApiObservable<Resp<List<RankList>>> getTrainingRankList();

        //好友分贡比较
        @Headers("CacheTime:0s")
        @GET("api/home/rank/friends_ranking")
        ApiObservable<Resp<List<RankList>>> getFriendsRankList();

//---------------------------------------- new feed API ----------------------------------------//


//---------------------------------------- category online API -----------------------------------//
        //获取所有的课程
        @FormUrlEncoded
        @POST("api/home/category/query_v2")
        ApiObservable<ArrayList<CategoriesResult>> getAllSubjects(
                @Field("offset") int offset,
                @Field("effect") int effect,
                @Field("apparatus") int apparatus,
                @Field("body_part") int body_part
        );

        //获取所有的课程
        @GET("/api/home/category/query_v3")
        @Headers("CacheTime:0s")
        ApiObservable<CategoryV3> getAllCategory(
                @Query("body_part") String bodyPart,
                @Query("level") String level,
                @Query("apparatus") String apparatus,
                @Query("offset") int offset,
                @Query("limit") int limit
        );

        /**
         * Sends the category id as a long query value to get_v2.
         */
        @GET("api/home/category/get_v2")
        @Headers("CacheTime:0s")
        ApiObservable<CategoryInfo> getCategoryInfo(@Query("id") long categoryId);

        /**
         * 获取我报名的所有课程
         */
        @Headers("CacheTime:0s")
        @GET("api/home/category/enrolling_v3")
        ApiObservable<List<CategoryResult>> getEnrolledSubjects();

        /**
         * 新课程推荐
         */
        @FormUrlEncoded
        @Headers("CacheTime:0s")
        @POST("/api/home/category/recommend")
        ApiObservable<CategoryV3> getRecommendLessons(
                @Field("gender") String bodyPart,       //性别
                @Field("purpose") String purpose,       //目标
                @Field("level") String level,           //等级
                @Field("birthday") String birthday,     //出生日期
                @Field("height") String height,
                @Field("weight") String weight
        );

        /**
         * @param offset 课程的分页
         */
        @GET("api/home/lesson/get")
        @Headers("CacheTime:0s")
        ApiObservable<CategoryResult> getCategoryLesson(
                @Query("category_id") long categoryId,
                @Query("index") int offset
        );

        /**
         * 获取新版课程
         */
        @GET("api/home/category/get_v3")
        @Headers("CacheTime:0s")
        ApiObservable<Resp<CategoryResult>> getCategoryLessonV3(@Query("id") long categoryId);

        /**
         * 发送训练动态
         */
        @GET("api/home/lesson/training_feed")
        ApiObservable<Void> postTrainingTextFeed(@Query("ul_id") long ulId);

        /**
         * 计划课程接口
         *
         * @param offset 课程的分页
         */
        @GET("api/home/lesson/get")
        @Headers("CacheTime:0s")
        ApiObservable<CategoryResult> getPlanLesson(
                @Query("plan_id") long planId,
                @Query("lesson_id") long lessonId,
                @Query("index") int offset
        );

        /**
         * Decodes into TimeLineManagerModel from the video player component, using lessonId plus
         * hb_data_version.
         */
        @GET("api/home/lesson/get_script")
        @Headers("CacheTime:0s")
        ApiObservable<TimeLineManagerModel> getLessonV3(
                @Query("id") long lessonId,
                @Query("hb_data_version") long version
        );

        /**
         * Overloaded with the next method; Java picks between them by argument count. This one
         * sends plan_id and index, the other sends category_id, and both send hb_data_version to
         * the same path.
         */
        @GET("api/home/lesson/resource_list")
        @Headers("CacheTime:0s")
        ApiObservable<LessonAllResources> getLessonAllResources(
                @Query("plan_id") long planId,
                @Query("index") long index,
                @Query("hb_data_version") long version
        );

        /**
         * The two-argument overload, for lookups by category.
         */
        @GET("api/home/lesson/resource_list")
        @Headers("CacheTime:0s")
        ApiObservable<LessonAllResources> getLessonAllResources(
                @Query("category_id") long categoryId,
                @Query("hb_data_version") long version
        );

        /**
         * courseId is sent under the key id; unregisterSubject sends the same field to a different
         * path.
         */
        @FormUrlEncoded
        @POST("api/home/category/register")
        ApiObservable<Void> registerSubject(@Field("id") long courseId);

        @FormUrlEncoded
        @POST("api/home/category/unregister")
        ApiObservable<Void> unregisterSubject(@Field("id") long courseId);

        /**
         * 获取课程的训练者
         */
        @GET("api/home/category/trainees")
        ApiObservable<ArrayList<CategoryTraineeResult>> getSubjectTrainees(
                @Query("offset") int offset,
                @Query("id") long id
        );

        //获得某一课程
        @FormUrlEncoded
        @POST("api/home/category/query_v2")
        ApiObservable<ArrayList<CategoriesResult>> getOneSubject(@Field("id") long id);

        //获得最新的课程
        @Headers("CacheTime:0s")
        @GET("/api/home/category/query_v3?is_new=1")
        ApiObservable<CategoryV3> getLatestCategory();

        /**
         * 获得精选分类的课程
         */
        @Headers("CacheTime:0s")
        @GET("/api/home/category/query_v3")
        ApiObservable<ClassificationResponse> getSortCategory(@Query("classification") String classification);


        /**
         * 获取教练认证申请条件
         */
        @GET("api/home/certapply/applycheck")
        ApiObservable<CertApplyCheckResult> getCertificationApply();

        /**
         * 查询教练证书认证状态
         */
        @GET("api/home/cert/getstatus")
        ApiObservable<CertStatusResult> getCertificationStatus();

        /**
         * 获取其他用户的教练认证资料
         */
        @GET("api/home/cert/getverify")
        ApiObservable<CertInfoResult> getCertificationInfo(@Query("user_id") String user_id);

        /**
         * 重置 Category 进度
         */
        @GET("api/home/category/reset_user_category")
        ApiObservable<ResetCategoryProgress> resetCategoryProgress(@Query("category_id") long categoryId);

        /**
         * 获取打卡动态列表
         */
        @GET("/api/home/feed/punch_list")
        @Headers("CacheTime:0s")
        ApiObservable<FeedTimeLineQuery> getPunchTimeline(
                @Query("id") long item_id,
                @Query("type") int item_type,
                @Query("offset") int offset,
                @Query("last_msgid") String lastMsgid
        );

        //获取所有课程列表
        @GET("api2/home/category/index")
        @Headers("CacheTime:0s")
        ApiObservable<Resp<AddSubject>> addSubjectData();

    }
}
