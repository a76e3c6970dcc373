/*
 * Supplies the same-city feed to the base timeline presenter, keyed by the city and area codes
 * that the fragment sets through setRequestParams. Initialization and refresh fetch the nearby
 * users and the first feed page together. They keep the users in a field for the fragment's header
 * and pass on only the feed items. Load-more fetches only further feed pages after the last feed
 * uid. If either code is empty, init and refresh emit an empty list without calling the server.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.around_feed;

import android.text.TextUtils;

import com.solsator.fitzero.data.bean.model.AroundUser;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.ui.module.main.explore.timeline.FeedTimeLineView;
import com.solsator.fitzero.ui.module.main.explore.timeline.base.FeedTimeLineBasePresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 同城
 */
public class AroundFeedTimeLinePresenter extends FeedTimeLineBasePresenter<FeedTimeLineView> {

    /**
     * Both are null until setRequestParams; doMoreEx passes them to the server without checking.
     */
    private String mCityCode;
    private String mAdCode;

    /** 周围的人 */
    private List<AroundUser> mAroundUsers;

    @Override
    public Observable<List<FeedTimeLineItemModelWrapper>> doInitializeEx() {
        // The empty lastFeedId asks for the first page.
        return getInitData(mCityCode, mAdCode, "");
    }

    @Override
    public Observable<List<FeedTimeLineItemModelWrapper>> doRefreshEx() {
        // Same request as initialization, so a refresh also replaces mAroundUsers.
        return getInitData(mCityCode, mAdCode, "");
    }

    @Override
    public Observable<List<FeedTimeLineItemModelWrapper>> doMoreEx(int offset, String lastFeedUid) {
        // Pages by lastFeedUid; offset is not used, and only the response's data list is emitted.
        return RepositoryFactory.getFeedRepo()
            .getCityFeed(mCityCode, mAdCode, lastFeedUid)
            .map(new Func1<Resp<List<FeedTimeLineItemModelWrapper>>, List<FeedTimeLineItemModelWrapper>>() {
                @Override
                public List<FeedTimeLineItemModelWrapper> call(Resp<List<FeedTimeLineItemModelWrapper>> listResp) {
                    return listResp.getData();
                }
            });
    }

    private Observable<List<FeedTimeLineItemModelWrapper>> getInitData(String cityCode, String adCode, String lastFeedId) {
        // Both codes are required; a cityCode with an empty adCode yields an empty list and leaves
        // mAroundUsers as it was.
        if(TextUtils.isEmpty(cityCode) || TextUtils.isEmpty(adCode)) {
            return Observable.just(new ArrayList<>());
        }

        // zip waits for one response from each request and fails if either fails, so the users and
        // the feed update together.
        return Observable.zip(RepositoryFactory.getUserRepo().aroundUsers(),
            RepositoryFactory.getFeedRepo().getCityFeed(cityCode, adCode, lastFeedId),
            new Func2<Resp<List<AroundUser>>, Resp<List<FeedTimeLineItemModelWrapper>>, List<FeedTimeLineItemModelWrapper>>() {
            @Override
            public List<FeedTimeLineItemModelWrapper> call(Resp<List<AroundUser>> aroundUsersResp,
                                                           Resp<List<FeedTimeLineItemModelWrapper>> feedsResp) {
                // A side effect kept for getAroundUsers, which the fragment reads in updateHeader
                // after the load completes.
                mAroundUsers = aroundUsersResp.getData();
                return feedsResp.getData();
            }
        });
    }

    public void setRequestParams(String cityCode, String areaCode) {
        this.mCityCode = cityCode;
        this.mAdCode = areaCode;
    }

    public List<AroundUser> getAroundUsers() {
        return mAroundUsers;
    }

}
