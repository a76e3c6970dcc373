/*
 * Base for login flows that keeps the host Activity and a LoginCallback, and supplies a
 * transformer that wraps a login stream so the callback's loading indicator is shown while that
 * stream runs.
 */
package com.solsator.fitzero.component.thirdparty.logon;

import android.app.Activity;

import rx.Observable;
import rx.functions.Action0;

public abstract class BaseLogon<T> {

    Activity mActivity;
    LoginCallback mLoginCallback;

    public BaseLogon(Activity activity, LoginCallback loginCallback) {
        mActivity = activity;
        mLoginCallback = loginCallback;
    }

    /**
     * Shows loading when the stream is subscribed and dismisses it after it completes or errors;
     * doAfterTerminate runs only after the terminal event has been passed downstream.
     */
    Observable.Transformer<T, T> loading() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> loginParamsObservable) {
                return loginParamsObservable
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                mLoginCallback.showLoading();
                            }
                        })
                        .doAfterTerminate(new Action0() {
                            @Override
                            public void call() {
                                mLoginCallback.dismissLoading();
                            }
                        });
            }
        };
    }

}
