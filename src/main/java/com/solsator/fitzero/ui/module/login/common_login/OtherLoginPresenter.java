/*
 * Drives the phone-number sign-in screens. Each public method starts one user-repository request,
 * runs it on an IO thread with results delivered on the main thread, and turns the outcome into
 * calls on the MVP view. Every subscription is added to the shared mCompositeSubscription. SMS
 * codes come by two paths: a plain request that asks the view for a captcha when the server
 * answers 10005, and a captcha run whose validate value is sent with the SMS request. Login and
 * registration use LoginSubscriber, the rest use ApiSubscriber, and most methods show a loading
 * message while their request runs.
 */
package com.solsator.fitzero.ui.module.login.common_login;

import android.content.Context;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.rx.RxYiDunCaptcha;
import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.component.thirdparty.exception.RetrievePasswordException;
import com.solsator.fitzero.data.bean.model.RequestSMSResult;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.model.response.ErrorResponse;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.data.network.subscriber.LoginSubscriber;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class OtherLoginPresenter extends OtherLoginContract.Presenter {

    @Override
    public void checkPhoneNumberExists(String phoneNumber) {
        mCompositeSubscription.add(
                RepositoryFactory.getUserRepo()
                        .checkPhoneExist(phoneNumber)
                        .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                        .doOnSubscribe(() -> getMvpView().showLoading("正在查询"))
                        .doAfterTerminate(() -> getMvpView().dismissLoading())
                        .subscribe(new ApiSubscriber<Void>() {

                            @Override
                            public void onSuccess(Void model) {
                                getMvpView().phoneNumberNotExist();
                            }

                            @Override
                            public void onFailure(RequestException e) {
                                // Success means the server did not find the number, so the view
                                // hears it is free. Any failure other than code -1 is read as the
                                // number being registered. Example: a -1 failure calls neither
                                // phoneNumberExist nor phoneNumberNotExist.
                                if (!isShowNetErrorToast(e)) {
                                    getMvpView().phoneNumberExist();
                                }
                            }

                            @Override
                            protected boolean isShowNetErrorToast(RequestException e) {
                                // Code -1 is singled out by this override, and onFailure reuses
                                // the same test so such a failure gives no verdict on the number.
                                return (e.getCode() == -1);
                            }
                        })
        );
    }

    @Override
    public void fetchSMSVerificationCode(String phoneNumber) {
        // Requests the SMS code with an empty captcha argument, whereas fetchYiDunAndSMSCaptcha
        // sends the captcha's validate value in that slot.
        mCompositeSubscription.add(
                RepositoryFactory.getUserRepo()
                        .getSms(phoneNumber, "")
                        .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                        .doOnSubscribe(() -> getMvpView().showLoading("正在获取验证码"))
                        .subscribe(new ApiSubscriber<RequestSMSResult>() {
                            // There is no doAfterTerminate here. Loading is dismissed in both
                            // onSuccess and onFailure.
                            @Override
                            public void onSuccess(RequestSMSResult model) {
                                getMvpView().dismissLoading();
                                getMvpView().fetchSmsCodeStart();
                            }

                            @Override
                            public void onFailure(RequestException e) {
                                getMvpView().dismissLoading();
                                // A 10005 answer asks the view to run the captcha instead of
                                // reporting an error, and fetchSmsCodeFailure is not called for
                                // it.
                                if (needCaptcha(e)) {
                                    getMvpView().needFetchYiDunCaptcha();
                                } else {
                                    getMvpView().error(e);
                                    getMvpView().fetchSmsCodeFailure();
                                }
                            }

                        })
        );
    }

    // Server error code 10005: a captcha must be passed before an SMS code is sent.
    private boolean needCaptcha(RequestException e) {
        ErrorResponse errorResponse = e.getErrorResponse();
        // A failure without a parsed error body counts as not needing a captcha.
        return errorResponse != null && "10005".equals(errorResponse.getCode());
    }

    @Override
    public void fetchYiDunAndSMSCaptcha(Context context, String phoneNumber) {
        mCompositeSubscription.add(
                RxYiDunCaptcha.newInstance(context).createCaptchaObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(captchaResult -> {
                            // Result code 2 reports an SMS failure and 0 a failed verification.
                            // Any other code besides 1 is dropped without a view call, and no SMS
                            // is requested for it.
                            if (captchaResult.resultCode == 2) {
                                getMvpView().fetchSmsCodeFailure();
                            } else if (captchaResult.resultCode == 0) {
                                getMvpView().showVerifyFailure();
                            }
                            // Only a passed captcha (code 1) goes on to request the SMS code.
                            return captchaResult.resultCode == 1;
                        })
                        .doOnNext(captchaResult -> getMvpView().showLoading("正在获取验证码"))
                        .flatMap(captchaResult -> {
                            // Loading is shown in doOnNext, after the filter, so it appears only
                            // for passed captchas. The SMS request gets its own IO and main-thread
                            // schedulers because observeOn has moved the chain to the main thread.
                            return RepositoryFactory.getUserRepo()
                                    .getSms(phoneNumber, captchaResult.nECaptchaValidate)
                                    .compose(RxSchedulers.applyIOToMainThreadSchedulers());
                        })
                        .subscribe(new ApiSubscriber<RequestSMSResult>() {
                            @Override
                            public void onSuccess(RequestSMSResult model) {
                                getMvpView().dismissLoading();
                                getMvpView().fetchSmsCodeStart();
                            }

                            @Override
                            public void onFailure(RequestException e) {
                                getMvpView().dismissLoading();
                                // A 10006 rejection also shows the verify-failure message, but
                                // error and fetchSmsCodeFailure still run for every failure, 10006
                                // included.
                                if (captchaFailure(e)) {
                                    getMvpView().showVerifyFailure();
                                }
                                getMvpView().error(e);
                                getMvpView().fetchSmsCodeFailure();
                            }
                        })
        );
    }

    // Server error code 10006: the captcha validation was rejected.
    private boolean captchaFailure(RequestException e) {
        ErrorResponse errorResponse = e.getErrorResponse();
        // As in needCaptcha, a missing error body yields false.
        return errorResponse != null && "10006".equals(errorResponse.getCode());
    }

    @Override
    public void phoneNumberRegisterNewUser(String phoneNumber, String password, String smsCode) {
        // Sends the number, password and SMS code in one request. The returned Resp is not read on
        // success, and any failure goes straight to error.
        mCompositeSubscription.add(
                RepositoryFactory.getUserRepo()
                        .signupByPhone(phoneNumber, password, smsCode)
                        .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                        .doOnSubscribe(() -> getMvpView().showLoading("正在注册"))
                        .doAfterTerminate(() -> getMvpView().dismissLoading())
                        .subscribe(new LoginSubscriber() {

                            @Override
                            public void onSuccess(Resp<UserResult> userInfoResp) {
                                getMvpView().registerSuccess();
                            }

                            @Override
                            public void onFailure(RequestException e) {
                                getMvpView().error(e);
                            }
                        })
        );
    }

    @Override
    public void checkSmsCodeCorrect(String phoneNumber, String smsCode) {
        // Unlike the other requests, this one shows no loading indicator. A code -1 failure, per
        // the override below, produces neither checkSmsCodeSuccess nor checkSmsCodeFailure.
        mCompositeSubscription.add(
                RepositoryFactory.getUserRepo()
                        .checkSmsCodeCorrect(phoneNumber, smsCode)
                        .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                        .subscribe(new ApiSubscriber<Void>() {
                            @Override
                            public void onSuccess(Void model) {
                                getMvpView().checkSmsCodeSuccess();
                            }

                            @Override
                            public void onFailure(RequestException e) {
                                if (!isShowNetErrorToast(e)) {
                                    getMvpView().checkSmsCodeFailure();
                                }
                            }

                            @Override
                            protected boolean isShowNetErrorToast(RequestException e) {
                                return (e.getCode() == -1);
                            }
                        })
        );
    }

    @Override
    public void phoneNumberLogin(String phoneNumber, String password) {
        mCompositeSubscription.add(
                RepositoryFactory.getUserRepo()
                        .loginByPhone(phoneNumber, password)
                        .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                        .doOnSubscribe(() -> getMvpView().showLoading("正在登录"))
                        .doAfterTerminate(() -> getMvpView().dismissLoading())
                        .subscribe(new LoginSubscriber() {
                            @Override
                            public void onSuccess(Resp<UserResult> userResultResp) {
                                // The view is told whether the account is an unregistered user,
                                // read from the response data.
                                getMvpView().phoneNumberLoginSuccess(userResultResp.getData().isUnregisteredUser());
                            }

                            @Override
                            public void onFailure(RequestException e) {
                                // Stored user data is cleared first, so none stays stored after a
                                // failed login.
                                LoggedInUser.clearAllUserData();
                                getMvpView().phoneNumberFailure(e);
                                // The error's extra field may carry a JSON count under times. When
                                // that count is outside the toast range, the view gets a second
                                // failure call with RetrievePasswordException after the first call
                                // with the original error.
                                ErrorResponse errorResponse = e.getErrorResponse();
                                if (errorResponse != null && errorResponse.hasExtra()) {
                                    try {
                                        JSONObject extraJson = NBSJSONObjectInstrumentation.init(errorResponse.getExtra());
                                        if (extraJson.has("times")) {
                                            int times = extraJson.getInt("times");
                                            // Example: times 3 or 10 makes needShowToast true, so
                                            // only the first failure call happens. Times 5 or 7
                                            // makes it false and adds the
                                            // RetrievePasswordException call.
                                            if (!needShowToast(times)) {
                                                getMvpView().phoneNumberFailure(new RetrievePasswordException());
                                            }
                                        }
                                    } catch (JSONException jsonException) {
                                        // Malformed extra JSON is reported to the crash platform,
                                        // and the view keeps just the first failure call.
                                        CrashPlatform.postCatchedException(jsonException);
                                    }
                                }
                            }

                            private boolean needShowToast(int times) {
                                // True for counts below 5 and for exactly 10; 5 to 9 and anything
                                // above 10 give false.
                                return times < 5 || times == 10;
                            }

                            @Override
                            protected boolean isShowNetErrorToast(RequestException e) {
                                // Returns false for every error, code -1 included, so login
                                // failures get no special -1 handling.
                                return false;
                            }
                        })
        );
    }

}
