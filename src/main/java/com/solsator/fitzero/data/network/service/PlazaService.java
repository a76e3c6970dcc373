/*
 * Declares GET calls for plaza content: selections, banners, themed read, video and experience
 * lists, featured blogs, a camp summary and hot topics. Timeline lists come back as Resp-wrapped
 * FeedTimeLineItemModelWrapper lists and page with offset, sometimes limit, and sometimes cursors.
 */
package com.solsator.fitzero.data.network.service;

import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.LossFatCamp;
import com.solsator.fitzero.data.bean.model.PlazaSelections;
import com.solsator.fitzero.data.bean.model.Topic;
import com.solsator.fitzero.data.bean.model.Resp;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface PlazaService {

    @GET("api/home/plaza/query_v3")
    Observable<Resp<PlazaSelections>> getPlazaSelections(@Query("type") String type);


    @GET("api/home/v3/plaza/theme")
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getPlazaTabReadList(
            @Query("theme_id") String theme_id,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    @GET("api/home/v3/plaza/video")
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getPlazaVideoList(
            @Query("theme_id") String theme_id,
            @Query("offset") int offset);

    @GET("api/home/v3/plaza/blogs")
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getFeaturedBlogs(@Query("id") String id);

    @GET("api/home/challenge/fat_reduction_camp")
    Observable<Resp<LossFatCamp>> getLossFatCamp();

    /**
     * limit is declared as a String here, so it goes out exactly as given and a null leaves it
     * out.
     */
    @GET("api2/home/topic/hotlist")
    Observable<Resp<ArrayList<Topic>>> getHotList(@Query("limit") String field);

    /**
     * Two cursors are sent, last_feed_uid and last_id; either can be null to leave it out, while
     * offset and limit are always sent.
     */
    @GET("api/home/v3/feed/manrec")
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getPlazaFeeds(
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("last_feed_uid") String last_feed_uid,
            @Query("last_id") String last_id);

    /**
     * The show_all argument goes out under the query key first_show.
     */
    @GET("api/home/v3/feed/experience_sharing")
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getExperienceShare(
            @Query("theme_id") String theme_id,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("first_show") int show_all,
            @Query("last_feed_uid") String last_feed_uid
    );

    @GET("api/home/plaza/personal")
    Observable<Resp<List<PlazaSelections.Banner>>> getUserProfileActivity();
}
