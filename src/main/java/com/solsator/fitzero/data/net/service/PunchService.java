/*
 * Declares the punch (check-in) endpoints: punch on app open, view a user's badges, and fetch the
 * punch ranking for a chosen time range. Each method is a single Retrofit call returning an
 * ApiObservable.
 */
package com.solsator.fitzero.data.net.service;

import com.solsator.fitzero.data.bean.model.BadgeQuery;
import com.solsator.fitzero.data.bean.model.NewPunchResult;
import com.solsator.fitzero.data.bean.model.PunchRank;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.retrofit.base.ApiObservable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * punch() is a POST with no fields, so Retrofit sends it with an empty request body.
 */
public interface PunchService {

    /**
     * 打开 APP 打卡.
     */
    @POST("api/home/punch/finish_punch")
    ApiObservable<Resp<NewPunchResult>> punch();


    /**
     * 查看勋章.
     */
    @GET("api/home/user_badges/query")
    @Headers("CacheTime:0s")
    ApiObservable<BadgeQuery> getBadges(@Query("uid") String uid);


    /**
     * 获取用户排行.
     *
     * @param range 获取打卡时间, 0=当天, 1=昨天, 2=上周一, 3=上上周一.
     */
    @FormUrlEncoded
    @POST("api2/home/category/punch_card_ranking")
    @Headers("CacheTime:0s")
    ApiObservable<Resp<List<PunchRank>>> getPunchRank(@Field("range") int range);
}
