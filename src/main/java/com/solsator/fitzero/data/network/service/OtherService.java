/*
 * Declares settings, notifications, search, stickers, feedback, training upload, live video,
 * tokens, classifications and splash data, each returning an RxJava Observable. Three methods
 * share one settings endpoint and differ only in the single form field they post. Most paths are
 * relative to the base URL, but those starting with a slash resolve from the host root.
 */
package com.solsator.fitzero.data.network.service;

import com.solsator.fitzero.data.bean.model.AlertsReceiveStatus;
import com.solsator.fitzero.data.bean.model.Classification;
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
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface OtherService {

    @GET("api/home/setting/get")
    Observable<Resp<AlertsReceiveStatus>> getNotificationSetting();

    /**
     * setCustomNotification, setNightNotification and setGlobalNotification all post to
     * setting/modify with one field each, so changing several settings takes one call per setting.
     */
    @FormUrlEncoded
    @POST("api/home/setting/modify")
    Observable<Void> setCustomNotification(@Field("remind_at") String time);

    @FormUrlEncoded
    @POST("api/home/setting/modify")
    Observable<Void> setNightNotification(@Field("slient_at_night") int num);

    @FormUrlEncoded
    @POST("api/home/setting/modify")
    Observable<Void> setGlobalNotification(@Field("recv_global_notif") int num);

    /**
     * type, since and offset are all longs and always sent; the parameter named count is what goes
     * out as offset.
     */
    @GET("api/home/notification/queryByType_v2")
    Observable<Resp<List<NotificationFollowMessageModel>>> getNotificationList(@Query("type") long type,
                                                                               @Query("since") long time,
                                                                               @Query("offset") long count);

    /**
     * The int argument is sent under the query key "type".
     */
    @GET("api/home/v2/notification/get")
    Observable<Resp<List<NotificationMessageItemModel>>> getNotificationMessages(@Query("type") int clz);

    @GET("api/home/plaza/notice")
    Observable<Resp<List<PlazaSelections.Banner>>> getPlazaAds();

    /**
     * e.g. "user", "run", 10, 0, 1 gives ?type=user&keyword=run&limit=10&offset=0&allSearch=1; a
     * null type or keyword is left out.
     */
    @GET("api/home/search/all")
    Observable<Resp<SearchResult>> search(@Query("type") String type,
                                          @Query("keyword") String keyword,
                                          @Query("limit") int limit,
                                          @Query("offset") int offset,
                                          @Query("allSearch") int allSearch);

    @GET("api/home/theme/selector")
    Observable<Resp<List<StickerGroupResult>>> getThemeSelector();

    @GET("api/home/theme/theme_list")
    Observable<Resp<List<TopicCategory>>> getTopicList();

    @GET("api/home/theme/library")
    Observable<Resp<List<StickerGroupResult>>> getStickerLibrary();

    /**
     * Paged by offset alone, with no limit.
     */
    @GET("api/home/notification/official")
    Observable<Resp<List<OfficialMessage>>> getAlertOfficial(
            @Query("offset") int offset);
    /**
     * The groupId argument is sent under the form key theme_id.
     */
    @FormUrlEncoded
    @POST("api/home/user_themes/register")
    Observable<Void> addStickerRepo(@Field("theme_id") String groupId);

    @GET("api/home/user/feedback")
    Observable<Resp<FeedbackData>> fetchFeedbackCount();

    // upload training result
    @FormUrlEncoded
    @POST("api/home/cycling")
    Observable<Resp<Void>> uploadCyclingTrainingResult(@Field("live_id") String liveId,
                                                       @Field("calorie") double calorie,
                                                       @Field("resistance") double resistance,
                                                       @Field("distance") double distance,
                                                       @Field("rotating") long rotating,
                                                       @Field("duration") long duration,
                                                       @Field("power") double power,
                                                       @Field("live") int live);

    /**
     * Each entry of reqBody becomes its own query parameter; Retrofit throws
     * IllegalArgumentException if the map, a key or a value is null.
     */
    @GET("api/home/notification/testWithGroup")
    Observable<Resp<UnreadMessageCountModel>> getUnreadMessageNumber(@QueryMap UnreadMessageReqBody reqBody); // 获取未读消息数目

    @GET("api/home/live")
    Observable<Resp<List<LiveVideoCategory>>> getLiveVideoList();


    /**
     * getQiniuToken, getLiveDetail and getLiveRidingRecords start with a slash, so Retrofit
     * resolves them from the host root rather than below any path in the base URL.
     */
    @GET("/api/home/v2/qiniu/token")
    Observable<Resp<QiniuToken>> getQiniuToken();

    /**
     * The caller sets the Cache-Control request header per call; a null value sends no header, and
     * its effect depends on how the shared HTTP client handles caching.
     */
    @GET("api/home/v2/classification")
    Observable<Resp<Map<String, List<Classification>>>> getClassifications(@Header("Cache-Control") String cacheFirst);

    /**
     * liveId fills the path and must not be null, or Retrofit throws IllegalArgumentException.
     */
    @GET("/api/home/live/{id}")
    Observable<Resp<TrainingVideo>> getLiveDetail(@Path("id") String liveId);

    @GET("/api/home/cycling")
    Observable<Resp<List<LiveRidingRecord>>> getLiveRidingRecords();

    /**
     * width and height are primitive ints, always sent as w and h.
     */
    @GET("api/home/splash/get")
    Observable<Resp<Splash>> getSplashInfo(@Query("w") int width, @Query("h") int height);
}
