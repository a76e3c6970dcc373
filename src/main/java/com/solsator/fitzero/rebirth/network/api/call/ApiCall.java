package com.solsator.fitzero.rebirth.network.api.call;

import android.app.Activity;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.retrofit.base.ApiObservable;
import com.solsator.fitzero.global.FitApplication;
import com.solsator.fitzero.rebirth.network.api.callback.ApiCallback;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * One request, sent when executed: on an IO thread, with the callback on the main thread.
 * setUseCache(false) skips the HTTP cache for a request that has one (setUseCache(true), the
 * default, lets a cached reply answer); setShowProgress(true) shows a blocking progress dialog over
 * the screen in front until the reply comes.
 */
public class ApiCall<T> {

    private final ApiObservable<?> mSource;
    private final Observable<T> mObservable;
    private boolean mShowProgress;

    public ApiCall(Observable<T> observable) {
        this(null, observable);
    }

    public ApiCall(ApiObservable<T> source) {
        this(source, source.getObservable());
    }

    /**
     * observable is source's reply, mapped.
     */
    public ApiCall(ApiObservable<?> source, Observable<T> observable) {
        mSource = source;
        mObservable = observable;
    }

    public ApiCall<T> setUseCache(boolean useCache) {
        if (mSource != null) {
            mSource.setForceRefresh(!useCache);
        }
        return this;
    }

    public ApiCall<T> setShowProgress(boolean showProgress) {
        mShowProgress = showProgress;
        return this;
    }

    public Subscription execute(ApiCallback<? super T> callback) {
        Observable<T> observable = mObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (mShowProgress) {
            observable = observable
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            Activity activity = FitApplication.getResumedActivity();
                            BlockLoadingDialog.showLoading(activity, R.string.api_call_progress);
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            BlockLoadingDialog.dismissDialog();
                        }
                    });
        }
        return observable.subscribe(callback);
    }
}
