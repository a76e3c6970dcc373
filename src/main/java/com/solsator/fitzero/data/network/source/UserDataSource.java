/*
 * Exposes the user-account, social-graph, certification, location, feed and training-record calls
 * as RxJava Observables by forwarding each UserApi method to one Retrofit-generated UserService
 * proxy. A single lazily created instance owns that proxy, and callers reach it through
 * getInstance. Most methods pass their arguments through unchanged; getUserDetail, getSms and
 * getUserTimeline add fixed values of their own. Nothing in this class subscribes, so a request is
 * only made once a caller subscribes to the returned Observable.
 */
package com.solsator.fitzero.data.network.source;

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
import com.solsator.fitzero.data.network.api.UserApi;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.retrofit.SolsaTorRetrofit;
import com.solsator.fitzero.data.network.service.UserService;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * @desc 网络数据源
 */
public class UserDataSource implements UserApi {

    /**
     * Marked volatile so that, under the double-checked locking in getInstance, a thread that sees
     * a non-null value also sees a fully constructed object.
     */
    private static volatile UserDataSource sInstance;

    /**
     * Built once in the constructor and never reassigned; every method below delegates to it, so
     * all of them share the same Retrofit configuration.
     */
    private UserService mUserService;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private UserDataSource() {
        // Retrofit's create returns a proxy that turns each annotated UserService method into an
        // HTTP call.
        mUserService = SolsaTorRetrofit.getInstance().get().create(UserService.class);
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check, made while
     * holding the class lock, stops two threads that both saw null from each building their own
     * instance.
     */
    public static UserDataSource getInstance() {
        if (sInstance == null) {
            synchronized (UserDataSource.class) {
                if (sInstance == null) {
                    sInstance = new UserDataSource();
                }
            }
        }
        return sInstance;
    }

    @Override
    public Observable<Void> checkUserName(String userName) {
        // Calls typed Observable<Void> carry no payload, so callers act only on completion or
        // error.
        return mUserService.checkUserName(userName);
    }

    @Override
    public Observable<Resp<RegisterStep>> checkRegisterStep() {
        return mUserService.checkRegisterStep();
    }

    @Override
    public Observable<Void> updateRegisterStep(int registerStep) {
        return mUserService.updateRegisterStep(registerStep);
    }

    @Override
    public Observable<Resp<List<Badges>>> getUserBadges(String uid) {
        return mUserService.getUserBadges(uid);
    }

    @Override
    public Observable<Resp<UserResult>> getUserDetail(String uid) {
        // Always sends the fixed trailing arguments 1, 1, 1, 1, 0 after uid. Callers cannot vary
        // them through this method.
        return mUserService.getUserDetail(uid, 1, 1, 1, 1, 0);
    }

    @Override
    public Observable<Resp<UserBindInfo>> getAccountBindInfo() {
        return mUserService.getAccountBindInfo();
    }

    @Override
    public Observable<Void> checkPhoneExist(String phone) {
        return mUserService.checkPhoneExist(phone);
    }

    @Override
    public Observable<Resp<PhoneTest>> testPhoneExist(String phone) {
        return mUserService.testPhoneExist(phone);
    }

    @Override
    public Observable<RequestSMSResult> getSms(String phone, String nECaptchaValidate) {
        // The literal "no_store" is put in front of the caller's phone and captcha value on every
        // SMS request.
        return mUserService.getSms("no_store", phone, nECaptchaValidate);
    }

    @Override
    public Observable<Void> checkSmsCodeCorrect(String phone, String smsCode) {
        return mUserService.checkSmsCodeCorrect(phone, smsCode);
    }

    @Override
    public Observable<Resp<UserResult>> signupByPhone(String phone, String password, String smsCode) {
        return mUserService.signupByPhone(phone, password, smsCode);
    }

    @Override
    public Observable<Resp<UserResult>> loginByPhone(String phone, String password) {
        return mUserService.loginByPhone(phone, password);
    }

    @Override
    public Observable<Resp<UserResult>> loginByUuid(int type, String uuid, String accessToken) {
        // The type, uuid and accessToken values are forwarded exactly as given; no check or
        // mapping happens here.
        return mUserService.loginByUuid(type, uuid, accessToken);
    }

    @Override
    public Observable<Resp<UserResult>> updatePhonePassword(String phone, String password, String smsCode) {
        return mUserService.updatePhonePassword(phone, password, smsCode);
    }

    @Override
    public Observable<Resp<UserResult>> updateUserInfo(Map<String, String> map) {
        // The map is passed through unchanged, so this method neither adds nor checks any keys;
        // the caller decides which fields are sent.
        return mUserService.updateUserInfo(map);
    }

    @Override
    public Observable<Void> logout() {
        return mUserService.logout();
    }

    @Override
    public Observable<Resp<UserBindInfo>> getBindInfo() {
        return mUserService.getBindInfo();
    }

    @Override
    public Observable<Void> bindWithPhone(int userType, String phone, String password, String smsCode) {
        // The userType, phone, password and smsCode values are forwarded in that order, with no
        // local validation.
        return mUserService.bindWithPhone(userType, phone, password, smsCode);
    }

    @Override
    public Observable<Void> bindWithUuid(int userType, String uuid, String nick, String accessToken) {
        return mUserService.bindWithUuid(userType, uuid, nick, accessToken);
    }

    @Override
    public Observable<Void> unbindWithPhone(int userType, String password) {
        return mUserService.unbindWithPhone(userType, password);
    }

    @Override
    public Observable<Void> unbindWithUuid(int userType) {
        return mUserService.unbindWithUuid(userType);
    }

    @Override
    public Observable<Resp<List<UserResult>>> getUserFans(int offset, String uid) {
        // Only an offset is sent here, with no limit parameter, unlike getMediaFeeds and
        // aroundUserLists where the caller also picks the page size.
        return mUserService.getUserFans(offset, uid);
    }

    @Override
    public Observable<Resp<List<UserResult>>> getUserIdols(int offset, String uid) {
        return mUserService.getUserIdols(offset, uid);
    }

    @Override
    public Observable<Void> followUser(String uid) {
        return mUserService.followUser(uid);
    }

    @Override
    public Observable<Void> unfollowUser(String uid) {
        return mUserService.unfollowUser(uid);
    }

    @Override
    public Observable<Resp<List<UserResult>>> findUsersByPhones(int offset, String phone_list) {
        // The phones go out as one String, so any joining of several numbers must be done by the
        // caller before this call.
        return mUserService.findUsersByPhones(offset, phone_list);
    }

    @Override
    public Observable<Resp<List<UserResult>>> findUsersByWeiboId(int offset, String weibo_id_list) {
        return mUserService.findUsersByWeiboId(offset, weibo_id_list);
    }

    @Override
    public Observable<Resp<ApplyCertCheckStatus>> getCertificationApply() {
        return mUserService.getCertificationApply();
    }

    @Override
    public Observable<Resp<CertStatus>> getCertificationStatus() {
        return mUserService.getCertificationStatus();
    }

    @Override
    public Observable<Resp<CertUserInfo>> getCertificationInfo(String uid) {
        return mUserService.getCertificationInfo(uid);
    }

    @Override
    public Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getUserTimeline(int offset, String lastFeedUid) {
        // The page size is fixed at 20 between offset and lastFeedUid, so a call with offset 40
        // still asks for 20 items.
        return mUserService.getUserTimeline(offset, 20, lastFeedUid);
    }

    @Override
    public Observable<Resp<UserRecommend>> getRecommendedUsers(String phones, String uid, String accessToken) {
        return mUserService.getRecommendedUsers(phones, uid, accessToken);
    }

    @Override
    public Observable<Void> modifyLgtLat(double longitude, double latitude) {
        // Argument order is longitude first, then latitude, both passed as doubles unchanged.
        return mUserService.modifyLgtLat(longitude, latitude);
    }

    @Override
    public Observable<Resp<List<AroundUser>>> aroundUserLists(int offset, int limit) {
        // Paged by the caller's offset and limit, unlike aroundUsers below, which takes no paging
        // arguments.
        return mUserService.aroundUserLists(offset, limit);
    }

    @Override
    public Observable<Resp<List<AroundUser>>> aroundUsers() {
        return mUserService.aroundUsers();
    }

    @Override
    public Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getMediaFeeds(String uid, int offset, int limit) {
        return mUserService.getMediaFeeds(uid, offset, limit);
    }

    @Override
    public Observable<Void> removeFans(String uid) {
        return mUserService.removeFans(uid);
    }

    @Override
    public Observable<Void> blockUser(String uid) {
        return mUserService.blockUser(uid);
    }

    @Override
    public Observable<Void> unBlockUser(String uid) {
        return mUserService.unBlockUser(uid);
    }

    @Override
    public Observable<Resp<List<TrainingRecord>>> getTrainingRecord(long timestamp) {
        // The training and running record calls, and their detail variants, all take one long
        // timestamp and forward it unchanged.
        return mUserService.getTrainingRecord(timestamp);
    }

    @Override
    public Observable<Resp<List<TrainingRecord>>> getRunningRecord(long timestamp) {
        return mUserService.getRunningRecord(timestamp);
    }

    @Override
    public Observable<Resp<List<TrainingRecord>>> getTrainingRecordDetail(long timestamp) {
        return mUserService.getTrainingRecordDetail(timestamp);
    }

    @Override
    public Observable<Resp<List<TrainingRecord>>> getRunningRecordDetail(long timestamp) {
        return mUserService.getRunningRecordDetail(timestamp);
    }

    @Override
    public Observable<Resp<List<BlacklistUserData>>> fetchBlacklist() {
        // Takes no parameters, so which blacklist is returned is decided by the request alone.
        return mUserService.fetchBlacklist();
    }

    @Override
    public Observable<Resp<TrainingTimelineModel>> getTrainingTimeline() {
        return mUserService.getTrainingTimeline();
    }

}
