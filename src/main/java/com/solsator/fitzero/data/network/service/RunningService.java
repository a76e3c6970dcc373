/*
 * Retrofit declarations for running data: uploading a finished run, fetching a track by a
 * caller-given URL, reading one record or paged history, reading pacer walk data, and setting a
 * steps goal. Each method maps to one HTTP request and emits its parsed body through an RxJava
 * Observable. Most responses arrive wrapped in Resp; getRunningTrace and setStepsGoal do not.
 */
package com.solsator.fitzero.data.network.service;

import com.solsator.fitzero.data.bean.model.PacerData;
import com.solsator.fitzero.data.bean.model.RunningDetailData;
import com.solsator.fitzero.data.bean.model.RunningHistoryData;
import com.solsator.fitzero.data.bean.model.RunningResponseData;
import com.solsator.fitzero.data.bean.model.RunningResultData;
import com.solsator.fitzero.data.bean.model.Resp;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface RunningService {

    /**
     * Every argument goes into the form body, numbers as their decimal text; a null trace,
     * trace_image or map_type String is left out of the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("api/home/track/post")
    Observable<Resp<RunningResponseData>> uploadRunningData(@Field("experience") int experience,
                                                            @Field("calorie") float calorie,
                                                            @Field("distance") float distance,
                                                            @Field("duration") int duration,
                                                            @Field("pace") int pace,
                                                            @Field("steps") int steps,
                                                            @Field("create_at") long create_at,
                                                            @Field("hide_map") long hideMap,
                                                            @Field("trace") String traceCompacted,
                                                            @Field("trace_image") String traceImage,
                                                            @Field("map_type") String map_type);

    @GET
    Observable<RunningDetailData> getRunningTrace(@Url String url);

    @GET("api/home/track/get")
    Observable<Resp<RunningResultData>> getRunningSingleRecord(@Query("id") String id);

    /**
     * Both paging values are primitives, so limit and offset are always present in the query.
     */
    @GET("api/home/track/data")
    Observable<Resp<RunningHistoryData>> getRunningHistoryData(@Query("limit") int count, @Query("offset") int offset);

    @GET("api/training/user/walks")
    Observable<Resp<PacerData>> getPacerData(@Query("timestamp") long timestamp);

    /**
     * With a Void result any response body is discarded, and subscribers see only success or an
     * error.
     */
    @FormUrlEncoded
    @POST("api/training/walk/target")
    Observable<Void> setStepsGoal(@Field("target") int stepsGoal);
}
