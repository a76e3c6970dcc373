/*
 * Gathers the app's remaining requests, such as splash, upload token, stickers, notifications,
 * search, feedback and live cycling data, behind OtherApi, and forwards each to a Retrofit
 * OtherService proxy held by one lazily created instance. Most methods pass their arguments
 * through unchanged and return the service Observable without subscribing. The rest turn booleans
 * into 0 or 1, or fill in fixed values, before the call. The five search methods share one service
 * search method and differ only in the scope string and the last flag.
 */
package com.solsator.fitzero.data.network.source;

import com.solsator.fitzero.data.bean.model.AlertsReceiveStatus;
import com.solsator.fitzero.data.bean.model.FeedbackData;
import com.solsator.fitzero.data.bean.model.LiveRidingRecord;
import com.solsator.fitzero.data.bean.model.LiveVideoCategory;
import com.solsator.fitzero.data.bean.model.NotificationFollowMessageModel;
import com.solsator.fitzero.data.bean.model.NotificationMessageItemModel;
import com.solsator.fitzero.data.bean.model.OfficialMessage;
import com.solsator.fitzero.data.bean.model.PlazaSelections;
import com.solsator.fitzero.data.bean.model.QiniuToken;
import com.solsator.fitzero.data.bean.model.SearchResult;
import com.solsator.fitzero.data.bean.model.Splash;
import com.solsator.fitzero.data.bean.model.StickerGroupResult;
import com.solsator.fitzero.data.bean.model.TopicCategory;
import com.solsator.fitzero.data.bean.model.TrainingVideo;
import com.solsator.fitzero.data.bean.model.UnreadMessageCountModel;
import com.solsator.fitzero.data.network.api.OtherApi;
import com.solsator.fitzero.data.network.model.request.UnreadMessageReqBody;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.retrofit.SolsaTorRetrofit;
import com.solsator.fitzero.data.network.service.OtherService;

import java.util.List;

import retrofit2.http.FieldMap;

import rx.Observable;

public class OtherDataSource implements OtherApi {

    private static volatile OtherDataSource sInstance;

    private OtherService mOtherService = SolsaTorRetrofit.getInstance().get().create(OtherService.class);

    /**
     * Double-checked locking. The volatile read avoids the lock after creation, and the inner null
     * check keeps racing first callers from creating two instances.
     */
    public static OtherDataSource getInstance() {
        if (sInstance == null) {
            synchronized (OtherDataSource.class) {
                if (sInstance == null) {
                    sInstance = new OtherDataSource();
                }
            }
        }
        return sInstance;
    }

    @Override
    public Observable<Resp<Splash>> getSplashInfo(int width, int height) {
        return mOtherService.getSplashInfo(width, height);
    }

    @Override
    public Observable<Resp<QiniuToken>> getQiniuToken() {
        return mOtherService.getQiniuToken();
    }

    @Override
    public Observable<Resp<List<StickerGroupResult>>> getStickerLibrary() {
        return mOtherService.getStickerLibrary();
    }

    @Override
    public Observable<Resp<List<StickerGroupResult>>> getThemeSelector() {
        // The sticker library and the theme selector return the same result type from two separate
        // service calls.
        return mOtherService.getThemeSelector();
    }

    @Override
    public Observable<Void> addStickerRepo(String themeId) {
        return mOtherService.addStickerRepo(themeId);
    }

    @Override
    public Observable<Resp<List<OfficialMessage>>> getAlertOfficial(int offset) {
        return mOtherService.getAlertOfficial(offset);
    }

    @Override
    public Observable<Resp<List<NotificationMessageItemModel>>> getNotificationMessages(int type) {
        return mOtherService.getNotificationMessages(type);
    }

    @Override
    public Observable<Resp<List<NotificationFollowMessageModel>>> getNotificationFollowMessages() {
        // Follow messages take no arguments here, and the three longs 1L, 0L, 0L are fixed, so
        // every call sends the same request.
        return mOtherService.getNotificationList(1L, 0L, 0L);
    }

