/*
 * Declares the user-facing HTTP calls for Retrofit: phone sign-in and sign-up with SMS codes,
 * account binding, following and blocking, nearby users, training and run records, profile updates
 * and certification. Every parameter travels as a URL query string, even on POST. Each method
 * returns an RxJava Observable that performs the request when subscribed. Replies decode through
 * Gson, mostly into a Resp wrapper; methods typed Observable<Void> report only success or failure.
 * Relative paths resolve against the endpoint configured on the Retrofit instance that creates
 * this interface.
 */
package com.solsator.fitzero.data.network.api;

import android.support.annotation.Nullable;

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

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * Paths beginning with a slash resolve from the host root rather than under any path segment of
 * the base URL, so the two path styles below differ when the endpoint has a path.
 */
public interface UserApi {

    @GET("user/blocks")
    Observable<Resp<List<BlacklistUserData>>> fetchBlacklist();

    /**
     * 登录接口
     */
    @POST("auth/signin_by_phone")
    Observable<Resp<UserResult>> loginByPhone(@Query("phone") String phone, @Query("password") String password);

    /**
     * The phone_code value is the SMS code sent to the phone, as requested through getSms; the
     * reply decodes into a UserResult just like loginByPhone.
     */
    @POST("signup2phone")
    Observable<Resp<UserResult>> signupByPhone(@Query("phone") String phone,
                                               @Query("password") String password,
                                               @Query("phone_code") String code);

    /**
     * Signs in with an identifier other than a phone; the int sent as type tells the server how to
     * read uuid and access_token.
     */
    @POST("session")
    Observable<Resp<UserResult>> loginByUuid(@Query("type") int uuidType, @Query("uuid") String uuid, @Query("access_token") String accessToken);

    @POST("user/phone")
    Observable<Void> bindWithPhone(@Query("type") int uuidType, @Query("phone") String phone, @Query("password") String password, @Query("phone_code") String phoneCode);

    /**
     * Sends the same type code as loginByUuid, plus an open_id value alongside the uuid and token.
     */
    @POST("user/bindings")
    Observable<Void> bindWithUuid(@Query("type") int uuidType, @Query("uuid") String uuid, @Query("access_token") String accessToken, @Query("open_id") String openid);

    @POST("user/check_username")
    Observable<Void> checkUserName(@Query("username") String username);

    /**
     * Paged by since_id and limit, the same pair that aroundUserLists takes.
     */
    @GET("media/timeline")
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getMediaFeeds(@Query("user_id") String userId,
                                                                       @Query("since_id") int sinceId,
                                                                       @Query("limit") int limit);

    /**
     * Shares its path with aroundUserLists; only the HTTP method and the paging parameters differ.
     */
    @POST("user/around")
    Observable<Resp<List<AroundUser>>> aroundUsers();

    @GET("user/around")
    Observable<Resp<List<AroundUser>>> aroundUserLists(@Query("since_id") int sinceId, @Query("limit") int limit);

    /**
     * Sends the device position as two doubles in the query, lat and lgt; nothing comes back but
     * success or failure.
     */
    @POST("log/user_location")
    Observable<Void> modifyLgtLat(@Query("lat") double lat, @Query("lgt") double lgt);

    @POST("user/follow")
    Observable<Void> followUser(@Query("userId") String userId);

    @POST("user/unfollow")
    Observable<Void> unfollowUser(@Query("userId") String userId);

    @POST("user/block")
    Observable<Void> blockUser(@Query("userId") String userId);

    @POST("user/unblock")
    Observable<Void> unBlockUser(@Query("userId") String userId);

    @POST("user/remove_fans")
    Observable<Void> removeFans(@Query("userId") String userId);

    @GET("/medal/users")
    Observable<Resp<List<Badges>>> getUserBadges(@Query("user_id") String userId);

    @GET("/records/training")
    Observable<Resp<List<TrainingRecord>>> getTrainingRecord(@Query("user_id") long userId);

    @GET("/records/training/timeline")
    Observable<Resp<TrainingTimelineModel>> getTrainingTimeline();

    @GET("/records/run")
    Observable<Resp<List<TrainingRecord>>> getRunningRecord(@Query("user_id") long userId);

