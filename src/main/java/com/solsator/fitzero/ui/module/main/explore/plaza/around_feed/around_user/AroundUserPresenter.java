/*
 * Loads nearby users page by page for the load-refresh base that AroundUserListFragment uses.
 * Initialization and refresh request page 0, and load-more requests the page index the base
 * passes. Each call uses getLimitSize as the page size, and only the data list of each response is
 * emitted.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.around_feed.around_user;

import com.solsator.fitzero.data.bean.model.AroundUser;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.api.UserApi;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 同城 - 附近的人
 */
public class AroundUserPresenter extends
    LoadRefreshPresenter<LoadRefreshView<List<AroundUser>>, List<AroundUser>> {

    /**
     * Fetched once at construction from RepositoryFactory.getUserRepo, the same source the feed
     * fragment uses for modifyLgtLat.
     */
    private UserApi mUserApi;

    public AroundUserPresenter() {
        mUserApi = RepositoryFactory.getUserRepo();
    }

    @Override
    protected Observable<List<AroundUser>> doInitialize() {
        return load(0);
    }

    @Override
    protected Observable<List<AroundUser>> doRefresh() {
        return load(0);
    }

    @Override
    protected Observable<List<AroundUser>> doLoadMore(int pageIndex) {
        return load(pageIndex);
    }

    private Observable<List<AroundUser>> load(int position) {
        return mUserApi
            .aroundUserLists(position, getLimitSize())
            .flatMap(new Func1<Resp<List<AroundUser>>, Observable<List<AroundUser>>>() {
                @Override
                public Observable<List<AroundUser>> call(Resp<List<AroundUser>> resp) {
                    // Wrapping the data in just makes this flatMap act as a map to resp.getData();
                    // a null data list is emitted as null.
                    return Observable.just(resp.getData());
                }
            });

    }
}
