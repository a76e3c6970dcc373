/*
 * Implements PlazaApi for the plaza feed: hot topics, selections, recommended users, selected and
 * weekly feeds, featured blogs, profile activity banners, read and video lists, and first-show and
 * experience posts. One lazily created instance holds a Retrofit-generated PlazaService. Each
 * method hands its arguments to the matching service call and returns that ApiObservable without
 * transforming it, so the request shape and response parsing are defined by the service interface.
 */
package com.solsator.fitzero.data.net.source;

import com.solsator.fitzero.data.api.server.PlazaApi;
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
import com.solsator.fitzero.data.net.SolsatorRetrofitBuilder;
import com.solsator.fitzero.data.net.service.PlazaService;
import com.solsator.fitzero.data.retrofit.base.ApiObservable;

import java.util.ArrayList;
import java.util.List;

public class PlazaDataSource implements PlazaApi {

    /**
     * Set on the first getInstance call and returned by every later call. It is never reset, so
     * the service built at that point serves all later requests.
     */
    private static PlazaDataSource sInstance;

    private PlazaService mPlazaService;

    private PlazaDataSource() {
        // Retrofit's create turns the PlazaService interface into an implementation whose methods
        // issue the HTTP requests. Every other method in this class relies on this field being set
        // here.
        mPlazaService = SolsatorRetrofitBuilder.build().create(PlazaService.class);
    }

    public static PlazaDataSource getInstance() {
        if (sInstance == null) {
            sInstance = new PlazaDataSource();
        }

        return sInstance;
    }

    @Override
    public ApiObservable<Resp<ArrayList<Topic>>> getHotList(){ return mPlazaService.getHotList(); }


    @Override
    public ApiObservable<Resp<PlazaSelections>> getPlazaSelections() {
        return mPlazaService.getPlazaSelections();
    }

    @Override
    public ApiObservable<Resp<ArrayList<UserRecommendedResult>>> getTarentoList(){ return mPlazaService.getTarentoList(); }

    /**
     * Two overloads share this name. This one pages by lastId and time and yields a bare list. The
     * one below takes only accessTime and yields a FeedTimeLineQuery.
     */
    @Override
    public ApiObservable<ArrayList<SelectedFeed>> getSelectedFeeds(int lastId, long time) {
        return mPlazaService.getSelectedFeeds(lastId, time);
    }

    @Override
    public ApiObservable<FeedTimeLineQuery> getSelectedFeeds(int accessTime) {
        return mPlazaService.getSelectedFeeds(accessTime);
    }

    /**
     * Uses the same lastId and time paging as the first getSelectedFeeds overload, but calls the
     * weekly endpoint.
     */
    @Override
    public ApiObservable<ArrayList<SelectedFeed>> getWeeklySelectedFeeds(int lastId, long time) {
        return mPlazaService.getWeeklySelectedFeeds(lastId, time);
    }

    @Override
    public ApiObservable<Resp<FeaturedBlog>>  getFeaturedBlogs(String uuid) {
        return mPlazaService.getFeaturedBlogs(uuid);
    }

    @Override
    public ApiObservable<Resp<List<PlazaSelections.Banner>>> getUserProfileActivity() {
        return mPlazaService.getUserProfileActivity();
    }

    @Override
    public ApiObservable<Resp<ArrayList<ReadCategory>>> getPlazaReadCategories(int type) {
        return mPlazaService.getPlazaReadCategories(type);
    }

    @Override
    public ApiObservable<Resp<List<ReadItem>>> getPlazaReadList(String type, int page) {
        return mPlazaService.getPlazaReadList(type, page);
    }

    @Override
    public ApiObservable<Resp<List<VideoFeed>>> getPlazaVideoList(String type, int page) {
        return mPlazaService.getPlazaVideoList(type, page);
    }

    @Override
    public ApiObservable<List<SelectedFeed>> getFirstShow(int page, int size) {
        // The service takes size before page, so the arguments are passed in the reverse of this
        // method's order. For example, getFirstShow(2, 20) calls the service's getFirstShow(20,
        // 2).
        return mPlazaService.getFirstShow(size, page);
    }

    @Override
    public ApiObservable<List<SelectedFeed>> getExperienceShare(int page, int size) {
        // Uses the same size-then-page swap as getFirstShow. The service method is spelled
        // getExprienceShare.
        return mPlazaService.getExprienceShare(size, page);
    }
}
