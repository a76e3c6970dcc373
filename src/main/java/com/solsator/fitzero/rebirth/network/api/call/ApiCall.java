package com.solsator.fitzero.rebirth.network.api.call;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.data.retrofit.base.ApiObservable;
import com.solsator.fitzero.global.FitApplication;
import com.solsator.fitzero.rebirth.network.api.callback.ApiCallback;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * One request, sent when executed (execute, enqueue and subscribe are one): on an IO thread, with
 * the callback on the main thread; toObservable gives the request to compose further.
 * setForceRefresh(true) (refresh) skips the HTTP cache for a request that has one (by default a
 * cached reply may answer); setShowProgress(true) (withProgress) shows a blocking progress dialog
 * over the screen in front until the reply comes; doOnSubscribe (doOnStart) actions run as it is
 * sent.
 */
public class ApiCall<T> {

    private final ApiObservable<?> mSource;
    private final Observable<T> mObservable;
    private final List<Action0> mOnSubscribe = new ArrayList<>();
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

    /**
     * The reply of source read again as replyType, a model of the same JSON keys.
     */
    public static <T> ApiCall<T> readAs(ApiObservable<?> source, final Type replyType) {
        return new ApiCall<>(source, source.getObservable().map(new Func1<Object, T>() {
            @Override
            public T call(Object reply) {
                return GsonUtils.getGson().fromJson(GsonUtils.getGson().toJsonTree(reply), replyType);
            }
        }));
    }

    /**
     * The same request, its reply turned by func.
     */
    public <R> ApiCall<R> map(Func1<? super T, ? extends R> func) {
        return new ApiCall<>(mSource, mObservable.map(func));
    }

    public ApiCall<T> setForceRefresh(boolean forceRefresh) {
        if (mSource != null) {
            mSource.setForceRefresh(forceRefresh);
        }
        return this;
    }

    public ApiCall<T> refresh(boolean forceRefresh) {
        return setForceRefresh(forceRefresh);
    }

    /**
     * Keeps the reply in the HTTP cache. The source already stores every reply of a request that
     * has a cache time, so nothing more is to be done.
     */
    public ApiCall<T> cache() {
        return this;
    }

    /**
     * A call is always sent on an IO thread and answered on the main thread.
     */
    public ApiCall<T> setAsync(boolean async) {
        return this;
    }

    public ApiCall<T> setShowProgress(boolean showProgress) {
        mShowProgress = showProgress;
        return this;
    }

    public ApiCall<T> withProgress(boolean showProgress) {
        return setShowProgress(showProgress);
    }

    public ApiCall<T> doOnSubscribe(Action0 action) {
        mOnSubscribe.add(action);
        return this;
    }

    public ApiCall<T> doOnStart(Action0 action) {
        return doOnSubscribe(action);
    }

    /**
     * The request as it is, to be scheduled by the caller.
     */
    public Observable<T> toObservable() {
        return toObservable(false);
    }

    /**
     * onMainThread: sent on an IO thread and answered on the main thread, with the progress dialog
     * and doOnSubscribe actions.
     */
    public Observable<T> toObservable(boolean onMainThread) {
        if (!onMainThread) {
            return mObservable;
        }
        Observable<T> observable = mObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (mShowProgress) {
                            BlockLoadingDialog.showLoading(FitApplication.getResumedActivity(), R.string.api_call_progress);
                        }
                        for (Action0 action : mOnSubscribe) {
                            action.call();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread());
        if (mShowProgress) {
            observable = observable.doAfterTerminate(new Action0() {
                @Override
                public void call() {
                    BlockLoadingDialog.dismissDialog();
                }
            }).doOnUnsubscribe(new Action0() {
                @Override
                public void call() {
                    BlockLoadingDialog.dismissDialog();
                }
            });
        }
        return observable;
    }

    public Subscription subscribe(Subscriber<? super T> subscriber) {
        return toObservable(true).subscribe(subscriber);
    }

    public Subscription execute(ApiCallback<? super T> callback) {
        return subscribe(callback);
    }

    public Subscription enqueue(ApiCallback<? super T> callback) {
        return subscribe(callback);
    }
}