    /**
     * Unlike most calls here, the reply is decoded straight into RequestSMSResult without the Resp
     * wrapper.
     */
    @POST("auth/request_sms")
    Observable<RequestSMSResult> getSms(@Query("phone") String phone, @Query("sms_type") String sms_type);

    /**
     * @param mobileCode 验证码
     */
    @POST("check_sms_code")
    Observable<Void> checkSmsCodeCorrect(@Query("phone") String phone, @Query("phone_code") String mobileCode);

    @POST("auth/test_phone")
    Observable<Resp<PhoneTest>> testPhoneExist(@Query("phone") String phone);

    @POST("check_phone_exist")
    Observable<Void> checkPhoneExist(@Query("phone") String phone);

    @POST("auth/update_password_by_phone")
    Observable<Resp<UserResult>> updatePhonePassword(@Query("phone") String phone, @Query("password") String password,@Query("phone_code") String code);

    @POST("login/clear")
    Observable<Void> logout();

    /**
     * Uses a relative path, while getTrainingTimeline reaches the same segments through a leading
     * slash; day_key carries the long passed as date.
     */
    @GET("records/training/timeline")
    Observable<Resp<List<TrainingRecord>>> getTrainingRecordDetail(@Query("day_key") final long date);

    /**
     * The parameter named date is sent as activity_id.
     */
    @GET("/records/run/timeline")
    Observable<Resp<List<TrainingRecord>>> getRunningRecordDetail(@Query("activity_id") final long date);

    @GET("user/detail")
    Observable<Resp<UserResult>> getUserDetail(@Query("user_id") String userId);

    @GET("user/fans")
    Observable<Resp<List<UserResult>>> getUserFans(@Query("since_id") int since_id, @Query("user_id") String userId);

    @GET("user/idols")
    Observable<Resp<List<UserResult>>> getUserIdols(@Query("since_id") int since_id, @Query("user_id") String userId);

    /**
     * Shares user/idols with getUserIdols but sends type and list instead; list is one string, so
     * several values must already be joined by the caller.
     */
    @GET("user/idols")
    Observable<Resp<List<UserResult>>> findUsersByPhones(@Query("type") int type, @Query("list") String list);

    @GET("user/idols")
    Observable<Resp<List<UserResult>>> findUsersByWeiboId(@Query("type") int type, @Query("list") String list);

    @POST("notification/fetch_notifications")
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getUserTimeline(@Query("since_id") int sinceId, @Query("user_id") String userId);

    /**
     * Each map entry becomes its own query parameter, so only the fields a caller puts in are
     * sent.
     */
    @POST("user/update_data")
    Observable<Resp<UserResult>> updateUserInfo(@QueryMap Map<String, String> queryMap);

    @GET("auth/session_status")
    Observable<Resp<RegisterStep>> checkRegisterStep();

    @POST("update_session_status")
    Observable<Void> updateRegisterStep(@Query("session_status") int registerStep);

    /**
     * Retrofit leaves out any query parameter whose value is null, so each of the three may be
     * omitted independently.
     */
    @GET("user/default_idols")
    Observable<Resp<UserRecommend>> getRecommendedUsers(@Nullable @Query("lat") String lat, @Nullable @Query("lgt") String lgt, @Nullable @Query("location") String location);

    @GET("user/bound_accounts")
    Observable<Resp<UserBindInfo>> getBindInfo();

    @POST("user/unbind")
    Observable<Void> unbindWithUuid(@Query("type") int type);

    @POST("user/unbind")
    Observable<Void> unbindWithPhone(@Query("type") int type, @Query("phone") String phone);

    @GET("user/bound_accounts")
    Observable<Resp<UserBindInfo>> getAccountBindInfo();

    @GET("user_verification/me")
    Observable<Resp<ApplyCertCheckStatus>> getCertificationApply();

    @GET("user_verification/account_infos")
    Observable<Resp<CertStatus>> getCertificationStatus();

    @GET("user_verification/user_infos")
    Observable<Resp<CertUserInfo>> getCertificationInfo(@Query("userId") String userId);

}
