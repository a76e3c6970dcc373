/*
 * Implements UserApi over a Retrofit-generated UserService held by one lazily created instance. It
 * covers registration checks and steps, phone SMS signup and login, third-party uuid login and
 * account binding, and profile update and logout. It also covers follows and fans, user search,
 * certification, nearby and recommended users, media feeds and WeChat authorization. Most methods
 * forward their arguments untouched and return the service's ApiObservable. getUserDetail,
 * getUserMedias and getWeChatAuthData add fixed values to the request that callers cannot change.
 */
package com.solsator.fitzero.data.net.source;

import com.solsator.fitzero.component.thirdparty.wechat.WeChatAuthData;
import com.solsator.thirdparty.auth.user.WeChatUser;
import com.solsator.fitzero.data.api.server.UserApi;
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
import com.solsator.fitzero.data.net.SolsatorRetrofitBuilder;
import com.solsator.fitzero.data.net.service.UserService;
import com.solsator.fitzero.data.retrofit.base.ApiObservable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserDataSource implements UserApi {

    /**
     * Set on the first getInstance call and returned by every later one.
     */
    private static UserDataSource sInstance;

    private UserService mUserService;

    private UserDataSource() {
        // Retrofit's create builds the UserService implementation used by every method below. The
        // field is assigned only here.
        mUserService = SolsatorRetrofitBuilder.build().create(UserService.class);
    }

    public static UserDataSource getInstance() {
        if (sInstance == null) {
            sInstance = new UserDataSource();
        }

        return sInstance;
    }

    @Override
    public ApiObservable<Void> checkUserName(String username) {
        return mUserService.checkUserName(username);
    }

    @Override
    public ApiObservable<RegisterStep> checkRegisterStep() {
        return mUserService.checkRegisterStep();
    }

    @Override
    public ApiObservable<Void> updateRegisterStep(int step) {
        return mUserService.updateRegisterStep(step);
    }

    @Override
    public ApiObservable<BadgeQuery> getUserBadges(String userId) {
        return mUserService.getUserBadges(userId);
    }

    @Override
    public ApiObservable<UserResult> getUserDetail(String userId) {
        // Always sends three fixed 1 arguments after userId, so callers can't vary them through
        // this method.
        return mUserService.getUserDetail(userId, 1, 1, 1);
    }
    
    @Override
    public ApiObservable<UserBindInfo> getAccountBindInfo() {
        // Both this method and getBindInfo below return UserBindInfo, each from its own service
        // method.
        return mUserService.getAccountBindInfo();
    }

    @Override
    public ApiObservable<Void> checkPhoneExist(String phone) {
        // Yields Void, so no body reaches the caller. testPhoneExist below returns a PhoneTest
        // body for the same phone.
        return mUserService.checkPhoneExist(phone);
    }

    @Override
    public ApiObservable<PhoneTest> testPhoneExist(String phone) {
        return mUserService.testPhoneExist(phone);
    }

    @Override
    public ApiObservable<Void> getSms(String phone) {
        return mUserService.getSms(phone);
    }

    @Override
    public ApiObservable<UserResult> signupByPhone(String phone, String password, String code) {
        // password and code are forwarded as given, with no hashing or trimming here.
        return mUserService.signupByPhone(phone, password,code);
    }

    @Override
    public ApiObservable<UserResult> loginByPhone(String phone, String password) {
        return mUserService.loginByPhone(phone, password);
    }

    @Override
    public ApiObservable<UserResult> loginByUuid(int type, String uuid, String accessToken) {
        // type, uuid and accessToken are forwarded as given. bindWithPhone takes the same three
        // values ahead of a phone.
        return mUserService.loginByUuid(type, uuid, accessToken);
    }

    @Override
    public ApiObservable<UserResult> updatePhonePassword(String phone, String password, String code) {
        return mUserService.updatePhonePassword(phone, password, code);
    }

    @Override
    public ApiObservable<UserResult> updateUserInfo(Map<String, String> userInfo) {
        // The map is passed to the service as is. No keys are added or removed here.
        return mUserService.updateUserInfo(userInfo);
    }

    @Override
    public ApiObservable<Void> logout() {
        return mUserService.logout();
    }

    /** ===================  Bind  ==================== **/
    @Override
    public ApiObservable<UserBindInfo> getBindInfo() {
        return mUserService.getBindInfo();
    }

    @Override
    public ApiObservable<Void> bindWithPhone(int type, String uuid, String accessToken, String phone) {
        // Takes the same type, uuid and accessToken as loginByUuid plus a phone, and yields Void.
        return mUserService.bindWithPhone(type, uuid, accessToken, phone);
    }

    @Override
    public ApiObservable<Void> bindWithUuid(int sourceType, String sourceUuid, String accessToken, String extra) {
        // Adds an extra String after the source type, uuid and token, all forwarded in that order.
        return mUserService.bindWithUuid(sourceType,sourceUuid,accessToken,extra);
    }

    @Override
    public ApiObservable<Void> unbindWithPhone(int sourceType, String sourceUuid) {

        // Unbinding by phone needs both the source type and uuid, while unbindWithUuid below needs
        // only the source type.
        return mUserService.unbindWithPhone(sourceType,sourceUuid);
    }

    @Override
    public ApiObservable<Void> unbindWithUuid(int sourceType) {
        return mUserService.unbindWithUuid(sourceType);
    }
    /** ===================  End bind ==================== **/
    @Override
    public ApiObservable<List<UserResult>> getUserFans(int page, String userId) {
        // getUserFans and getUserIdols both take page first and then userId.
        return mUserService.getUserFans(page, userId);
    }

    @Override
    public ApiObservable<List<UserResult>> getUserIdols(int page, String userId) {
        return mUserService.getUserIdols(page, userId);
    }

    @Override
    public ApiObservable<Void> followUser(String userId) {
        return mUserService.followUser(userId);
    }

    @Override
    public ApiObservable<Void> unfollowUser(String userId) {
        return mUserService.unfollowUser(userId);
    }

    @Override
    public ApiObservable<List<UserResult>> findUsersByKeyword(int page, String keyword) {
        return mUserService.findUsersByKeyword(page, keyword);
    }

    @Override
    public ApiObservable<List<UserRecommendedResult>> findUsersByPhones(int page, String phones) {
        // phones is a single String forwarded as is. No splitting or formatting of multiple
        // numbers happens here.
        return mUserService.findUsersByPhones(page, phones);
    }

    @Override
    public ApiObservable<List<UserRecommendedResult>> findUsersByWeiboId(int page, String weiboId) {
        return mUserService.findUsersByWeiboId(page, weiboId);
    }

    @Override
    public ApiObservable<ApplyCertCheckStatus> getCertificationApply() {
        return mUserService.getCertificationApply();
    }

    @Override
    public ApiObservable<CertStatus> getCertificationStatus() {
        return mUserService.getCertificationStatus();
    }

    @Override
    public ApiObservable<CertUserInfo> getCertificationInfo(String userId) {
        return mUserService.getCertificationInfo(userId);
    }

    @Override
    public ApiObservable<FeedTimeLineQuery> getUserTimeline(int page) {
        return mUserService.getUserTimeline(page);
    }

    @Override
    public ApiObservable<UserRecommend> getRecommendedUsers(String gender, String latitude, String longitude) {
        // latitude and longitude are Strings here and come latitude first. modifyLgtLat below
        // takes doubles with longitude first, so copying arguments between the two swaps the
        // coordinates.
        return mUserService.getRecommendedUsers(gender, latitude, longitude);
    }

    @Override
    public ApiObservable<Void> modifyLgtLat(double longitude, double latitude) {
        // Longitude comes first in both this method and the forwarded call.
        return mUserService.modifyLgtLat(longitude, latitude);
    }

    @Override
    public ApiObservable<Resp<List<AroundUser>>> aroundUserLists(int page, int pageSize){
        // aroundUserLists pages with page and pageSize, while aroundUsers below takes no paging
        // arguments.
        return mUserService.aroundUserLists(page, pageSize);
    }

    @Override
    public ApiObservable<Resp<List<AroundUser>>> aroundUsers(){
        return mUserService.aroundUsers();
    }

    @Override
    public ApiObservable<ArrayList<MediaFeed>> getMediaFeeds(String userId, int page, int pageSize) {
        return mUserService.getMediaFeeds(userId, page, pageSize);
    }

    @Override
    public ApiObservable<ArrayList<UserMediaModel>> getUserMedias(String userId) {
        // Always sends the fixed value 11 after userId, and callers can't change it through this
        // method.
        return mUserService.getUserMedias(userId, 11);
    }

    @Override
    public ApiObservable<WeChatAuthData> getWeChatAuthData(String code) {
        // Sends two fixed strings ahead of the caller's code, so code is the only value a caller
        // supplies. Changing those strings means editing this line.
        return mUserService.getWeChatAuthData("YOUR_WECHAT_APP_ID","YOUR_WECHAT_APP_SECRET",code);
    }

    @Override
    public ApiObservable<WeChatUser> getWeChatUser(String accessToken, String openId) {
        // Argument order is accessToken, then openId.
        return mUserService.getWeChatUser(accessToken,openId);
    }
}
