/*
 * Wraps a Retrofit Call in an RxJava Observable with optional cache use. Each subscription clones
 * the call and hands it to a RequestArbiter set up from the flags held here, and ResponseOperator
 * lifts that Response stream into an Observable of T. The setters return this for chaining, while
 * retry and scheduler choices wrap the stored observable.
 */
package com.solsator.fitzero.data.retrofit.base;

import com.solsator.fitzero.data.network.utils.RetryFunc;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiObservable<T> {

    private static final int DEFAULT_RETRY_TIMES = 3;

    private final Call<T> mCall;
    private Observable<T> mObservable;

    private boolean mIsForceRefresh;
    private boolean mOnlyUseCache;

    public ApiObservable(final Type type, final Call<T> originalCall) {
        mCall = originalCall;
        mObservable = createObservable(type, originalCall);
    }

    private Observable<T> createObservable(final Type type, final Call<T> originalCall) {
        return Observable
                .create(new Observable.OnSubscribe<Response<T>>() {
                    @Override public void call(Subscriber<? super Response<T>> subscriber) {
                        // Cloning on each subscription lets the same ApiObservable be subscribed,
                        // or resubscribed by a retry, more than once, since a Retrofit Call can be
                        // executed only once.
                        Call<T> call = originalCall.clone();
                        RequestArbiter<T> requestArbiter = new RequestArbiter<>(type, call, subscriber);
                        // The flags are read when a subscription starts, so setters called after
                        // construction but before subscribe still take effect.
                        requestArbiter.setForceRefresh(mIsForceRefresh);
                        requestArbiter.setOnlyUseCache(mOnlyUseCache);
                        subscriber.add(requestArbiter);
                        subscriber.setProducer(requestArbiter);
                    }
                })
                .lift(ResponseOperator.<T>instance());
    }

    public void removeCache() {
        // Uses the original call's request, so the key matches what RequestArbiter stored;
        // requests that are not cacheable are left alone.
        OkHttpCache.removeCache(mCall.request());
    }

    public ApiObservable<T> setForceRefresh(boolean forceRefresh) {
        mIsForceRefresh = forceRefresh;
        return this;
    }

    public ApiObservable<T> enableRetry() {
        return setRetryTimes(DEFAULT_RETRY_TIMES);
    }

    public ApiObservable<T> setRetryTimes(int retryTotal) {
        // Each call wraps the current observable again, so calling it twice stacks two retry
        // layers.
        mObservable = getObservable().retryWhen(new RetryFunc(retryTotal));
        return this;
    }

    public Observable<T> getObservable() {
        return getObservable(false);
    }

    /**
     * With true, subscription happens on the io scheduler and results arrive on the Android main
     * thread; with false, the stored observable is returned unchanged.
     */
    public Observable<T> getObservable(boolean isSubscribeOnComputation) {
        if (isSubscribeOnComputation) {
            return mObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            return mObservable;
        }
    }

    public final Subscription subscribe(ApiSubscriber<? super T> subscriber) {
        return getObservable(true).subscribe(subscriber);
    }

    public ApiObservable<T> setOnlyUseCache(boolean onlyUseCache) {
        mOnlyUseCache = onlyUseCache;
        return this;
    }
}
