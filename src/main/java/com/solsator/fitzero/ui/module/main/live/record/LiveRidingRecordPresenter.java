/*
 * Supplies the riding record list to the load-and-refresh base presenter. Initialization and
 * refresh issue the same repository request and unwrap the response, while load-more returns no
 * observable.
 */
package com.solsator.fitzero.ui.module.main.live.record;

import com.solsator.fitzero.data.bean.model.LiveRidingRecord;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;

import java.util.List;

import rx.Observable;

public class LiveRidingRecordPresenter extends LoadRefreshPresenter<LoadRefreshView<List<LiveRidingRecord>>, List<LiveRidingRecord>> {

    @Override
    protected Observable<List<LiveRidingRecord>> doInitialize() {
        return load();
    }

    @Override
    protected Observable<List<LiveRidingRecord>> doRefresh() {
        return load();
    }

    @Override
    protected Observable<List<LiveRidingRecord>> doLoadMore(int oldDataSize) {
        return null;
    }

    private Observable<List<LiveRidingRecord>> load() {
        // Each call builds a fresh observable from the repository. map(Resp::getData) passes on
        // only the data payload, so the view receives a plain list.
        return RepositoryFactory.getOtherRepo().getLiveRidingRecords().map(Resp::getData);
    }
}
