/*
 * Declares the plaza screen's server calls. Each method returns an ApiObservable of a model. Some
 * wrap their payload in Resp and others return it bare, so callers must unwrap each one according
 * to its own signature. The paged feed lists take a page number, and some also take a max_id
 * cursor or an item count.
 */
package com.solsator.fitzero.data.api.server;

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

/**
 * The two getSelectedFeeds overloads differ in what they return as well as in their arguments: the
 * cursor form yields a list of SelectedFeed, while the page-only form yields a FeedTimeLineQuery.
 */
public interface PlazaApi {

    /**
     * 获取精选Feed
     * @param page 当前页
     * @param cursor max_id
     */
    ApiObservable<ArrayList<SelectedFeed>> getSelectedFeeds(
            int page,
            long cursor
    );

    /**
     * 获取精选 Feed
     * @param page 当前页
     */
    ApiObservable<FeedTimeLineQuery> getSelectedFeeds(
            int page
    );

    /**
     * 获取推荐
     *
     * @param pageNumber 页数
     */
    ApiObservable<ArrayList<SelectedFeed>> getWeeklySelectedFeeds(int pageNumber, long cursor);

    /**
     * 获取首次展现的 Feed, 返回 SelectedFeed，Feed 列表
     */
    ApiObservable<List<SelectedFeed>> getFirstShow(int page, int count);

    /**
     * 获取生活体验
     */
    ApiObservable<List<SelectedFeed>> getExperienceShare(int page, int count);

    /**
     * 获取每日推荐
     */
    ApiObservable<Resp<FeaturedBlog>> getFeaturedBlogs(String date);

    /**
     * Takes no page, count or cursor, unlike the feed lists above.
     */
    ApiObservable<Resp<ArrayList<UserRecommendedResult>>> getTarentoList();

    /**
     * 精选页Banner/通告/徽章
     */
    ApiObservable<Resp<PlazaSelections>> getPlazaSelections();

    /**
     * 获取热门话题信息
     */
    ApiObservable<Resp<ArrayList<Topic>>> getHotList();

    /**
     * 获取阅读列表内容
     */
    ApiObservable<Resp<List<ReadItem>>> getPlazaReadList(String categoryId, int page);

    /**
     * 获取阅读类别列表
     */
    ApiObservable<Resp<ArrayList<ReadCategory>>> getPlazaReadCategories(int identity);

    /**
     * 视频推荐列表
     */
    ApiObservable<Resp<List<VideoFeed>>> getPlazaVideoList(String categoryId, int page);


    /**
     * Returns the same PlazaSelections.Banner element type as OtherApi.getPlazaAds, here for the
     * user profile.
     */
    ApiObservable<Resp<List<PlazaSelections.Banner>>> getUserProfileActivity();
}
