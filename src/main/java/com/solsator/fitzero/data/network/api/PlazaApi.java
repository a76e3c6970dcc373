/*
 * Declares the plaza calls: selections, banners, hot topics, feed lists, featured blogs, videos,
 * reading lists and experience shares. Every method returns an Observable of a Resp-wrapped
 * result.
 */
package com.solsator.fitzero.data.network.api;

import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.LossFatCamp;
import com.solsator.fitzero.data.bean.model.PlazaSelections;
import com.solsator.fitzero.data.bean.model.Topic;
import com.solsator.fitzero.data.bean.model.Resp;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 广场
 */
public interface PlazaApi {

    Observable<Resp<PlazaSelections>> getPlazaSelections(boolean yesterday);

    Observable<Resp<List<PlazaSelections.Banner>>> getUserProfileActivity();

    Observable<Resp<ArrayList<Topic>>> getHotList();

    /**
     * An overload of the no-argument getHotList, and onlyFollowing is an int rather than a
     * boolean.
     */
    Observable<Resp<ArrayList<Topic>>> getHotList(int onlyFollowing);

    /**
     * Takes retry and lastId like FeedApi.getLatestFeeds, plus a type string.
     */
    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getPlazaFeeds(int retry, String lastId, String type);

    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getFeaturedBlogs(String recId);

    Observable<Resp<LossFatCamp>> getLossFatCamp();

    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getPlazaVideoList(String recId ,int page);

    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getPlazaTabReadList(String categoryId, int page, int rp);

    Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getExperienceShare(String lastForwardId, int page, int rp, String type);

}
