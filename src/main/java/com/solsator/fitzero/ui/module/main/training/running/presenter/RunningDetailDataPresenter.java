/*
 * Fetches the running trace data for a given trace URL from the running repository and reports it
 * to the view as a success or a failure. The subscription goes into the inherited composite
 * subscription, so it is handled together with the presenter's other work.
 */
package com.solsator.fitzero.ui.module.main.training.running.presenter;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.model.RunningDetailData;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.module.main.training.running.contract.RunningDetailDataContract;

import rx.Subscription;

public class RunningDetailDataPresenter extends RunningDetailDataContract.Presenter {
    @Override
    public void fetchRunningTrace(String traceUrl) {
        Subscription subscription = RepositoryFactory.getRunningRepo().getRunningTrace(traceUrl)
                .compose(RxSchedulers.<RunningDetailData>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<RunningDetailData>() {
                    @Override
                    public void onSuccess(RunningDetailData runningDetailData) {
                        getMvpView().fetchSuccess(runningDetailData);
                    }

                    @Override
                    public void onFailure(RequestException e) {
                        // The base failure handling runs first, so the default ApiSubscriber error
                        // behaviour still applies before the view is told the fetch failed.
                        super.onFailure(e);
                        getMvpView().fetchFailed();
                    }
                });
        // Added so the request is tracked by the inherited composite subscription and can be
        // unsubscribed together with it.
        mCompositeSubscription.add(subscription);
    }
}
