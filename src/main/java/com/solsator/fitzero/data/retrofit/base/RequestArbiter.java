/*
 * Runs one cloned Retrofit call for one subscriber, acting as both its Producer and its
 * Subscription. On the first positive request it starts a background thread that may emit a cached
 * response first. Unless that cache hit ends the work because only the cache is wanted or the
 * device is offline, the thread executes the call, stores a cacheable result, emits the network
 * response and then completes. Unsubscribing cancels the call.
 */
package com.solsator.fitzero.data.retrofit.base;

import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.common.account.AccountManager;
import com.solsator.fitzero.common.util.NetworkUtils;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

import rx.Producer;
import rx.Subscriber;
import rx.Subscription;
import rx.exceptions.Exceptions;

/**
 * The inherited AtomicBoolean records whether the request has already started.
 */
final class RequestArbiter<T> extends AtomicBoolean implements Producer, Subscription {
    private final Type mType;
    private final Call<T> mCall;
    private final Subscriber<? super Response<T>> mSubscriber;

    private boolean mIsForceRefresh;
    private boolean mOnlyUseCache;

    RequestArbiter(Type type, Call<T> call, Subscriber<? super Response<T>> subscriber) {
        mType = type;
        mCall = call;
        mSubscriber = subscriber;
    }

    public void setForceRefresh(boolean forceRefresh) {
        mIsForceRefresh = forceRefresh;
    }

    @Override
    public void request(long n) {
        if (n < 0) throw new IllegalArgumentException("n < 0: " + n);
        if (n == 0) return; // Nothing to do when requesting 0.
        // compareAndSet lets only the first positive request start the thread; later requests from
        // the same subscriber do nothing.
        if (compareAndSet(false, true)) {
            new Thread(new Runnable() {
                @Override public void run() {
                    executeRequest();
                }
            }).start();
        }
    }

    private void executeRequest() {
        try {
            Request request = mCall.request();
            Response<T> response = null;
            boolean isCacheRequest = OkHttpCache.isCacheRequest(request);
            // Force refresh skips reading the cache, but a cacheable result is still written back
            // below.
            if (!mIsForceRefresh && isCacheRequest) {
                response = OkHttpCache.getCache(request, mType);
            }
            if (response != null) {
                onNext(response);
                // After a cache hit the subscriber can receive two onNext calls, first the cached
                // response and then the network one.
                if (mOnlyUseCache || !NetworkUtils.getInstance(ResourceUtils.getContext()).isNetworkConnected()) { // 存在缓存且只用缓存或没有网络
                    onCompleted();
                    return;
                }
            }
            Response<T> resp = mCall.execute();
            AccountManager.onResponse(resp);
            if (resp != null) {
                if (isCacheRequest) {
                    OkHttpCache.putCache(request, resp);
                }
            }
            onNext(resp);
        } catch (Throwable t) {
            // throwIfFatal rethrows fatal errors such as VirtualMachineError instead of passing
            // them on; any other error goes to onError and onCompleted is skipped.
            Exceptions.throwIfFatal(t);
            onError(t);
            return;
        }
        onCompleted();
    }

    private void onNext(Response<T> response) {
        // Null responses are dropped, and nothing is delivered once the subscriber has
        // unsubscribed.
        if (response != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.onNext(response);
        }
    }

    private void onError(Throwable t) {
        if (!mSubscriber.isUnsubscribed()) {
            mSubscriber.onError(t);
        }
    }

    private void onCompleted() {
        if (!mSubscriber.isUnsubscribed()) {
            mSubscriber.onCompleted();
        }
    }

    @Override public void unsubscribe() {
        mCall.cancel();
    }

    @Override public boolean isUnsubscribed() {
        return mCall.isCanceled();
    }

    public void setOnlyUseCache(boolean onlyUseCache) {
        mOnlyUseCache = onlyUseCache;
    }

}
