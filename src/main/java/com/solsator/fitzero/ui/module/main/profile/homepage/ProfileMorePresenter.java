/*
 * Runs the three relationship requests the profile popup needs: removing a follower, blocking and
 * unblocking a user. Each builds a repository call, moves it to an IO thread with delivery on the
 * main thread, adds the subscription to the base presenter's mCompositeSubscription, and reports
 * back to the attached view by one success or one failure callback.
 */
package com.solsator.fitzero.ui.module.main.profile.homepage;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;

public class ProfileMorePresenter extends ProfileMoreContract.AbstractPresenter {

    @Override
    public void removeFans(String uid) {
        // The uid comes from the controller's current user; success and failure each map to
        // exactly one view callback.
        mCompositeSubscription.add(RepositoryFactory.getUserRepo().removeFans(uid)
                .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        getMvpView().removeFansSuccess();
                    }

                    @Override
                    public void onFailure(RequestException exception) {
                        // ApiSubscriber's default failure handling runs first; the view callback
                        // then closes the loading dialog.
                        super.onFailure(exception);

                        getMvpView().removeFansFailed();
                    }
                })
        );
    }

    @Override
    public void joinBlacklist(String uid) {
        // Joining the blacklist is the block-user call.
        mCompositeSubscription.add(RepositoryFactory.getUserRepo().blockUser(uid)
                .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        getMvpView().joinBlacklistSuccess();
                    }

                    @Override
                    public void onFailure(RequestException exception) {
                        super.onFailure(exception);

                        getMvpView().joinBlacklistFailed();
                    }
                })
        );
    }

    @Override
    public void removeFromBlacklist(String uid) {
        // Leaving the blacklist is the unblock-user call.
        mCompositeSubscription.add(RepositoryFactory.getUserRepo().unBlockUser(uid)
                .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        getMvpView().removeFromBlacklistSuccess();
                    }

                    @Override
                    public void onFailure(RequestException exception) {
                        super.onFailure(exception);

                        getMvpView().removeFromBlacklistFailed();
                    }
                })
        );
    }

}
