/*
 * Sends a logout request on an IO thread, shows a loading message once subscribed, and on the main
 * thread runs the same local sign-out whether the request succeeds or fails. The local sign-out
 * dismisses the loading view, clears state through ThirdPartyManager, calls LoggedInUser.logout,
 * and finishes the activity the presenter was built with.
 */
package com.solsator.fitzero.ui.module.main.profile.settings;

import android.app.Activity;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.mvp.MoreStateLoadView;
import com.solsator.mvp.RxMvpPresenter;
import com.solsator.thirdparty.ThirdPartyManager;

/**
 * Signs the user out: tells the server, then drops the session and the platforms' tokens and
 * restarts the app at its launcher. A failed request still signs out on this device.
 */
public class LogoutPresenter extends RxMvpPresenter<MoreStateLoadView> {

    /**
     * The activity given at construction; signOut uses it as the context for both clears and then
     * finishes it.
     */
    private final Activity mActivity;

    public LogoutPresenter(Activity activity) {
        mActivity = activity;
    }

    public void logout() {
        // The request runs on an IO thread, and its result comes back on the main thread, where
        // signOut touches the view and the activity.
        mCompositeSubscription.add(RepositoryFactory.getUserRepo().logout()
                .compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
                .doOnSubscribe(() -> getMvpView().showLoading("正在退出"))
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        signOut();
                    }

                    @Override
                    public void onFailure(RequestException exception) {
                        signOut();
                    }

                    @Override
                    protected boolean isShowNetErrorToast(RequestException e) {
                        // Returning false keeps the subscriber from showing a network error toast,
                        // because a failure is handled as an ordinary sign-out.
                        return false;
                    }
                }));
    }

    private void signOut() {
        // The view may already be detached when the response arrives, so only the dismissal is
        // skipped then; the clears and finish still run.
        if (getMvpView() != null) {
            getMvpView().dismissLoading();
        }
        ThirdPartyManager.clear(mActivity);
        LoggedInUser.logout(mActivity);
        mActivity.finish();
    }
}
