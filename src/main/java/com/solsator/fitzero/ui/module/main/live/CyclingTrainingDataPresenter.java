/*
 * Sends a finished cycling session's figures to the server and reports the outcome to the attached
 * view. The request is set up to run on an IO thread and report back on the main thread. Loading
 * is shown on subscribe and dismissed once the request ends, whether it succeeds or fails. Each
 * view call is skipped when no view is attached. The subscription is kept in the presenter's
 * composite subscription when one exists.
 */
package com.solsator.fitzero.ui.module.main.live;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.model.CyclingTrainingResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;

import rx.Subscription;

public class CyclingTrainingDataPresenter extends CyclingTrainingDataContract.Presenter {

    @Override
    public void uploadResult(CyclingTrainingResult result) {
        // The video id and live flag come from the result's video. The other figures are passed as
        // the result holds them, with duration in seconds.
        Subscription subscription = RepositoryFactory.getOtherRepo().uploadCyclingTrainingResult(result.getVideo()
                .getId(), result.getTotalCalories(), result.getResistance(), result.getTotalDistance(), result
                .getTotalCrankRevs(), result.getDurationInSecond(), result.getTotalPower(), result.getVideo()
                .isLive()).compose(RxSchedulers.<Resp<Void>>applyIOToMainThreadSchedulers())
                .doOnSubscribe(() -> {
                    if (getMvpView() != null) {
                        getMvpView().showLoading();
                    }
                }).doAfterTerminate(() -> {
                    if (getMvpView() != null) {
                        getMvpView().dismissLoading();
                    }
                }).subscribe(new ApiSubscriber<Resp<Void>>() {
                    @Override
                    public void onSuccess(Resp<Void> result) {
                        if (getMvpView() != null) {
                            getMvpView().onUploadSuccess();
                        }
                    }

                    @Override
                    public void onFailure(RequestException e) {
                        // Base failure handling is kept. The view is then handed the same
                        // RequestException.
                        super.onFailure(e);
                        if (getMvpView() != null) {
                            getMvpView().onUploadFailed(e);
                        }
                    }

                    @Override
                    protected boolean isShowNetErrorToast(RequestException e) {
                        // Answers false for every error, so this request asks for no network-error
                        // toast.
                        return false;
                    }
                });

        // When there is no composite subscription, the subscription is not kept anywhere.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.add(subscription);
        }
    }
}
