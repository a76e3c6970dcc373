/*
 * Retrofit declarations for account and social features: phone signup, SMS codes and login, uuid
 * login and account binding, profile edits and registration steps, location reports, user detail
 * and badges, follow lists, feeds, certification status, running and training records by date,
 * recommended and nearby users, and blocking. Each method maps to one HTTP request built from its
 * annotations and emitted through an RxJava Observable. Methods returning Observable<Void> report
 * only success or an error; the others deliver a parsed model, which is wrapped in Resp everywhere
 * except getSms.
 */
package com.solsator.fitzero.data.network.service;

import com.solsator.fitzero.data.bean.model.ApplyCertCheckStatus;
import com.solsator.fitzero.data.bean.model.AroundUser;
import com.solsator.fitzero.data.bean.model.Badges;
import com.solsator.fitzero.data.bean.model.BlacklistUserData;
import com.solsator.fitzero.data.bean.model.CertStatus;
import com.solsator.fitzero.data.bean.model.CertUserInfo;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.PhoneTest;
import com.solsator.fitzero.data.bean.model.RegisterStep;
import com.solsator.fitzero.data.bean.model.RequestSMSResult;
import com.solsator.fitzero.data.bean.model.TrainingRecord;
import com.solsator.fitzero.data.bean.model.TrainingTimelineModel;
import com.solsator.fitzero.data.bean.model.UserBindInfo;
import com.solsator.fitzero.data.bean.model.UserRecommend;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.bean.model.Resp;

