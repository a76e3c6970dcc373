/*
 * Supplies data for the live list. Both the first load and a pull-to-refresh issue the same
 * repository request, and Resp::getData unwraps the list from each response. Paging is not
 * offered: doLoadMore returns null, and the fragment turns load-more off.
 */
package com.solsator.fitzero.ui.module.main.live.list;

import com.solsator.fitzero.data.bean.model.LiveVideoCategory;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;

import java.util.List;

import rx.Observable;

/**
 * @see {@link LiveVideoListFragment}
 */
public class LiveVideoListPresenter extends LoadRefreshPresenter<LoadRefreshView<List<LiveVideoCategory>>, List<LiveVideoCategory>> {

    @Override
    protected Observable<List<LiveVideoCategory>> doInitialize() {
        return load();
    }

    @Override
    protected Observable<List<LiveVideoCategory>> doRefresh() {
        return load();
    }

    @Override
    protected Observable<List<LiveVideoCategory>> doLoadMore(int offset) {
        return null;
    }

    private Observable<List<LiveVideoCategory>> load() {
        return RepositoryFactory.getOtherRepo().
                getLiveVideoList()
                .map(Resp::getData);
    }
}
