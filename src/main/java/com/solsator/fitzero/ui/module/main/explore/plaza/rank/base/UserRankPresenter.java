/*
 * Maps the load and refresh steps onto one paged query: the initial load and refresh both request
 * offset 0, and load-more passes the offset from the base class. Each subclass's getObservable
 * fetches its own ranking.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.rank.base;

import com.solsator.fitzero.data.bean.model.RankList;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;

import java.util.List;

import rx.Observable;

public abstract class UserRankPresenter extends LoadRefreshPresenter<LoadRefreshView<List<RankList>>, List<RankList>> {

    @Override
    protected Observable<List<RankList>> doInitialize() {
        return getObservable(0);
    }

    @Override
    protected Observable<List<RankList>> doRefresh() {
        return getObservable(0);
    }

    @Override
    protected Observable<List<RankList>> doLoadMore(int offset) {
        return getObservable(offset);
    }

    /**
     * Offset 0 means the first page.
     */
    public abstract Observable<List<RankList>> getObservable(int offset);
}