import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface UserService {

    /**
     * Password and SMS code travel as form fields in the POST body, not in the URL.
     */
    @FormUrlEncoded
    @POST("api/home/user/phone_signup")
    Observable<Resp<UserResult>> signupByPhone(@Field("phone") String phone,
                                               @Field("password") String password,
                                               @Field("sms") String sms);

    /**
     * Unlike most calls here, the phone and the NECaptchaValidate value go in the query string,
     * the caller sets Cache-Control, and the reply is parsed as RequestSMSResult with no Resp
     * wrapper.
     */
    @GET("api/home/user/request_sms")
    Observable<RequestSMSResult> getSms(@Header("Cache-Control") String cacheControl,
                                        @Query("phone") String phoneNumber,
                                        @Query("NECaptchaValidate") String validate);

    /**
     * testPhoneExist POSTs and returns a PhoneTest body, while checkPhoneExist below GETs and
     * reports only success or an error.
     */
    @FormUrlEncoded
    @POST("api/home/user/phone_test")
    Observable<Resp<PhoneTest>> testPhoneExist(@Field("phone") String phone);

    @GET("api/home/user/check_phone")
    Observable<Void> checkPhoneExist(@Query("phone") String phone);

    /**
     * Phone and code both go in the query string; with a Void result the outcome is carried only
     * by success versus error.
     */
    @GET("api/home/user/check_code")
    Observable<Void> checkSmsCodeCorrect(@Query("phone") String phone, @Query("sms") String sms);

    @FormUrlEncoded
    @POST("api/home/user/phone_login")
    Observable<Resp<UserResult>> loginByPhone(@Field("phone") String phone,
                                              @Field("password") String password);

    /**
     * The int type is sent as decimal text beside uuid and token in the form body.
     */
    @FormUrlEncoded
    @POST("api/home/user/uuid_login_v2")
    Observable<Resp<UserResult>> loginByUuid(@Field("type") int uuidType,
                                             @Field("uuid") String uuid,
                                             @Field("token") String token);


    /**
     * bindWithUuid and bindWithPhone post to the same endpoint with different field sets, told
     * apart by the type value and which fields are present; the uuid argument is sent under the
     * key openid.
     */
    @FormUrlEncoded
    @POST("api/home/user/bind")
    Observable<Void> bindWithUuid(@Field("type") int uuidType,
                                  @Field("openid") String uuid,
                                  @Field("nick") String nickName,
                                  @Field("token") String token);

    @FormUrlEncoded
    @POST("api/home/user/bind")
    Observable<Void> bindWithPhone(@Field("type") int bindType,
                                   @Field("phone") String phone,
                                   @Field("password") String password,
                                   @Field("sms") String sms);

    @GET("api/home/user/get_bind")
    Observable<Resp<UserBindInfo>> getBindInfo();

    /**
     * Issues exactly the same request as getBindInfo.
     */
    @GET("api/home/user/get_bind")
    Observable<Resp<UserBindInfo>> getAccountBindInfo();

    /**
     * Both unbind variants share one endpoint; only the phone variant sends a password.
     */
    @FormUrlEncoded
    @POST("api/home/user/unbind")
    Observable<Void> unbindWithPhone(@Field("type") int bindType, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/home/user/unbind")
    Observable<Void> unbindWithUuid(@Field("type") int bindType);

    @FormUrlEncoded
    @POST("api/home/user/modify_password")
    Observable<Resp<UserResult>> updatePhonePassword(@Field("phone") String phone,
                                                     @Field("password") String password,
                                                     @Field("sms") String sms);

    @FormUrlEncoded
    @POST("api/home/user/register_check_username")
    Observable<Void> checkUserName(@Field("username") String username);

    /**
     * The same register_step path is read with GET here and written with POST by
     * updateRegisterStep.
     */
    @GET("api/home/user/register_step")
    Observable<Resp<RegisterStep>> checkRegisterStep();

    @FormUrlEncoded
    @POST("api/home/user/register_step")
    Observable<Void> updateRegisterStep(@Field("step") int step);

    @FormUrlEncoded
    @POST("api/home/user/modify")
    Observable<Resp<UserResult>> updateUserInfo(@FieldMap Map<String, String> map);

    /**
     * Longitude comes first in both the signature and the fields; since both are double, swapped
     * arguments would still compile.
     */
    @FormUrlEncoded
    @POST("api2/home/user/report_location")
    Observable<Void> modifyLgtLat(@Field("lgt") double lgt, @Field("lat") double lat);

    /**
     * No parameters, so this POST carries an empty body.
     */
    @POST("api/home/user/logout")
    Observable<Void> logout();

    /**
     * Besides uid, each int argument becomes its own query value and, being primitive, is always
     * present.
     */
    @GET("api/home/user/get_v2")
    Observable<Resp<UserResult>> getUserDetail(@Query("uid") String uid,
                                               @Query("user") int user,
                                               @Query("badges") int badges,
                                               @Query("training") int trainingSummary,
                                               @Query("enrollings") int enrollings,
                                               @Query("recent_seven_days") int isContainRecentSevenDays);

    @GET("api/home/v2/user/badges")
    Observable<Resp<List<Badges>>> getUserBadges(@Query("uid") String uid);

    /**
     * Both follow lists page by offset for one uid; a null uid is dropped from the query.
     */
    @GET("api/home/relation/following")
    Observable<Resp<List<UserResult>>> getUserIdols(@Query("offset") int offset, @Query("uid") String uid);

    @GET("api/home/relation/follower")
    Observable<Resp<List<UserResult>>> getUserFans(@Query("offset") int offset, @Query("uid") String uid);

    /**
     * Follow and unfollow name the target by to_uniqid in the form body.
     */
    @FormUrlEncoded
    @POST("api/home/relation/follow_by_uniqid")
    Observable<Void> followUser(@Field("to_uniqid") String targetUid);

    @FormUrlEncoded
    @POST("api/home/relation/unfollow_by_uniqid")
    Observable<Void> unfollowUser(@Field("to_uniqid") String targetUid);

    /**
     * The fan's id is URL-encoded into the path of a DELETE; a null id is rejected when the
     * request is built.
     */
    @DELETE("api/home/fans/{uid}")
    Observable<Void> removeFans(@Path("uid") String fansId);

    /**
     * The path already holds type=image, and Retrofit appends the declared queries after it, e.g.
     * uid 42, offset 0, limit 20 gives ?type=image&uid=42&offset=0&limit=20.
     */
    @GET("api/home/v3/feed/user_timeline?type=image")
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getMediaFeeds(@Query("uid") String uid,
                                                                       @Query("offset") int offset,
                                                                       @Query("limit") int limit);

    /**
     * last_feed_uid is left off the URL when null, while offset and limit are always sent.
     */
    @GET("api/home/v3/feed/timeline")
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getUserTimeline(@Query("offset") int offset,
                                                                         @Query("limit") int limit,
                                                                         @Query("last_feed_uid") String lastFeedUid);

    /**
     * The three certification calls are plain GETs; only getCertificationInfo names a user, under
     * the key user_id.
     */
    @GET("api/home/cert/getverify")
    Observable<Resp<CertUserInfo>> getCertificationInfo(@Query("user_id") String uid);

    @GET("api/home/cert/getstatus")
    Observable<Resp<CertStatus>> getCertificationStatus();

    @GET("api/home/certapply/applycheck")
    Observable<Resp<ApplyCertCheckStatus>> getCertificationApply();


    /**
     * Each of the four record calls sends its long date as decimal text; the detail variants use
     * the same date under a /detail path.
     */
    @GET("api/home/user/data/run")
    Observable<Resp<List<TrainingRecord>>> getRunningRecord(@Query("date") long date);

    @GET("api/home/user/data/run/detail")
    Observable<Resp<List<TrainingRecord>>> getRunningRecordDetail(@Query("date") long date);

    @GET("api/home/user/data/training")
    Observable<Resp<List<TrainingRecord>>> getTrainingRecord(@Query("date") long date);

    @GET("api/home/user/data/training/detail")
    Observable<Resp<List<TrainingRecord>>> getTrainingRecordDetail(@Query("date") long date);

    @GET("api/home/user/data/punch_node")
    Observable<Resp<TrainingTimelineModel>> getTrainingTimeline();

    /**
     * Phones, uid and access_token all travel in the query string; the phone list is one String,
     * so joining it is up to the caller.
     */
    @GET("api/home/user/RecommendUsers")
    Observable<Resp<UserRecommend>> getRecommendedUsers(@Query("phones") String phoneList,
                                                        @Query("uid") String openUid,
                                                        @Query("access_token") String token);

    /**
     * findUsersByPhones and findUsersByWeiboId hit the same query endpoint and differ only in
     * sending phones or weibo_ids.
     */
    @GET("api/home/user/query")
    Observable<Resp<List<UserResult>>> findUsersByPhones(@Query("offset") int offset,
                                                         @Query("phones") String phoneList);

    @GET("api/home/user/query")
    Observable<Resp<List<UserResult>>> findUsersByWeiboId(@Query("offset") int offset,
                                                          @Query("weibo_ids") String weiboIdList);

    /**
     * aroundUserLists pages by offset and limit, while aroundUsers below takes no arguments.
     */
    @GET("api2/home/user/around_user_lists")
    Observable<Resp<List<AroundUser>>> aroundUserLists(@Query("offset") int offset, @Query("limit") int limit);

    @GET("api2/home/user/around_users")
    Observable<Resp<List<AroundUser>>> aroundUsers();

    /**
     * Block and unblock are bodiless POSTs on the user's path; fetchBlacklist reads the blocked
     * users.
     */
    @POST("api/home/users/{uid}/block")
    Observable<Void> blockUser(@Path("uid") String uid);

    @POST("api/home/users/{uid}/unblock")
    Observable<Void> unBlockUser(@Path("uid") String uid);

    @GET("api/home/users/blocklist")
    Observable<Resp<List<BlacklistUserData>>> fetchBlacklist();

}
