/*
 * Retry policy for RxJava's retryWhen. Each error from the source is paired with an attempt number
 * from 1 to the total, and only timeouts below the last attempt are retried after an exponential
 * delay. When the timer emits, the source is subscribed again; emitting an error ends the stream
 * with that error.
 */
package com.solsator.fitzero.data.network.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class RetryFunc implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private final int mRetryTotalTimes;

    public RetryFunc() {
        mRetryTotalTimes = 3;
    }

    public RetryFunc(int retryTotalTimes) {
        mRetryTotalTimes = retryTotalTimes;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> observable) {
        return observable.zipWith(Observable.range(1, mRetryTotalTimes),
                new Func2<Throwable, Integer, Model>() {
                    @Override
                    public Model call(Throwable throwable, Integer integer) {
                        return new Model(throwable, integer);
                    }
                }).flatMap(new Func1<Model, Observable<?>>() {
            @Override
            public Observable<?> call(Model model) {
                Observable<?> observable;
                // With the default total of 3, a timeout on attempt 1 waits 3 s and a timeout on
                // attempt 2 waits 9 s; the third error, or any non-timeout error, is passed on and
                // ends the retrying.
                if (model.mRetryIndex < mRetryTotalTimes
                        && RequestErrorMessageUtils.isTimeoutException(model.mThrowable)) {
                    observable = Observable.timer((long) Math.pow(3, model.mRetryIndex), TimeUnit.SECONDS);
                } else {
                    observable = model.mThrowable != null ? Observable.error(model.mThrowable) :
                            Observable.error(new RuntimeException("if error"));
                }
                return observable;
            }
        });
    }


    /**
     * Pairs an error with its 1-based attempt number.
     */
    private static class Model {
        private final Throwable mThrowable;
        private final int mRetryIndex;

        Model(Throwable throwable, int index) {
            mThrowable = throwable;
            mRetryIndex = index;
        }
    }
}
