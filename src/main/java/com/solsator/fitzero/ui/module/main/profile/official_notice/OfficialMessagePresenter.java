/*
 * Loads official messages for the load/refresh screen. Initialize and refresh both request page 0
 * from the other repository and unwrap each response to its data list.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice;

import com.solsator.fitzero.data.bean.model.OfficialMessage;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class OfficialMessagePresenter extends LoadRefreshPresenter<LoadRefreshView<List<OfficialMessage>>, List<OfficialMessage>> {

    @Override
    protected Observable<List<OfficialMessage>> doInitialize() {
        return load(0);
    }

    @Override
    protected Observable<List<OfficialMessage>> doRefresh() {
        return load(0);
    }

    @Override
    protected Observable<List<OfficialMessage>> doLoadMore(int offset) {
        return null;
    }

    /**
     * The page number goes straight to getAlertOfficial; map keeps only the list from each Resp
     * and drops the rest of the response.
     */
    private Observable<List<OfficialMessage>> load(int page) {
        return RepositoryFactory.getOtherRepo()
                .getAlertOfficial(page)
                .map(new Func1<Resp<List<OfficialMessage>>, List<OfficialMessage>>() {
                    @Override
                    public List<OfficialMessage> call(Resp<List<OfficialMessage>> listResp) {
                        return listResp.getData();
                    }
                });
    }
}
