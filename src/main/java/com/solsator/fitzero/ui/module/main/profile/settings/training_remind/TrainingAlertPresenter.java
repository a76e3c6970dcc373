/*
 * Sends the chosen reminder time to the server and reports progress to the attached
 * PunchAlertView. The request runs on the IO scheduler and delivers results on the main thread.
 * Its subscription is added to mCompositeSubscription.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.training_remind;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.mvp.RxMvpPresenter;

import rx.functions.Action0;

public class TrainingAlertPresenter extends RxMvpPresenter<PunchAlertView> {

    public void savePunchAlertTime(String time) {

        mCompositeSubscription.add(
                RepositoryFactory
                        .getOtherRepo()
                        .setCustomNotification(time)
                        .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                getMvpView().showLoading("设置中");
                            }
                        })
                        .subscribe(new ApiSubscriber<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                // On success the dialog is dismissed and the local reminder
                                // rescheduled; the caller has already stored the time locally.
                                getMvpView().dismissLoading();
                                getMvpView().resetNotifyTrainingAlarm();
                            }

                            @Override
                            public void onFailure(RequestException e) {
                                // The request exception is replaced by a fixed message, which the
                                // view shows as a failure.
                                getMvpView().error(new IllegalArgumentException("设置失败"));
                            }

                            @Override
                            protected boolean isShowNetErrorToast(RequestException exception) {
                                // Returns false for every exception; the error call in onFailure
                                // is what informs the user.
                                return false;
                            }
                        }));
    }


}
