/*
 * Runs the forgot-password requests for the view: sending an SMS code, sending it again after a
 * RxYiDunCaptcha check, and resetting the password. Each request reads its inputs from the view
 * and reports back through view callbacks. A send that fails with code 10005 calls
 * needFetchYiDunCaptcha() on the view, and fetchYiDunAndSMSCaptcha() then sends again with the
 * captcha's validate value. Every subscription is added to mCompositeSubscription, so
 * unsubscribing that composite cancels any pending request.
 */
package com.solsator.fitzero.ui.module.login.forget_password;

import android.content.Context;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.rx.RxYiDunCaptcha;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.model.PhoneTest;
import com.solsator.fitzero.data.bean.model.RequestSMSResult;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.model.response.ErrorResponse;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.data.network.subscriber.LoginSubscriber;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;

import rx.android.schedulers.AndroidSchedulers;

public class ForgetPasswordPresenter extends ForgetPasswordContract.Presenter {

    /**
     * Passed to RxYiDunCaptcha and used to look up the tracked event names.
     */
    private Context mContext;

    public ForgetPasswordPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void requestSendSMSCode() {
        // The phone number is first checked for an account. Only when it exists is an SMS
        // requested, with an empty captcha value.
        mCompositeSubscription.add(
                RepositoryFactory.getUserRepo()
                        .testPhoneExist(getMvpView().getPhoneNumber())
                        .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                        .filter(phoneTestResp -> {
                            PhoneTest phoneTest = phoneTestResp.getData();
                            // An unknown number reports an error and resets the timer here. The
                            // filter then drops the item, so no SMS request is made and onSuccess
                            // never runs.
                            if (!phoneTest.isExists()) {
                                getMvpView().error(new IllegalArgumentException("手机号未注册"));
                                getMvpView().resetTimer();
                            }
                            return phoneTest.isExists();
                        })
                        .flatMap(phoneTestResp ->
                                RepositoryFactory.getUserRepo()
                                        .getSms(getMvpView().getPhoneNumber(), "")
                                        .compose(RxSchedulers.applyIOToMainThreadSchedulers()))
                        .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                        .subscribe(new ApiSubscriber<RequestSMSResult>() {

                                @Override
                                public void onSuccess(RequestSMSResult result) {
                                    BlockLoadingDialog.showSuccess(R.string.text_verification_already_sent);
                                    getMvpView().startTimer();
                                }

                                @Override
                                public void onFailure(RequestException exception) {
                                    // Code 10005 routes to the captcha flow instead of an error,
                                    // and the timer is left as it is.
                                    if (needCaptcha(exception)) {
                                        getMvpView().needFetchYiDunCaptcha();
                                    } else {
                                        getMvpView().error(exception);
                                        getMvpView().resetTimer();
                                    }
                                }
                        })
        );
    }

    private boolean needCaptcha(RequestException exception) {
        ErrorResponse errorResponse = exception.getErrorResponse();
        // A failure with no error response, or with any other code, counts as no captcha needed
        // and takes the error path.
        return errorResponse != null && "10005".equals(errorResponse.getCode());
    }

    @Override
    public void fetchYiDunAndSMSCaptcha() {
        // A new captcha helper is created on each call, using the stored context.
        mCompositeSubscription.add(
                RxYiDunCaptcha.newInstance(mContext)
                        .createCaptchaObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(captchaResult -> {
                            // Only resultCode 1 goes on to a send. Code 3 just hides the keyboard,
                            // 0 shows the verification failure, and any other code is dropped with
                            // no callback.
                            if (captchaResult.resultCode == 3) {
                                getMvpView().hideSoftInput();
                            } else if (captchaResult.resultCode == 0) {
                                getMvpView().showVerifyFailure();
                            }
                            return captchaResult.resultCode == 1;
                        })
                        .flatMap(captchaResult -> RepositoryFactory.getUserRepo()
                                .getSms(getMvpView().getPhoneNumber(), captchaResult.nECaptchaValidate)
                                .compose(RxSchedulers.applyIOToMainThreadSchedulers()))
                        .subscribe(new ApiSubscriber<RequestSMSResult>() {

                            @Override
                            public void onSuccess(RequestSMSResult result) {
                                BlockLoadingDialog.showSuccess(R.string.text_verification_already_sent);
                                getMvpView().startTimer();
                            }

                            @Override
                            public void onFailure(RequestException exception) {
                                // A 10006 failure shows the verification failure as well as the
                                // error and timer reset below, not instead of them.
                                if (captchaFailure(exception)) {
                                    getMvpView().showVerifyFailure();
                                }
                                getMvpView().error(exception);
                                getMvpView().resetTimer();
                            }
                        })
        );
    }

    private boolean captchaFailure(RequestException exception) {
        ErrorResponse errorResponse = exception.getErrorResponse();
        return errorResponse != null && "10006".equals(errorResponse.getCode());
    }

    @Override
    public void resetNewPassword() {
        // The phone number, password and SMS code are read from the view once, when the request is
        // built. showLoading() runs when the subscription starts.
        mCompositeSubscription.add(
                RepositoryFactory.getUserRepo()
                        .updatePhonePassword(getMvpView().getPhoneNumber(), getMvpView().getPassword(), getMvpView().getMessageCode())
                        .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                        .doOnSubscribe(() -> getMvpView().showLoading())
                        .subscribe(new LoginSubscriber() {

                            @Override
                            public void onSuccess(Resp<UserResult> userResult) {
                                ZhuGeIO.Event.id(GlobalConfig.getString(mContext, R.string.event_id_reset_pwd_success)).track();
                                // The phone number is read from the view again here, at success
                                // time.
                                getMvpView().resetPasswordSuccess(getMvpView().getPhoneNumber());
                            }

                            @Override
                            public void onFailure(RequestException exception) {
                                // The base subscriber's failure handling runs first. The failure
                                // is then tracked with the exception message as a parameter and
                                // shown through error().
                                super.onFailure(exception);

                                ZhuGeIO.Event.id(GlobalConfig.getString(mContext, R.string.event_id_reset_pwd_failed))
                                        .put(GlobalConfig.getString(mContext, R.string.event_param_reset_pwd_failed), exception.getMessage())
                                        .track();

                                getMvpView().error(exception);
                            }
                        })
        );
    }
}
