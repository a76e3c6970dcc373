/*
 * Lets an observable be subscribed to again after errors that RetrofitHttpExceptionUtils.isTimeOut
 * reports as time-outs. errors.b is given Observable.range(1, RETRY_COUNT) and a zipper that
 * receives each Throwable with an Integer count. The zipper marks each error as either retriable
 * or final in a ZipObj. The mapping step then turns a retriable ZipObj into Observable.b with a
 * wait that grows with the count, and a final one into Observable.error carrying the original
 * throwable.
 */
package com.solsator.fitzero.util;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

import java.util.concurrent.TimeUnit;

public class ObservableRetryWhenUtils {

    /**
     * Equals 6, so the range supplies counts 1 to 6. The strict "< RETRY_COUNT" test lets only
     * counts 1 to 5 through as retries.
     */
    private static final int RETRY_COUNT = 1 + 5;

    /**
     * Retries the observable on time-out errors, waiting longer before each new attempt.
     *
     * @param observable observable
     * @return observable observable
     */
    public static <T> Observable<T> reTryWhen(Observable<T> observable) {
        return observable.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> errors) {
                Func2<Throwable, Integer, ZipObj> zipper = new Func2<Throwable, Integer, ZipObj>() {
                    @Override
                    public ZipObj call(Throwable throwable, Integer count) {
                        // A count of 6, or any error that is not a time-out, gives
                        // ZipObj(throwable, -1), which the mapping step turns back into an error.
                        if (count < RETRY_COUNT && RetrofitHttpExceptionUtils.isTimeOut(throwable)) {
                            return new ZipObj(null, count);
                        }
                        return new ZipObj(throwable, -1);
                    }
                };

                return errors.b(Observable.range(1, RETRY_COUNT), zipper).l(new Func1<ZipObj, Observable<?>>() {
                    @Override
                    public Observable<?> call(ZipObj zipObj) {
                        int retryIndex = zipObj.reTryIndex;
                        Throwable throwable = zipObj.throwable;
                        if (retryIndex < RETRY_COUNT) {
                            if (retryIndex != -1 && throwable == null) {
                                // The wait is ten seconds per count: count 1 gives 10, count 3
                                // gives 30 and count 5 gives 50.
                                int second = retryIndex * 10;
                                return Observable.b(second, TimeUnit.SECONDS);
                            }
                            // The -1 marker always comes with the throwable, so the subscriber
                            // gets the real cause rather than a wrapper.
                            if (retryIndex == -1 && throwable != null) {
                                return Observable.error(throwable);
                            }
                            return Observable.error(new RuntimeException("if error"));
                        }
                        return Observable.error(throwable);
                    }
                });
            }
        });
    }

    /**
     * Holds one zipper result: a null throwable with a count from 1 to 5 means retry, and a
     * throwable with -1 means stop. The fields are package-private and are read directly by the
     * mapping step.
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
