/*
 * Loads the detail of one live training video and hands it to the view. `getDetail` fetches it
 * from the repository on an IO thread and delivers it on the main thread. A loading indicator is
 * shown while the request runs. The result goes to one of two view callbacks, chosen by the
 * `isLongClick` flag. The subscription is added to the shared `mCompositeSubscription`.
 */
package com.solsator.fitzero.ui.module.main.live.detail;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.model.TrainingVideo;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;

public class LiveVideoDetailPresenter extends LiveVideoDetailContract.Presenter  {

    @Override
    public void getDetail(String id) {
        // With `isLongClick` false, a successful result always goes to `onLiveDetail`.
        getDetail(id, false);
    }

    @Override
    public void getDetail(String id, boolean isLongClick) {

        // Adding the subscription to the shared composite lets it be cleared together with the
        // presenter's other requests.
        mCompositeSubscription.add(
                RepositoryFactory.getOtherRepo()
                    .getLiveDetail(id)
                    .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                    .doOnSubscribe(() -> getMvpView().showLoading())
                    .doAfterTerminate(() -> getMvpView().dismissLoading())
                        .subscribe(new ApiSubscriber<Resp<TrainingVideo>>() {
                            @Override
                            public void onSuccess(Resp<TrainingVideo> object) {

                                // The flag is captured from the method argument, so each request
                                // routes its own result even if several are in flight.
                                if (isLongClick) {
                                    getMvpView().onLiveDetailWithLongClick(object.getData());
                                } else {
                                    getMvpView().onLiveDetail(object.getData());
                                }
                            }

                            @Override
                            public void onFailure(RequestException error) {
                                // The base subscriber's handling runs first, and then the view
                                // gets the same error to show.
                                super.onFailure(error);
                                getMvpView().error(error);
                            }
                        })
        );

    }

}
