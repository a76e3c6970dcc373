/*
 * Fetches the data centre from the training repository and hands its data, or the failure, to the
 * view. The subscription is kept in the presenter's composite subscription.
 */
package com.solsator.fitzero.ui.training.presenter;

import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.DataCenter;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.training.contract.DataCenterContract;
import com.solsator.mvp.RxMvpPresenter;

/**
 * Loads the data centre and hands it to the view.
 */
public class DataCenterPresenter extends RxMvpPresenter<DataCenterContract.View> implements DataCenterContract.Presenter {

    @Override
    public void load() {
        mCompositeSubscription.add(RepositoryFactory.getTrainingRepo().getDataCenter()
                .subscribe(new ApiSubscriber<Resp<DataCenter>>() {
                    @Override
                    public void onSuccess(Resp<DataCenter> resp) {
                        if (getMvpView() != null) {
                            // Only the DataCenter inside the Resp wrapper reaches the view. It is
                            // passed as is, null included, while resp itself is read without a
                            // null check.
                            getMvpView().onDataLoaded(resp.getData());
                        }
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        // Failures reach onLoadError only while a view is attached.
                        if (getMvpView() != null) {
                            getMvpView().onLoadError(e);
                        }
                    }
                }));
    }
}
