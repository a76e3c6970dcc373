/*
 * Builds the handler for retryWhen: each error is packed with a count into a Model, and the Model
 * decides between returning Observable.b with a wait of 3^count seconds and returning an error
 * Observable. Only timeout errors whose count is below the total take the first branch.
 */
package com.solsator.fitzero.data.retrofit.base;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class RetryFunc implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private final int mRetryTotalTimes;

    public RetryFunc(int retryTotalTimes) {
        mRetryTotalTimes = retryTotalTimes;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> observable) {
        return observable
                .b(Observable.range(1, mRetryTotalTimes), new Func2<Throwable, Integer, Model>() {
                    @Override public Model call(Throwable throwable, Integer count) {
                        return new Model(throwable, count);
                    }
                })
                .n(new Func1<Model, Observable<?>>() {
                    @Override public Observable<?> call(Model model) {
                        // With a total of 3, counts 1 and 2 take the retry branch on
                        // SocketTimeoutException, with 3 and then 9 seconds passed to
                        // Observable.b; count 3, or any other error type, passes the error on.
                        if (model.mRetryIndex < mRetryTotalTimes && Utils.isTimeoutException(model.mThrowable)) {
                            // 失败后进行重试
                            return Observable.b((long) Math.pow(3, model.mRetryIndex), TimeUnit.SECONDS);
                        } else {
                            // 不再重试
                            if (model.mThrowable != null) {
                                return Observable.error(model.mThrowable);
                            } else {
                                return Observable.error(new RuntimeException("if error"));
                            }
                        }
                    }
                });
    }

    /**
     * Holds one error together with its retry count.
     */
    private static class Model {
        private final Throwable mThrowable;
        private final int mRetryIndex;

        Model(Throwable throwable, int retryIndex) {
            mThrowable = throwable;
            mRetryIndex = retryIndex;
        }
    }

}
