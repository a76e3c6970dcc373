/*
 * Forwards plaza, topic, feed, video, reading and camp requests to a Retrofit-generated
 * PlazaService and returns its Observables unchanged. getInstance keeps one shared instance
 * through double-checked locking, and each constructed instance builds its own service from the
 * shared SolsaTorRetrofit client. A few methods adapt their arguments before forwarding: turning
 * an int or boolean into a string, fixing constant values, or reordering parameters.
 */
package com.solsator.fitzero.data.network.source;

import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.LossFatCamp;
import com.solsator.fitzero.data.bean.model.PlazaSelections;
import com.solsator.fitzero.data.bean.model.Topic;
import com.solsator.fitzero.data.network.api.PlazaApi;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.retrofit.SolsaTorRetrofit;
import com.solsator.fitzero.data.network.service.PlazaService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public final class PlazaDataSource implements PlazaApi {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile PlazaDataSource sInstance;

    private PlazaService mPlazaService;

    public PlazaDataSource() {
        mPlazaService = SolsaTorRetrofit.getInstance().get().create(PlazaService.class);
    }

    public static PlazaDataSource getInstance() {

        if (null == sInstance) {

            synchronized (PlazaDataSource.class) {

                if (null == sInstance) {

                    sInstance = new PlazaDataSource();

                }
            }
        }

        return sInstance;
    }

    @Override
    public Observable<Resp<ArrayList<Topic>>> getHotList() {
        // Passes null where the overload below passes the position as a string.
        return mPlazaService.getHotList(null);
    }

    @Override
    public Observable<Resp<ArrayList<Topic>>> getHotList(int position) {
        return mPlazaService.getHotList(String.valueOf(position));
    }

    @Override
    public Observable<Resp<PlazaSelections>> getPlazaSelections(boolean fisrt) {
        // true is sent as the string "first", false as null.
        return mPlazaService.getPlazaSelections(fisrt ? "first" : null);
    }


    @Override
    public Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getPlazaFeeds(int channelId, String lastFeedUid, String feedType) {
        // The second service argument is fixed at 20 for every call.
        return mPlazaService.getPlazaFeeds(channelId, 20, lastFeedUid, feedType);
    }

    @Override
    public Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getFeaturedBlogs(String lastFeedUid) {
        return mPlazaService.getFeaturedBlogs(lastFeedUid);
    }

    @Override
    public Observable<Resp<List<PlazaSelections.Banner>>> getUserProfileActivity() {
        return mPlazaService.getUserProfileActivity();
    }

    @Override
    public Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getPlazaVideoList(String lastId, int channelId) {
        return mPlazaService.getPlazaVideoList(lastId, channelId);
    }

    @Override
    public Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getPlazaTabReadList(String offset, int channelId, int type) {
        return mPlazaService.getPlazaTabReadList(offset, channelId, type);
    }

    @Override
    public Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getExperienceShare(String lessonId, int channelId, int type, String offset) {
        // The argument order differs from this method's signature: type goes before channelId, and
        // the constant 1 is inserted before offset. Edits must keep the service's positional
        // order.
        return mPlazaService.getExperienceShare(lessonId, type, channelId, 1, offset);
    }

    @Override
    public Observable<Resp<LossFatCamp>> getLossFatCamp() {
        return mPlazaService.getLossFatCamp();
    }

}
