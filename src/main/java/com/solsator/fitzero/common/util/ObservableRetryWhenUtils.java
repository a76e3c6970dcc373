/*
 * Wraps an Observable so that timeout failures are resubscribed after a growing delay while other
 * errors pass straight through. Each error is zipped with an attempt counter from 1 to
 * RETRY_COUNT, and each pair becomes either a timer that triggers the retry or an error that ends
 * the stream.
 */
package com.solsator.fitzero.common.util;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class ObservableRetryWhenUtils {

    /**
     * Length of the counter; the error that meets counter value 6 is never retried, so at most
     * five retries happen.
     */
    private static final int RETRY_COUNT = 6;

    /**
     * Retries on timeout errors, waiting reTryIndex * 10 seconds before each retry.
     */
    public static <T> Observable<T> reTryWhen(Observable<T> observable) {
        final Observable<Integer> retry_index = Observable.range(1, RETRY_COUNT);
        return observable.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> errors) {
                return errors.zipWith(retry_index, new Func2<Throwable, Integer, ZipObj>() {
                    @Override
                    public ZipObj call(Throwable throwable, Integer integer) {
                        // The first timeout gets index 1 and a 10 s wait, and the fifth gets 5 and
                        // 50 s; a sixth timeout, or any non-timeout error, becomes
                        // ZipObj(throwable, -1).
                        if (integer < RETRY_COUNT && RetrofitHttpExceptionUtils.isTimeOut(throwable)) {
                            return new ZipObj(null, integer);
                        }
                        return new ZipObj(throwable, -1);
                    }
                }).flatMap(new Func1<ZipObj, Observable<?>>() {
                    @Override
                    public Observable<?> call(ZipObj zipObj) {
                        int reTryIndex = zipObj.reTryIndex;
                        Throwable throwable = zipObj.throwable;
                        if(reTryIndex < RETRY_COUNT) {
                            if (reTryIndex != -1 && throwable == null) {
                                int wait = reTryIndex * 10;
                                // The timer's emission is what makes retryWhen resubscribe to the
                                // source.
                                return Observable.timer(wait, TimeUnit.SECONDS);
                            } else if (reTryIndex == -1 && throwable != null) {
                                // Returning an error here ends the outer stream with the original
                                // throwable.
                                return Observable.error(throwable);
                            } else {
                                return Observable.error(new RuntimeException("if error"));
                            }
                        }else{
                            return Observable.error(throwable);
                        }
                    }
                });
            }
        });
    }

    /**
     * Carries either a retry index with no error, or an error with index -1, from the zip step to
     * the flatMap step.
     */
    public static class ZipObj {
        Throwable throwable;
        int reTryIndex;

        public ZipObj(Throwable throwable, int reTryIndex) {
            this.throwable = throwable;
            this.reTryIndex = reTryIndex;
        }

        @Override
        public String toString() {
            return "ZipObj{" +
                    "throwable=" + throwable +
                    ", reTryIndex=" + reTryIndex +
                    '}';
        }
    }
}