    @Override
    public Observable<Resp<List<PlazaSelections.Banner>>> getPlazaAds() {
        return mOtherService.getPlazaAds();
    }

    @Override
    public Observable<Resp<AlertsReceiveStatus>> getNotificationSetting() {
        return mOtherService.getNotificationSetting();
    }

    @Override
    public Observable<Void> setGlobalNotification(boolean isOpen) {
        // true is sent as 1 and false as 0, and setNightNotification below uses the same mapping.
        return mOtherService.setGlobalNotification(isOpen ? 1 : 0);
    }

    @Override
    public Observable<Void> setNightNotification(boolean isOpen) {
        return mOtherService.setNightNotification(isOpen ? 1 : 0);
    }

    @Override
    public Observable<Void> setCustomNotification(String time) {
        // time is forwarded as a String without parsing, so its format is left to the caller and
        // the service.
        return mOtherService.setCustomNotification(time);
    }

    @Override
    public Observable<Resp<UnreadMessageCountModel>> getUnreadMessageNumber(@FieldMap UnreadMessageReqBody body) {
        return mOtherService.getUnreadMessageNumber(body);
    }

    @Override
    public Observable<Resp<List<TopicCategory>>> getTopicList() {
        return mOtherService.getTopicList();
    }

    @Override
    public Observable<Resp<SearchResult>> searchAll(String keyword, int limit, int offset, boolean recommend) {
        // The last argument is the inverse of recommend: true sends 0 and false sends 1.
        // searchLesson uses the same mapping.
        return mOtherService.search("all", keyword, limit, offset, recommend ? 0 : 1);
    }

    @Override
    public Observable<Resp<SearchResult>> searchLesson(String keyword, int limit, int offset, boolean recommend) {
        return mOtherService.search("lesson", keyword, limit, offset, recommend ? 0 : 1);
    }

    @Override
    public Observable<Resp<SearchResult>> searchUser(String keyword, int limit, int offset) {
        // User, feed and video searches have no recommend option and always send 1, the value
        // searchAll sends when recommend is false.
        return mOtherService.search("user", keyword, limit, offset, 1);
    }

    @Override
    public Observable<Resp<SearchResult>> searchBlog(String keyword, int limit, int offset) {
        // searchBlog queries the "feed" scope. The scope strings are the only difference between
        // these three calls.
        return mOtherService.search("feed", keyword, limit, offset, 1);
    }

    @Override
    public Observable<Resp<SearchResult>> searchVideo(String keyword, int limit, int offset) {
        return mOtherService.search("video", keyword, limit, offset, 1);
    }

    @Override
    public Observable<Resp<FeedbackData>> fetchFeedbackCount() {
        return mOtherService.fetchFeedbackCount();
    }

    @Override
    public Observable<Resp<List<LiveVideoCategory>>> getLiveVideoList() {
        return mOtherService.getLiveVideoList();
    }

    @Override
    public Observable<Resp<List<LiveRidingRecord>>> getLiveRidingRecords() {
        return mOtherService.getLiveRidingRecords();
    }

    @Override
    public Observable<Resp<TrainingVideo>> getLiveDetail(String id) {
        // id is forwarded as a String, and no lookup in the category or record lists happens here.
        return mOtherService.getLiveDetail(id);
    }

    @Override
    public Observable<Resp<Void>> uploadCyclingTrainingResult(String liveId, double calorie, double resistance, double distance,
                                                              long rotating, long duration, double power, boolean isLive) {
        // The six measurements pass through in declared order, with four doubles and two longs
        // interleaved, so swapping two values of the same type would still compile. isLive becomes
        // 1 for true and 0 for false.
        return mOtherService.uploadCyclingTrainingResult(liveId, calorie, resistance, distance, rotating, duration, power, isLive ? 1 : 0);
    }
}
