/*
 * Declares calls that fit no other interface: stickers, feedback counts, official alerts,
 * notification settings, splash info, search, upload tokens, live video, topics, messages, cycling
 * results and plaza ads. Every method returns an rx Observable. Reads wrap their payload in Resp,
 * and the setters emit Void.
 */
package com.solsator.fitzero.data.network.api;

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
import com.solsator.fitzero.data.network.model.request.UnreadMessageReqBody;
import com.solsator.fitzero.data.bean.model.Resp;

import java.util.List;

import rx.Observable;

public interface OtherApi {

    Observable<Resp<List<StickerGroupResult>>> getStickerLibrary();

    Observable<Resp<FeedbackData>> fetchFeedbackCount();

    Observable<Resp<List<OfficialMessage>>> getAlertOfficial(int page);

    Observable<Resp<AlertsReceiveStatus>> getNotificationSetting();

    /**
     * Takes a single boolean and emits Void, as does setNightNotification, so success is signalled
     * only by completion.
     */
    Observable<Void> setGlobalNotification(boolean status);

    Observable<Void> setNightNotification(boolean active);

    /**
     * The width and height are passed as plain ints, and the caller chooses what values to send.
     */
    Observable<Resp<Splash>> getSplashInfo(int width, int height);

    Observable<Void> addStickerRepo(String stickerGroupId);

    /**
     * Only searchLesson and searchAll take withHistory, while the user, blog and video searches
     * take just q, size and page.
     */
    Observable<Resp<SearchResult>> searchLesson(String q, int size, int page, boolean withHistory);

    Observable<Resp<SearchResult>> searchAll(String q, int size, int page, boolean withHistory);

    Observable<Resp<SearchResult>> searchUser(String q, int size, int page);

    Observable<Resp<SearchResult>> searchBlog(String q, int size, int page);

    Observable<Resp<SearchResult>> searchVideo(String q, int size, int page);

    Observable<Resp<QiniuToken>> getQiniuToken();

    Observable<Resp<List<StickerGroupResult>>> getThemeSelector();

    Observable<Resp<TrainingVideo>> getLiveDetail(String liveId);

    Observable<Resp<List<LiveRidingRecord>>> getLiveRidingRecords();

    Observable<Resp<List<LiveVideoCategory>>> getLiveVideoList();

    /**
     * Takes the whole setting as one String, unlike the boolean setters above.
     */
    Observable<Void> setCustomNotification(String parameters);

    Observable<Resp<List<TopicCategory>>> getTopicList();

    /**
     * Paged by page, while getNotificationFollowMessages takes no arguments.
     */
    Observable<Resp<List<NotificationMessageItemModel>>> getNotificationMessages(int page);
    Observable<Resp<List<NotificationFollowMessageModel>>> getNotificationFollowMessages();

    /**
     * Takes a request body object rather than separate arguments.
     */
    Observable<Resp<UnreadMessageCountModel>> getUnreadMessageNumber(UnreadMessageReqBody unreadMessageReqBody);

    /**
     * @param cyclingTime   骑车时间
     * @param cyclingKCal   骑车消耗热量，单位大卡
     * @param cyclingSpeed  速度
     * @param mileage       骑行距离
     * */
    Observable<Resp<Void>> uploadCyclingTrainingResult(String courseId, double cyclingTime, double cyclingKCal, double cyclingSpeed, long startTime, long endTime, double mileage, boolean rpm);

    /**
     * Returns the same PlazaSelections.Banner list type as PlazaApi.getUserProfileActivity.
     */
    Observable<Resp<List<PlazaSelections.Banner>>> getPlazaAds();

}
