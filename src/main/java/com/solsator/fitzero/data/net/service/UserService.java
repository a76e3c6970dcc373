/*
 * Declares account, follow, location, certification and profile-media HTTP endpoints as a Retrofit
 * interface, and each call on a generated proxy returns an ApiObservable typed by the expected
 * body. Most paths are relative and resolve against the base URL of the Retrofit instance that
 * creates the proxy. The two WeChat calls carry absolute URLs, which Retrofit uses in place of
 * that base. Several methods share one path and differ only in the form fields they send, so the
 * field names alone tell those requests apart. Some methods add a CacheTime header whose handling
 * lies outside this interface.
 */
package com.solsator.fitzero.data.net.service;

import com.solsator.fitzero.component.thirdparty.wechat.WeChatAuthData;
import com.solsator.thirdparty.auth.user.WeChatUser;
import com.solsator.fitzero.data.bean.model.ApplyCertCheckStatus;
import com.solsator.fitzero.data.bean.model.AroundUser;
import com.solsator.fitzero.data.bean.model.BadgeQuery;
import com.solsator.fitzero.data.bean.model.CertStatus;
import com.solsator.fitzero.data.bean.model.CertUserInfo;
import com.solsator.fitzero.data.bean.model.FeedTimeLineQuery;
import com.solsator.fitzero.data.bean.model.PhoneTest;
import com.solsator.fitzero.data.bean.model.RegisterStep;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.bean.model.UserBindInfo;
import com.solsator.fitzero.data.bean.model.UserMediaModel;
import com.solsator.fitzero.data.bean.model.UserRecommend;
import com.solsator.fitzero.data.bean.model.UserRecommendedResult;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.bean.vo.MediaFeed;
import com.solsator.fitzero.data.retrofit.base.ApiObservable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserService {

    @FormUrlEncoded
    @POST("api/home/user/unbind")
    ApiObservable<Void> unbindWithPhone(@Field("type") int type,
                                        @Field("password") String password);

    /**
     * Posts type, openid, nick and token to the same bind path as bindWithPhone, so only the field
     * names distinguish the two requests.
     */
    @FormUrlEncoded
    @POST("api/home/user/bind")
    ApiObservable<Void> bindWithUuid(@Field("type") int type,
                                     @Field("openid") String openid,
                                     @Field("nick") String nick,
                                     @Field("token") String token);

    /**
     * Phone binding needs the sms code alongside phone and password in the same form post; type is
     * sent as its int value.
     */
    @FormUrlEncoded
    @POST("api/home/user/bind")
    ApiObservable<Void> bindWithPhone(@Field("type") int type,
                                      @Field("phone") String phone,
                                      @Field("password") String password,
                                      @Field("sms") String sms);

    @FormUrlEncoded
    @POST("api/home/user/unbind")
    ApiObservable<Void> unbindWithUuid(@Field("type") int type);

    /**
     * Same path as getAccountBindInfo, but it goes out without the CacheTime:0s header that the
     * other method adds.
     */
    @GET("api/home/user/get_bind")
    ApiObservable<UserBindInfo> getBindInfo();

    /**
     * 账户管理不需要使用缓存
     */
    @GET("api/home/user/get_bind")
    @Headers("CacheTime:0s")
    ApiObservable<UserBindInfo> getAccountBindInfo();


    /**
     * Retrofit keeps the fixed grant_type parameter already in this absolute URL and appends
     * appid, secret and code after it; the response is parsed into WeChatAuthData.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token?grant_type=authorization_code")
    ApiObservable<WeChatAuthData> getWeChatAuthData(@Query("appid") String appId,
                                                    @Query("secret") String appSecret,
                                                    @Query("code") String code);

    /**
     * The template ends in a bare question mark with no parameters, and Retrofit appends
     * access_token and openid after it.
     */
    @GET("https://api.weixin.qq.com/sns/userinfo?")
    ApiObservable<WeChatUser> getWeChatUser(@Query("access_token") String access_token,
                                            @Query("openid") String openId);

    @POST("api/home/user/logout")
    ApiObservable<Void> logout();

    /**
     * testPhoneExist posts the phone as a form field and gets a PhoneTest body. checkPhoneExist
     * below sends the phone as a URL query and has a Void body, so its answer comes only from
     * whether the observable succeeds or fails.
     */
    @FormUrlEncoded
    @POST("api/home/user/phone_test")
    ApiObservable<PhoneTest> testPhoneExist(@Field("phone") String phone);

    @GET("api/home/user/check_phone")
    ApiObservable<Void> checkPhoneExist(@Query("phone") String phone);

    @FormUrlEncoded
    @POST("api/home/user/phone_login")
    ApiObservable<UserResult> loginByPhone(@Field("phone") String phone,
                                           @Field("password") String password);

    @FormUrlEncoded
    @POST("api/home/user/phone_signup")
    ApiObservable<UserResult> signupByPhone(@Field("phone") String phone,
                                            @Field("password") String password,
                                            @Field("sms") String sms);

    /**
     * Third-party login posts type, uuid and token to a versioned path and returns the same
     * UserResult shape as loginByPhone.
     */
    @FormUrlEncoded
    @POST("api/home/user/uuid_login_v2")
    ApiObservable<UserResult> loginByUuid(@Field("type") int type,
                                          @Field("uuid") String uuid,
                                          @Field("token") String token);

    /**
     * Each map entry becomes its own form field, so the caller decides which profile fields are
     * sent. Retrofit rejects a null map, key or value with IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("api/home/user/modify")
    ApiObservable<UserResult> updateUserInfo(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/home/user/modify_password")
    ApiObservable<UserResult> updatePhonePassword(@Field("phone") String phone,
                                                  @Field("password") String password,
                                                  @Field("sms") String sms);

    @FormUrlEncoded
    @POST("api/home/user/register_check_username")
    ApiObservable<Void> checkUserName(@Field("username") String username);

    /**
     * user, badges and training are sent as plain ints in the query, and the CacheTime:0s header
     * is set as in getAccountBindInfo.
     */
    @GET("api/home/user/get_v2")
    @Headers("CacheTime:0s")
    ApiObservable<UserResult> getUserDetail(@Query("uid") String uid,
                                            @Query("user") int user,
                                            @Query("badges") int badges,
                                            @Query("training") int training);

    /**
     * Follow and unfollow both name the target through the to_uniqid form field, whatever the Java
     * parameter is called.
     */
    @POST("api/home/relation/follow_by_uniqid")
    @FormUrlEncoded
    ApiObservable<Void> followUser(@Field("to_uniqid") String tag_id);

    @POST("api/home/relation/unfollow_by_uniqid")
    @FormUrlEncoded
    ApiObservable<Void> unfollowUser(@Field("to_uniqid") String to_uniqid);

    /**
     * phones travels as one string field, so any list of numbers must already be joined into it.
     * The request carries CacheTime:5m.
     */
    @FormUrlEncoded
    @POST("api/home/user/RecommendUsers")
    @Headers("CacheTime:5m")
    ApiObservable<UserRecommend> getRecommendedUsers(@Field("phones") String phones, @Field("uid") String uid,@Field("access_token")String token);

    /**
     * All three finders post to one query path and page with offset. The second field, phones,
     * weibo_ids or q, is the only difference; findUsersByKeyword sends its argument under q.
     */
    @FormUrlEncoded
    @POST("api/home/user/query")
    ApiObservable<List<UserRecommendedResult>> findUsersByPhones(@Field("offset") int offset,
                                                                 @Field("phones") String phones);

    @FormUrlEncoded
    @POST("api/home/user/query")
    ApiObservable<List<UserRecommendedResult>> findUsersByWeiboId(@Field("offset") int offset,
                                                                  @Field("weibo_ids") String weibo_ids);
    @FormUrlEncoded
    @POST("api/home/user/query")
    ApiObservable<List<UserResult>> findUsersByKeyword(@Field("offset") int offset,
                                                                  @Field("q") String weibo_ids);



    /**
     * Latitude and longitude go as form doubles under the api2 prefix, which the two around-user
     * calls also use.
     */
    @FormUrlEncoded
    @POST("api2/home/user/modify_lgt_lat")
    ApiObservable<Void> modifyLgtLat(@Field("lgt") double lgt,
                                     @Field("lat") double lat);

    @POST("api2/home/user/around_user_lists")
    ApiObservable<Resp<List<AroundUser>>> aroundUserLists(@Query("offset") int offset,
                                                          @Query("limit") int limit);

    @POST("api2/home/user/around_users")
    ApiObservable<Resp<List<AroundUser>>> aroundUsers();

    /**
     * The same register_step path is read by GET here and written by the form POST of step in
     * updateRegisterStep.
     */
    @GET("api/home/user/register_step")
    ApiObservable<RegisterStep> checkRegisterStep();

    @FormUrlEncoded
    @POST("api/home/user/register_step")
    ApiObservable<Void> updateRegisterStep(@Field("step") int step);

    @GET("api/home/user/request_sms")
    ApiObservable<Void> getSms(@Query("phone") String phone);

    @GET("api/home/cert/getstatus")
    ApiObservable<CertStatus> getCertificationStatus();

    @GET("api/home/certapply/applycheck")
    ApiObservable<ApplyCertCheckStatus> getCertificationApply();

    @GET("api/home/cert/getverify")
    ApiObservable<CertUserInfo> getCertificationInfo(@Query("user_id") String userId);

    /**
     * Follower and following lists page by offset for a given uid, and both send CacheTime:0s.
     */
    @GET("api/home/relation/follower")
    @Headers("CacheTime:0s")
    ApiObservable<List<UserResult>> getUserFans(@Query("offset") int offset,
                                           @Query("uid") String uid);

    @GET("api/home/relation/following")
    @Headers("CacheTime:0s")
    ApiObservable<List<UserResult>> getUserIdols(@Query("offset") int offset,
                                            @Query("uid") String uid);

    /**
     * Unlike the other list calls here it takes no uid; only offset selects the page, and it
     * carries CacheTime:5m.
     */
    @GET("api/home/feed/timeline") 
    @Headers("CacheTime:5m")
    ApiObservable<FeedTimeLineQuery> getUserTimeline(@Query("offset") int offset);


    @GET("api/home/user_badges/query")
    @Headers("CacheTime:5m")
    ApiObservable<BadgeQuery> getUserBadges(@Query("uid") String uid);

    /**
     * Both media calls post uid in a form body to read data. getMediaFeeds pages with offset and
     * limit, while getUserMedias takes only limit.
     */
    @FormUrlEncoded
    @POST("api/home/story/user_story")
    @Headers("CacheTime:0s")
    ApiObservable<ArrayList<MediaFeed>> getMediaFeeds(@Field("uid") String uid,
                                                               @Field("offset") int offset,
                                                               @Field("limit") int limit);
    @FormUrlEncoded
    @POST("api/home/feed/user_media")
    @Headers("CacheTime:0s")
    ApiObservable<ArrayList<UserMediaModel>>  getUserMedias(@Field("uid") String uid,@Field("limit") int limit);

}
