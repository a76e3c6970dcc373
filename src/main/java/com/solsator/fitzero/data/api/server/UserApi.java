package com.solsator.fitzero.data.api.server;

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

/**
 * User endpoints. User ids are Strings here, unlike the long userId in FeedApi.getPunchTimeline.
 */
public interface UserApi {

    /**
     * Follow user.
     *
     * @param userId User id
     * @return HttpResponse
     */
    ApiObservable<Void> followUser(String userId);

    /**
     * Unfollow user.
     *
     * @param userId User id
     * @return HttpResponse
     */
    ApiObservable<Void> unfollowUser(String userId);

    /**
     * Longitude comes first, then latitude. Both are doubles, so a swapped pair compiles without
     * warning.
     */
    ApiObservable<Void> modifyLgtLat(double longitude, double latitude);

    /**
     * Register by phone number.
     *
     * @param phoneNumber Phone number
     * @param smsCode     Sms code
     * @param password    password
     * @return UserResult
     */
    ApiObservable<UserResult> signupByPhone(
            String phoneNumber,
            String smsCode,
            String password
    );

    /**
     * Login by phone number.
     *
     * @param phoneNumber Phone number
     * @param password    Password
     * @return UserResult
     */
    ApiObservable<UserResult> loginByPhone(
            String phoneNumber,
            String password
    );

    /**
     * 重置密码
     */
    ApiObservable<UserResult> updatePhonePassword(
            String phoneNumber,
            String smsCode,
            String password
    );

    /**
     * 检查手机号是否存在
     * @param phoneNumber 手机号
     */
    ApiObservable<PhoneTest> testPhoneExist(
            String phoneNumber
    );

    /**
     * 检查手机号是否存在
     * @param phoneNumber 手机号
     */
    ApiObservable<Void> checkPhoneExist(
            String phoneNumber
    );

    /**
     * Login by other platform.
     *
     * @param platformType Platform type
     * @param uuid         User unique id
     * @return UserResult
     */
    ApiObservable<UserResult> loginByUuid(
            int platformType,
            String uuid,
            String token
    );

    /**
     * Bind with other platform.
     *
     * @param platformType Platform type
     * @param uuid         User unique id
     * @return HttpResponse
     */
    ApiObservable<Void> bindWithUuid(
            int platformType,
            String uuid,
            String token,
            String data
    );

    /**
     * Bind with phone number.
     *
     * @param platformType Platform type
     * @param phoneNumber  Phone number
     * @param smsCode      Sms code
     * @return HttpResponse
     */
    ApiObservable<Void> bindWithPhone(
            int platformType,
            String phoneNumber,
            String smsCode,
            String password
    );

    /**
     * Get sms.
     *
     * @param phoneNumber Phone number
     * @return HttpResponse
     */
    ApiObservable<Void> getSms(String phoneNumber);

    /**
     * Get user bind info.
     *
     * @return UserBindInfo
     */
    ApiObservable<UserBindInfo> getBindInfo();

    /**
     * 账号绑定
     *
     * @return UserBindInfo
     */
    ApiObservable<UserBindInfo> getAccountBindInfo();

    /**
     * Unbind other platform.
     *
     * @param platformType Platform type
     * @return HttpResponse
     */
    ApiObservable<Void> unbindWithUuid(int platformType);

    /**
     * Unbind phone.
     *
     * @param platformType Platform type
     * @param oldPhone     Old phone number
     * @return HttpResponse
     */
    ApiObservable<Void> unbindWithPhone(
            int platformType,
            String oldPhone
    );

    /**
     * 用户注册修改用户资料
     */
    ApiObservable<UserResult> updateUserInfo(Map<String, String> optionalParams);

    /**
     * 检查用户名是否存在
     */
    ApiObservable<Void> checkUserName(
            String userName
    );

    /**
     * Get user detail.
     *
     * @param userId User id
     * @return UserResult
     */
    ApiObservable<UserResult> getUserDetail(String userId);

    /**
     * Get user fans list.
     *
     * @param page   Page
     * @param userId User id
     * @return User list
     */
    ApiObservable<List<UserResult>> getUserFans(
            int page,
            String userId
    );

    /**
     * Get user idols list.
     * @param page   Page
     * @param userId User id
     * @return User list
     */
    ApiObservable<List<UserResult>> getUserIdols(
            int page,
            String userId
    );

    /**
     * Update register step.
     *
     * @param registerStep Register step
     * @return HttpResponse
     */
    ApiObservable<Void> updateRegisterStep(
            int registerStep
    );

    /**
     * Get user register step.
     *
     * @return RegisterStep
     */
    ApiObservable<RegisterStep> checkRegisterStep();

    /**
     * Search me by user phones.
     *
     * @param page      Page
     * @param phoneList Phone list
     * @return From user result list
     */
    ApiObservable<List<UserRecommendedResult>> findUsersByPhones(
            int page,
            String phoneList
    );

    /**
     * Search users by keyword.
     *
     * @param page    Page
     * @param keyword Keyword
     * @return UserResult list
     */
    ApiObservable<List<UserResult>> findUsersByKeyword(
            int page,
            String keyword
    );

    /**
     * Search me by weibo ids.
     *
     * @param page     Page
     * @param weiboIds Weibo id list
     * @return From user result list
     */
    ApiObservable<List<UserRecommendedResult>> findUsersByWeiboId(
            int page,
            String weiboIds
    );

    /**
     * Both arguments are Strings in access token, then open id order, so a swap compiles. The
     * result is the WeChatUser model from the wechat component.
     */
    ApiObservable<WeChatUser> getWeChatUser(String access_token,
                                            String open_id);

    /**
    * 微信授权接口
    */
    ApiObservable<WeChatAuthData> getWeChatAuthData(String code);

    /**
     *  获取推荐榜单（人气榜人）以及关注
     */
    ApiObservable<UserRecommend> getRecommendedUsers(String type , String section , String lang);

    /**
     * userId comes before page and count here, while getUserFans and getUserIdols take page before
     * userId.
     */
    ApiObservable<ArrayList<MediaFeed>> getMediaFeeds(
            String userId,
            int page,
            int count
    );

    /**
    * 获取成就信息列表
    */
    ApiObservable<BadgeQuery> getUserBadges(
            String userId
    );

    /**
     * Get user timeline.
     *
     * @param page Page
     * @return Time line
     */
    ApiObservable<FeedTimeLineQuery> getUserTimeline(
            int page
    );

    /**
     * Unpaged variant. aroundUserLists returns the same type with page and per_page.
     */
    ApiObservable<Resp<List<AroundUser>>> aroundUsers();

    /**
     * @param page
     * @param per_page
     */
    ApiObservable<Resp<List<AroundUser>>> aroundUserLists(
            int page,
            int per_page
    );

    /**
     * 获取待审核认证的认证
     * @param userId 用户id
     */
    ApiObservable<CertUserInfo> getCertificationInfo(
           String userId
    );

    /**
     * 认证状态
     */
    ApiObservable<CertStatus> getCertificationStatus();

    //获取申请认证的状态
    ApiObservable<ApplyCertCheckStatus> getCertificationApply();

    /**
     * Keyed by user_id alone, with no paging, unlike getMediaFeeds.
     */
    ApiObservable<ArrayList<UserMediaModel>> getUserMedias(String user_id);

    /**
     * Takes no arguments and delivers no payload.
     */
    ApiObservable<Void> logout();
}
