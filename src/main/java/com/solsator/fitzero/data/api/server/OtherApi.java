package com.solsator.fitzero.data.api.server;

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
import com.solsator.fitzero.data.retrofit.base.ApiObservable;
import com.solsator.fitzero.data.network.model.request.UnreadMessageReqBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Mixed endpoints. Some results are wrapped in Resp and some are bare lists or models, so each
 * caller unwraps according to its own signature.
 */
public interface OtherApi {

    /**
     * Add theme to user media collection.
     *
     * @param groupId group id
     * @return HttpResponse
     */
    ApiObservable<Void> addStickerRepo(String groupId);

    /**
     * Ban user.
     *
     * @param userId User id
     * @param reason Reason
     * @return HttpResponse
     */
    ApiObservable<Void> banUser(String userId, String reason);

    /**
     * Check if it is white list user.
     */
    ApiObservable<Resp<Boolean>> isWhiteListUser();

    /**
     * Search All.
     *
     * @param keyword Keyword
     * @param page    Page
     * @return SearchResult
     */
    ApiObservable<Resp<SearchResult>> searchAll(
            String keyword,
            int page,
            int count,
            boolean vip);

    /**
     * Search Blog.
     *
     * @param keyword Keyword
     * @param page    Page
     * @return SearchResult
     */
    ApiObservable<Resp<SearchResult>> searchBlog(
            String keyword,
            int page,
            int count
    );

    /**
     * Search Lesson.
     *
     * @param keyword Keyword
     * @param page    Page
     * @return SearchResult
     */
    ApiObservable<Resp<SearchResult>> searchLesson(
            String keyword,
            int page,
            int count,
            boolean isNew
    );

    /**
     * Search User.
     *
     * @param keyword Keyword
     * @param page    Page
     * @return SearchResult
     */
    ApiObservable<Resp<SearchResult>> searchUser(
            String keyword,
            int page,
            int count
    );

    /**
     * Search Video.
     *
     * @param keyword Keyword
     * @param page    Page
     * @return SearchResult
     */
    ApiObservable<Resp<SearchResult>> searchVideo(
            String keyword,
            int page,
            int count
    );

    /**
     * Get qiniu token.
     *
     * @return QiniuToken
     */
    ApiObservable<QiniuToken> getQiniuToken();

    /**
     * Get splash result.
     *
     * @return Splash
     */
    ApiObservable<Resp<Splash>> getSplashInfo();

    /**
     * Get shortened url.
     *
     * @param longUrl Long url
     * @return SinaShortUrl list
     */
    ApiObservable<List<SinaShortUrl>> getShortUrl(
            String longUrl,
            String type
    );

    /**
     * Get theme stickers.
     *
     * @return StickerGroupResult list
     */
    ApiObservable<Resp<List<StickerGroupResult>>> getStickerLibrary();

    /**
     * Same return type as getStickerLibrary, and also takes no arguments.
     */
    ApiObservable<Resp<List<StickerGroupResult>>> getThemeSelector
            ();

    /**
     * Get sticker group details.
     *
     * @param groupId Theme id
     * @param type    Sticker type
     * @return StickerGroupResult list
     */
    ApiObservable<ArrayList<StickerGroupResult>> getThemeStickerGroups(
            int groupId,
            int type
    );

    /**
     * Returns an ArrayList like getThemeStickerGroups, but is paged by page and count instead of
     * keyed by group id and type. Both parameters are ints, so order matters.
     */
    ApiObservable<ArrayList<StickerGroupResult>> getChartletStickerGroups(
            int page,
            int count
    );

    /**
     * Get notification list.
     * @return NotificationResult list
     */
    ApiObservable<List<NotificationResult>> getNotificationList(
            long minId,
            long maxId,
            long since
    );

    /**
     * Get alert list.
     *
     * @param page Page
     * @return AlertListQuery
     */
    ApiObservable<AlertListQuery> getAlertList(int page);

    /**
     * Get system alerts.
     *
     * @param page Page
     * @return AlertOfficial list
     */
    ApiObservable<List<AlertOfficial>> getAlertOfficial(int page);

    /**
     * Get alert setting.
     *
     * @return AlertsReceiveStatus
     */
    ApiObservable<AlertsReceiveStatus> getNotificationSetting();

    /**
     * Set global alert.
     *
     * @param enableSetting Enable setting
     * @return HttpResponse
     */
    ApiObservable<Void> setGlobalNotification(
            boolean enableSetting
    );

    /**
     * Set alert during night notice-free hours.
     *
     * @param enableSetting Enable alert function
     * @return HttpResponse
     */
    ApiObservable<Void> setNightNotification(boolean enableSetting);

    /**
     * Set alert by user custom.
     *
     * @param customSetting Custom setting
     * @return HttpResponse
     */
    ApiObservable<Void> setCustomNotification(
            String customSetting
    );

    /**
     * The only call in this interface that takes a request body object instead of plain
     * parameters. The result is not wrapped in Resp.
     */
    ApiObservable<UnreadMessageCountModel> getUnreadMessageNumber(UnreadMessageReqBody unreadMessageReqBody);

    /**
     * 精选页Banner/通告/徽章
     */
    ApiObservable<Resp<List<PlazaSelections.Banner>>> getPlazaAds();

    /**
     * Takes no arguments; the list comes wrapped in Resp.
     */
    ApiObservable<Resp<List<TopicCategory>>> getTopicList();
}
