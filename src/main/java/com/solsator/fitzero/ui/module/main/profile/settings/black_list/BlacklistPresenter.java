/*
 * Loads the blacklist from the user repository on the IO scheduler and delivers the result on the
 * main thread. A null or empty list leads to showEmptyView, a non-empty list to fetchSuccess, and
 * a failed request to fetchFailed. Each call adds a new subscription, so calls made close together
 * each deliver a result.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.black_list;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.model.BlacklistUserData;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;

import java.util.List;

public class BlacklistPresenter extends BlacklistContract.AbstractPresenter {

    @Override
    public void fetchBlacklist() {
        mCompositeSubscription.add(
            RepositoryFactory.getUserRepo()
                .fetchBlacklist()
                .compose(RxSchedulers.<Resp<List<BlacklistUserData>>>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Resp<List<BlacklistUserData>>>() {
                    @Override
                    public void onSuccess(Resp<List<BlacklistUserData>> data) {
                        List<BlacklistUserData> userDatas = data.getData();
                        // For example, a response whose data is null or an empty list shows the
                        // empty view, while a list of two users goes to fetchSuccess.
                        if (userDatas == null || userDatas.isEmpty()) {
                            getMvpView().showEmptyView();
                        } else {
                            getMvpView().fetchSuccess(userDatas);
                        }
                    }

                    @Override
                    public void onFailure(RequestException e) {
                        // The base failure handling runs first; the view then gets only a signal,
                        // not the exception.
                        super.onFailure(e);
                        getMvpView().fetchFailed();
                    }
                })
        );

    }
}
