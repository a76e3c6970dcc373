/*
 * Binds a phone number in three steps: it sends an SMS code, retries the SMS request with a
 * captcha result when the server asks, and submits the binding. Each flow reads its input from the
 * view at the time it runs, runs its requests through RxSchedulers' IO-to-main-thread transformer,
 * and is added to mCompositeSubscription. The view's countdown is started after each successful
 * send and reset after most failures. An error code from the first request tells the view to fetch
 * a captcha, and fetchYiDunAndSMSCaptcha then sends the code along with the captcha result.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.account_manager.bind_phone;

import android.content.Context;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.rx.RxYiDunCaptcha;
import com.solsator.fitzero.data.bean.model.RequestSMSResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.model.response.ErrorResponse;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;

import rx.Observable;
import rx.functions.Func1;

public class BindPhonePresenter extends BindPhoneContract.Presenter {

    @Override
    public void requestSendSMSCode(Context context) {
        // The SMS request runs only after checkPhoneExist emits; if that check errors, getSms is
        // never called and onFailure handles the check's error.
        mCompositeSubscription.add(RepositoryFactory.getUserRepo()
                .checkPhoneExist(getMvpView().getPhoneNumber())
                .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                .flatMap(new Func1<Void, Observable<? extends RequestSMSResult>>() {
                    @Override
                    public Observable<? extends RequestSMSResult> call(Void aVoid) {
                        return RepositoryFactory.getUserRepo()
                                .getSms(getMvpView().getPhoneNumber(), "")
                                .compose(RxSchedulers.applyIOToMainThreadSchedulers());
                    }
                }).subscribe(new ApiSubscriber<RequestSMSResult>() {
                    @Override
                    public void onSuccess(RequestSMSResult requestSMSResult) {
                        BlockLoadingDialog.showSuccess(R.string.text_verification_already_sent);
                        getMvpView().startTimer();
                    }

                    @Override
                    public void onFailure(RequestException e) {
                        super.onFailure(e);
                        // Error code 10005 asks the view to fetch a captcha and leaves the timer
                        // alone; any other failure resets it.
                        if (needCaptcha(e)) {
                            getMvpView().needFetchYiDunCaptcha();
                        } else {
                            getMvpView().resetTimer();
                        }
                    }
                }));

    }

    private boolean needCaptcha(RequestException e) {
        ErrorResponse errorResponse = e.getErrorResponse();
        // A failure without an error body, such as a network error, counts as no captcha needed.
        return errorResponse != null && "10005".equals(errorResponse.getCode());
    }

    @Override
    public void fetchYiDunAndSMSCaptcha(Context context) {
        mCompositeSubscription.add(RxYiDunCaptcha.newInstance(context).createCaptchaObservable()
                .filter(captchaResult -> {
                    // Result code 3 only hides the keyboard and code 0 reports a failed check;
                    // both, and any other code besides 1, stop here with no request and no timer
                    // reset.
                    if (captchaResult.resultCode == 3) {
                        getMvpView().hideSoftInput();
                    } else if (captchaResult.resultCode == 0) {
                        getMvpView().showVerifyFailure();
                    }
                    // only a completed captcha goes on to request the SMS code
                    return captchaResult.resultCode == 1;
                }).flatMap(captchaResult -> {
                    // The captcha's validate value is sent with the phone number in place of the
                    // empty string used by requestSendSMSCode.
                    return RepositoryFactory.getUserRepo()
                            .getSms(getMvpView().getPhoneNumber(), captchaResult.nECaptchaValidate)
                            .compose(RxSchedulers.applyIOToMainThreadSchedulers());
                }).subscribe(new ApiSubscriber<RequestSMSResult>() {
                    @Override
                    public void onSuccess(RequestSMSResult requestSMSResult) {
                        BlockLoadingDialog.showSuccess(R.string.text_verification_already_sent);
                        getMvpView().startTimer();
                    }

                    @Override
                    public void onFailure(RequestException e) {
                        super.onFailure(e);
                        // Error code 10006 also shows the verify failure; the timer resets on
                        // every failure.
                        if (captchaFailure(e)) {
                            getMvpView().showVerifyFailure();
                        }
                        getMvpView().resetTimer();
                    }
                }));
    }


    private boolean captchaFailure(RequestException e) {
        ErrorResponse errorResponse = e.getErrorResponse();
        return errorResponse != null && "10006".equals(errorResponse.getCode());
    }

    @Override
    public void bindPhone() {
        // The first argument is passed as 0, and the same 0 goes to bindSuccess on success.
        mCompositeSubscription.add(RepositoryFactory.getUserRepo().bindWithPhone(0, getMvpView().getPhoneNumber(), getMvpView().getPassword(), getMvpView().getMessageCode())
                .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                .doOnSubscribe(() -> getMvpView().showLoading())
                .doAfterTerminate(() -> getMvpView().dismissLoading())
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        getMvpView().bindSuccess(0);
                    }
                }));
    }
}
