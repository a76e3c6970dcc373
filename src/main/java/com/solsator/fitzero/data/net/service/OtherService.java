/*
 * Declares Retrofit endpoints that have no other home: an upload token, sticker and theme lists,
 * user blocking, search, URL shortening, notification lists and settings, the splash screen, plaza
 * banners, the topic list and a whitelist check. Retrofit builds the implementation, so each
 * method is exactly one HTTP call, and its ApiObservable is typed with the expected response body.
 * GET methods put their arguments in the URL query, while @FormUrlEncoded POSTs send them as form
 * fields in the body. Several methods add a CacheTime request header, either 5m or 0s, and the
 * value is sent exactly as written.
 */
package com.solsator.fitzero.data.net.service;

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

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 没有分类的 API 请写在这里.
 */
public interface OtherService {

    /**
     * 获取七牛的 token
     */
    @GET("api/home/qiniu/token")
    ApiObservable<QiniuToken> getQiniuToken();

    /**
     * 获取贴图列表
     */
    @FormUrlEncoded
    @POST("api/home/series/query")
    @Headers("CacheTime:5m")
    ApiObservable<ArrayList<StickerGroupResult>> getChartletStickerGroups(
            @Field("offset") int offset, @Field("limit") int limit);

    /**
     * 获取所有的贴图
     */
    @GET("api/home/theme/library")
    @Headers("CacheTime:5m")
    ApiObservable<Resp<List<StickerGroupResult>>> getStickerLibrary();


    /**
     * 将某一个贴图加入repo中.
     */
    @FormUrlEncoded
    @POST("api/home/user_themes/register")
    ApiObservable<Void> addStickerRepo(@Field("theme_id") String id);

    /**
     * 获取我的贴图仓库的贴图
     */
    @GET("api/home/theme/selector")
    @Headers("CacheTime:5m")
    ApiObservable<Resp<List<StickerGroupResult>>> getThemeSelector();

    /**
     * 获取某一个话题的贴图
     */
    @FormUrlEncoded
    @POST("api/home/theme/query")
    @Headers("CacheTime:5m")
    ApiObservable<ArrayList<StickerGroupResult>> getThemeStickerGroups(
            @Field("offset") int offset, @Field("limit") int limit);


    /**
     * All three arguments are Strings sent as form fields named oper, uid and is_blocked, so the
     * caller decides how they are written on the wire. The Void result means no response body is
     * expected to be converted.
     */
    @POST("api/home/adminuser/update_back")
    @FormUrlEncoded
    ApiObservable<Void> banUser(@Field("oper") String oper, @Field("uid") String uid, @Field("is_blocked") String isBlocked);


    /**
     * 搜索
     *
     * @param type       搜索的类型, friend、knowledge 或 video； 搜索全部的时候，不用传
     * @param keyword    搜索内容
     * @param offset     翻页参数，返回数据末尾 id
     * @param limit      每页个数
     * @param allSearch  是否搜索全部的内容  1：是  0：否
     */
    @POST("api/home/search/all")
    @FormUrlEncoded
    ApiObservable<Resp<SearchResult>> search(@Field("type")String type, @Field("keyword") String keyword, @Field("limit") int limit, @Field("offset") int offset, @Field("allSearch") int allSearch);


    /**
     * Sina Short URL.
     */
    @GET("http://api.t.sina.com.cn/short_url/shorten.json")
    ApiObservable<List<SinaShortUrl>> getShortUrl(@Query("source") String source, @Query("url_long") String urlLong);


    /* 提醒 */

    @GET("api/home/notification/official")
    @Headers("CacheTime:0s")
    ApiObservable<List<AlertOfficial>> getAlertOfficial(@Query("offset") int offset);

    /**
     * The int type is sent as a decimal form field. The 0s CacheTime header matches the other
     * notification calls around it.
     */
    @POST("api/home/notification/remindlist")
    @FormUrlEncoded
    @Headers("CacheTime:0s")
    ApiObservable<AlertListQuery> getAlertList(@Field("type") int type);

    /**
     * type, since and offset are longs, so each is sent as a full decimal form value. For example,
     * a since of 1500000000000 is sent as those digits and is not cut to an int.
     */
    @POST("api/home/notification/queryByType_v2")
    @FormUrlEncoded
    @Headers("CacheTime:0s")
    ApiObservable<List<NotificationResult>> getNotificationList(
            @Field("type") long type, @Field("since") long since, @Field("offset") long offset);

    /**
     * Reads the settings object that the three modify calls below change one field at a time.
     */
    @GET("api/home/setting/get")
    @Headers("CacheTime:0s")
    ApiObservable<AlertsReceiveStatus> getNotificationSetting();

    /**
     * This call and the next two POST to the same setting/modify path, each with a single
     * different form field. Each call therefore sends only one setting, and any other settings are
     * left out of the body.
     */
    @POST("api/home/setting/modify")
    @FormUrlEncoded
    ApiObservable<Void> setGlobalNotification(@Field("recv_global_notif") int recvGlobalNotif);

    @POST("api/home/setting/modify")
    @FormUrlEncoded
    ApiObservable<Void> setNightNotification(@Field("slient_at_night") int silentAtNight);

    /**
     * remindAt is a String passed through without any formatting, so the caller builds the exact
     * value.
     */
    @POST("api/home/setting/modify")
    @FormUrlEncoded
    ApiObservable<Void> setCustomNotification(@Field("remind_at") String remindAt);

    @POST("api/home/notification/testWithGroup")
    @FormUrlEncoded
    ApiObservable<UnreadMessageCountModel> getUnreadMessageNumber(@FieldMap UnreadMessageReqBody paramsBody);

    /* Splash */

    @GET("api/home/splash/get")
    ApiObservable<Resp<Splash>> getSplashInfo();

    /** 广场首页 */

    @GET("api/home/plaza/notice")
    ApiObservable<Resp<List<PlazaSelections.Banner>>> getPlazaAds();

    /**
     * The list is fetched from the theme_list path with a 5m CacheTime, the same value used by the
     * sticker and theme calls above.
     */
    @GET("api/home/theme/theme_list")
    @Headers("CacheTime:5m")
    ApiObservable<Resp<List<TopicCategory>>> getTopicList();

    /**
     * Takes no parameters, and the answer arrives wrapped in Resp as a Boolean.
     */
    @GET("api/home/volunteer/test")
    ApiObservable<Resp<Boolean>> isWhiteListUser();
}
