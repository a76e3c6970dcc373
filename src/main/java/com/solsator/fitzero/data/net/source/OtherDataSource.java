/*
 * Implements OtherApi over a Retrofit-generated OtherService, serving splash, token, sticker,
 * alert, notification, plaza, topic, short-link and search requests. The proxy is built once
 * through SolsatorRetrofitBuilder in the constructor of the single instance that getInstance
 * creates on first use. Most methods forward their arguments unchanged, but a few fix or convert
 * values. banUser always sends "edit" first, and the notification switches become 1 or 0. The five
 * search methods all call one search endpoint with a fixed type string and a flag.
 */
package com.solsator.fitzero.data.net.source;

import com.solsator.fitzero.data.api.server.OtherApi;
import com.solsator.fitzero.data.bean.model.AlertListQuery;
import com.solsator.fitzero.data.bean.model.AlertOfficial;
import com.solsator.fitzero.data.bean.model.AlertsReceiveStatus;
import com.solsator.fitzero.data.bean.model.NotificationResult;
import com.solsator.fitzero.data.bean.model.PlazaSelections;
import com.solsator.fitzero.data.bean.model.QiniuToken;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.bean.model.SearchResult;
import com.solsator.fitzero.data.bean.model.SinaShortUrl;
import com.solsator.fitzero.data.bean.model.Splash;
import com.solsator.fitzero.data.bean.model.StickerGroupResult;
import com.solsator.fitzero.data.bean.model.TopicCategory;
import com.solsator.fitzero.data.bean.model.UnreadMessageCountModel;
import com.solsator.fitzero.data.net.SolsatorRetrofitBuilder;
import com.solsator.fitzero.data.net.service.OtherService;
import com.solsator.fitzero.data.retrofit.base.ApiObservable;
import com.solsator.fitzero.data.network.model.request.UnreadMessageReqBody;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.FieldMap;

public class OtherDataSource implements OtherApi {

    /**
     * Null until the first getInstance call, then the one shared instance.
     */
    private static OtherDataSource sInstance;

    private OtherService mOtherService;

    /**
     * Reached only through getInstance, so the Retrofit client and service proxy are built once.
     */
    private OtherDataSource() {
        mOtherService = SolsatorRetrofitBuilder
                .build()
                .create(OtherService.class);
    }

    public static OtherDataSource getInstance() {
        if (sInstance == null) {
            sInstance = new OtherDataSource();
        }
        return sInstance;
    }

    @Override
    public ApiObservable<Resp<Boolean>> isWhiteListUser() {
        return mOtherService.isWhiteListUser();
    }

    /**
     * The first service argument is fixed to "edit"; the caller's action and user_id follow in
     * that order.
     */
    @Override
    public ApiObservable<Void> banUser(String action, String user_id) {
        return mOtherService.banUser("edit", action, user_id);
    }

    @Override
    public ApiObservable<Resp<Splash>> getSplashInfo() {
        return mOtherService.getSplashInfo();
    }

    @Override
    public ApiObservable<QiniuToken> getQiniuToken() {
        return mOtherService.getQiniuToken();
    }

    @Override
    public ApiObservable<ArrayList<StickerGroupResult>> getThemeStickerGroups(int offset, int limit) {
        return mOtherService.getThemeStickerGroups(offset, limit);
    }

    @Override
    public ApiObservable<Resp<List<StickerGroupResult>>> getStickerLibrary() {
        return mOtherService.getStickerLibrary();
    }

    @Override
    public ApiObservable<Resp<List<StickerGroupResult>>> getThemeSelector() {
        return mOtherService.getThemeSelector();
    }

    @Override
    public ApiObservable<Void> addStickerRepo(String id) {
        return mOtherService.addStickerRepo(id);
    }

    @Override
    public ApiObservable<ArrayList<StickerGroupResult>> getChartletStickerGroups(int offset, int limit) {
        return mOtherService.getChartletStickerGroups(offset, limit);
    }

    @Override
    public ApiObservable<List<AlertOfficial>> getAlertOfficial(int offset) {
        return mOtherService.getAlertOfficial(offset);
    }

    @Override
    public ApiObservable<AlertListQuery> getAlertList(int offset) {
        return mOtherService.getAlertList(offset);
    }

    @Override
    public ApiObservable<List<NotificationResult>> getNotificationList(long id, long from_user_id, long offset) {
        return mOtherService.getNotificationList(id, from_user_id, offset);
    }

    @Override
    public ApiObservable<Resp<List<PlazaSelections.Banner>>> getPlazaAds() {
        return mOtherService.getPlazaAds();
    }

    @Override
    public ApiObservable<AlertsReceiveStatus> getNotificationSetting() {
        return mOtherService.getNotificationSetting();
    }

    /**
     * true sends 1 and false sends 0. setNightNotification maps its flag the same way, while
     * setCustomNotification forwards its string untouched.
     */
    @Override
    public ApiObservable<Void> setGlobalNotification(boolean key) {
        return mOtherService.setGlobalNotification(key ? 1 : 0);
    }

    @Override
    public ApiObservable<Void> setNightNotification(boolean key) {
        return mOtherService.setNightNotification(key ? 1 : 0);
    }

    @Override
    public ApiObservable<Void> setCustomNotification(String value) {
        return mOtherService.setCustomNotification(value);
    }

    /**
     * The request body object is handed to the service as a whole.
     */
    @Override
    public ApiObservable<UnreadMessageCountModel> getUnreadMessageNumber(@FieldMap UnreadMessageReqBody unreadMessageReqBody) {
        return mOtherService.getUnreadMessageNumber(unreadMessageReqBody);
    }

    @Override
    public ApiObservable<Resp<List<TopicCategory>>> getTopicList() {
        return mOtherService.getTopicList();
    }

    @Override
    public ApiObservable<List<SinaShortUrl>> getShortUrl(String source, String longUrl) {
        return mOtherService.getShortUrl(source, longUrl);
    }

    /**
     * Sends type "all", and debug true becomes 0 while false becomes 1. For example, searchAll(q,
     * 20, 0, true) calls search("all", q, 20, 0, 0).
     */
    @Override
    public ApiObservable<Resp<SearchResult>> searchAll(String queryText, int limit, int offset, boolean debug) {
        return mOtherService.search("all", queryText, limit, offset, debug ? 0 : 1);
    }

    /**
     * Same debug mapping as searchAll, but with type "category".
     */
    @Override
    public ApiObservable<Resp<SearchResult>> searchLesson(String queryText, int limit, int offset, boolean debug) {
        return mOtherService.search("category", queryText, limit, offset, debug ? 0 : 1);
    }

    /**
     * searchUser, searchBlog and searchVideo take no debug argument and always send 1, the value
     * searchAll sends when debug is false. Their types are "user", "feed" and "video".
     */
    @Override
    public ApiObservable<Resp<SearchResult>> searchUser(String queryText, int limit, int offset) {
        return mOtherService.search("user", queryText, limit, offset, 1);
    }

    @Override
    public ApiObservable<Resp<SearchResult>> searchBlog(String queryText, int limit, int offset) {
        return mOtherService.search("feed", queryText, limit, offset, 1);
    }

    @Override
    public ApiObservable<Resp<SearchResult>> searchVideo(String queryText, int limit, int offset) {
        return mOtherService.search("video", queryText, limit, offset, 1);
    }
}
