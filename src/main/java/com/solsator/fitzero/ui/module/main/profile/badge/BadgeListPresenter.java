/*
 * Loads one user's badge categories from the user repository, unwrapping each response to its data
 * list; initialize and refresh send the same request.
 */
package com.solsator.fitzero.ui.module.main.profile.badge;

import com.solsator.fitzero.data.bean.model.Badges;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;

import java.util.List;

import rx.Observable;

public class BadgeListPresenter extends LoadRefreshPresenter<LoadRefreshView<List<Badges>>, List<Badges>> {

    /**
     * Fixed at construction, so every load is for the same user.
     */
    private String mUserId;

    public BadgeListPresenter(String userId) {
        mUserId = userId;
    }

    @Override
    protected Observable<List<Badges>> doInitialize() {
        return RepositoryFactory.getUserRepo().getUserBadges(mUserId)
                .map(Resp::getData);
    }

    @Override
    protected Observable<List<Badges>> doRefresh() {
        return RepositoryFactory.getUserRepo().getUserBadges(mUserId)
                .map(Resp::getData);
    }

    @Override
    protected Observable<List<Badges>> doLoadMore(int currentSize) {
        return null;
    }
}
