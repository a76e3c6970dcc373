/*
 * Declares the Retrofit endpoints behind the plaza screens: the home selections, a hot-topic
 * ranking, recommended and weekly feeds, influential users, curated and showcase feeds, reading
 * and video lists filtered by theme, featured blogs and personal activity banners. Each method is
 * one HTTP call returning an ApiObservable of the expected body. Paged calls take an int offset,
 * and some also take a limit or a reced_at timestamp. CacheTime headers range from 0s to 30m.
 */
package com.solsator.fitzero.data.net.service;

import com.solsator.fitzero.data.bean.model.FeaturedBlog;
import com.solsator.fitzero.data.bean.model.FeedTimeLineQuery;
import com.solsator.fitzero.data.bean.model.PlazaSelections;
import com.solsator.fitzero.data.bean.model.ReadCategory;
import com.solsator.fitzero.data.bean.model.ReadItem;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.bean.model.SelectedFeed;
import com.solsator.fitzero.data.bean.model.Topic;
import com.solsator.fitzero.data.bean.model.UserRecommendedResult;
import com.solsator.fitzero.data.bean.model.VideoFeed;
import com.solsator.fitzero.data.retrofit.base.ApiObservable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getSelectedFeeds is overloaded. The two-argument form POSTs offset and reced_at to hot_story and
 * returns a list, while the one-argument form GETs manrec and returns a FeedTimeLineQuery. The
 * compiler picks between them by argument count.
 */
public interface PlazaService {


    /**
     * 获取广场首页内容.
     */
    @GET("api/home/plaza/query_v3")
    @Headers("CacheTime:5m")
    ApiObservable<Resp<PlazaSelections>> getPlazaSelections();


    /**
     * 热门话题的排行榜.
     */
	@GET("api2/home/topic/hotlist")
	@Headers("CacheTime:30m")
	ApiObservable<Resp<ArrayList<Topic>>> getHotList();


	/**
     * 获取推荐 feed 列表
     */
    @FormUrlEncoded
    @POST("api/home/story/hot_story")
    @Headers("CacheTime:5m")
    ApiObservable<ArrayList<SelectedFeed>> getSelectedFeeds(
            @Field("offset") int offset, @Field("reced_at") long recededAt);

    /**
     * 获取每周最热门的 feed 列表.
     */
    @POST("api/home/story/week_hot_story")
    @FormUrlEncoded
    @Headers("CacheTime:5m")
    ApiObservable<ArrayList<SelectedFeed>> getWeeklySelectedFeeds(
            @Field("offset") int offset, @Field("reced_at") long recededAt);

    /**
     * 影响力人物.
     */
    @GET("api/home/user/master_user_lists")
    @Headers("CacheTime:0s")
    ApiObservable<Resp<ArrayList<UserRecommendedResult>>> getTarentoList();


    /**
     * New Plaza
     */

    // 精选推荐
    @GET("api/home/feed/manrec")
    @Headers("CacheTime:5m")
    ApiObservable<FeedTimeLineQuery> getSelectedFeeds(@Query("offset") int offset);

    // 动作展示
    @GET("api/home/story/first_show")
    @Headers("CacheTime:0s")
    ApiObservable<List<SelectedFeed>> getFirstShow(@Query("offset") int offset, @Query("limit") int limit);

    // 经验分享
    @GET("api/home/plaza/experience_sharing")
    @Headers("CacheTime:0s")
    ApiObservable<List<SelectedFeed>> getExprienceShare(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * Filters by theme_id and pages by offset. A null themeId is left out of the query by Retrofit
     * instead of being sent empty.
     */
    @GET("api/home/plaza/read")
    @Headers("CacheTime:0s")
    ApiObservable<Resp<List<ReadItem>>> getPlazaReadList(@Query("theme_id") String themeId, @Query("offset") int offset);

    /**
     * display is sent as a decimal query value, and the categories come back wrapped in Resp.
     */
    @GET("api/home/plaza/blog_themes")
    @Headers("CacheTime:0s")
    ApiObservable<Resp<ArrayList<ReadCategory>>> getPlazaReadCategories(@Query("display") int display);

    /**
     * Uses the same theme_id and offset pairing as the reading list, but returns video feeds.
     */
    @GET("api/home/plaza/video")
    @Headers("CacheTime:0s")
    ApiObservable<Resp<List<VideoFeed>>> getPlazaVideoList(@Query("theme_id") String themeId, @Query("offset") int offset);

    /**
     * The Java name is blogId, but the key sent in the query is id.
     */
    @GET("api/home/plaza/blogs")
    @Headers("CacheTime:0s")
    ApiObservable<Resp<FeaturedBlog>> getFeaturedBlogs(@Query("id") String blogId);


    /**
     * 我的记录.
     */
    @GET("api/home/plaza/personal")
    @Headers("CacheTime:0s")
    ApiObservable<Resp<List<PlazaSelections.Banner>>> getUserProfileActivity();
}
