/*
 * Loads the user's alert settings from the server and sends each checkbox change back, keeping the
 * last confirmed state in mAlertsReceiveStatus. fetchSettingsStatus must succeed with data before
 * the view's checkboxes are enabled. Until then a failed change cannot be rolled back, because
 * both rollback and success bookkeeping read that cached object. Every request goes through
 * RepositoryFactory.getOtherRepo(), is composed with applyIOToMainThreadSchedulers, and is added
 * to mCompositeSubscription from RxMvpPresenter.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.new_message_remind;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.model.AlertsReceiveStatus;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.mvp.RxMvpPresenter;

import rx.functions.Action0;

public class NewMessageAlertsPresenter extends RxMvpPresenter<NewMessageAlertView> {

    /**
     * Server-confirmed settings. It stays null until a fetch returns data and is changed only in
     * success callbacks, so it never holds a value the server rejected.
     */
    private AlertsReceiveStatus mAlertsReceiveStatus;

    public void fetchSettingsStatus() {
        mCompositeSubscription.add(RepositoryFactory.getOtherRepo().getNotificationSetting()
                .compose(RxSchedulers.<Resp<AlertsReceiveStatus>>applyIOToMainThreadSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs when the request is subscribed, so the checkboxes cannot be toggled
                        // while values are loading.
                        getMvpView().changeCheckBoxEnableStatus(false);
                    }
                })
                .subscribe(new ApiSubscriber<Resp<AlertsReceiveStatus>>() {
                    @Override
                    public void onSuccess(Resp<AlertsReceiveStatus> alertsReceiveStatusResp) {
                        mAlertsReceiveStatus = alertsReceiveStatusResp.getData();
                        // A response without data leaves the checkboxes disabled, because
                        // changeCheckBoxEnableStatus(true) is reached only here.
                        if (mAlertsReceiveStatus != null) {
                            // Setting a box to a different value fires the fragment's change
                            // handler, which then calls the matching set method below with the
                            // loaded value.
                            getMvpView().resetAcceptNewMessageAlertsCheckBox(mAlertsReceiveStatus.receiveGlobalAlert());
                            getMvpView().resetNightNoDisturbCheckBox(mAlertsReceiveStatus.nightNoDisturb());
                            getMvpView().changeCheckBoxEnableStatus(true);
                        }
                    }

                    @Override
                    public void onFailure(RequestException error) {
                        super.onFailure(error);
                        // A failed fetch keeps the checkboxes disabled; nothing here retries.
                        getMvpView().changeCheckBoxEnableStatus(false);
                    }
                })
        );
    }

    public void setAcceptNewMessageAlerts(final boolean isReceiveGlobalAlert) {
        ApiSubscriber<Void> subscribe = new ApiSubscriber<Void>() {
            @Override
            protected boolean isShowNetErrorToast(RequestException error) {
                return false;
            }

            @Override
            public void onSuccess(Void aVoid) {
                // The checkbox already shows the new value, so success only records it as
                // confirmed.
                if (mAlertsReceiveStatus != null) {
                    mAlertsReceiveStatus.setGlobalAlertStatus(isReceiveGlobalAlert);
                }
            }

            @Override
            public void onFailure(RequestException error) {
                super.onFailure(error);
                getMvpView().error(new IllegalArgumentException("互动提醒设置失败"));
                // Rollback example: with a cached receiveGlobalAlert of true, unchecking sends
                // false; if that request fails, the box is set back to true. With no cached state,
                // the box keeps the rejected value.
                if (mAlertsReceiveStatus != null) {
                    getMvpView().resetAcceptNewMessageAlertsCheckBox(mAlertsReceiveStatus.receiveGlobalAlert());
                }
            }
        };
        mCompositeSubscription.add(RepositoryFactory.getOtherRepo().setGlobalNotification(isReceiveGlobalAlert)
                .compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
                .subscribe(subscribe)
        );
    }

    /**
     * Same confirm-or-roll-back flow as setAcceptNewMessageAlerts, using the night do-not-disturb
     * flag and its own failure text.
     */
    public void setNightNotification(final boolean isNightNoDisturb) {
        ApiSubscriber<Void> subscribe = new ApiSubscriber<Void>() {
            @Override
            protected boolean isShowNetErrorToast(RequestException error) {
                return false;
            }

            @Override
            public void onSuccess(Void aVoid) {
                if (mAlertsReceiveStatus != null) {
                    mAlertsReceiveStatus.setNightNoDisturb(isNightNoDisturb);
                }
            }

            @Override
            public void onFailure(RequestException error) {
                super.onFailure(error);
                getMvpView().error(new IllegalArgumentException("夜间提醒设置失败"));
                if (mAlertsReceiveStatus != null) {
                    getMvpView().resetNightNoDisturbCheckBox(mAlertsReceiveStatus.nightNoDisturb());
                }
            }
        };
        mCompositeSubscription.add(RepositoryFactory.getOtherRepo().setNightNotification(isNightNoDisturb)
                .compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
                .subscribe(subscribe)
        );
    }
}
