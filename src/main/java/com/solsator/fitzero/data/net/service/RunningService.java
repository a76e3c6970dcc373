/*
 * Declares the running endpoints: fetch a run trace from a caller-supplied URL, and upload a
 * finished run's numbers, route and image as form fields.
 */
package com.solsator.fitzero.data.net.service;

import com.solsator.fitzero.data.bean.model.RunningResponseData;
import com.solsator.fitzero.data.bean.model.RunningTrace;
import com.solsator.fitzero.data.retrofit.base.ApiObservable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RunningService {

    @GET
    @Headers("CacheTime:0s")
    ApiObservable<RunningTrace> getRunningTrace(
            @Url String url
    );

    /**
     * The leading slash makes this path resolve from the root of the base URL's host, so any path
     * segments in the base URL are dropped, unlike the slash-less paths used elsewhere. calorie
     * and distance are floats and are sent in Java's default decimal text form.
     */
    @FormUrlEncoded
    @POST("/api/home/track/post")
    ApiObservable<RunningResponseData> uploadRunningData(
            @Field("experience") int experience,
            @Field("calorie") float calorie,
            @Field("distance") float distance,
            @Field("duration") int duration,
            @Field("pace") int pace,
            @Field("steps") int steps,
            @Field("create_at") long createAt,
            @Field("hide_map") long hideMap,
            @Field("trace") String trace,
            @Field("trace_image") String rawImage
    );
}
