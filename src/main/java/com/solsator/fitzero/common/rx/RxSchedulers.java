/*
 * Every public method returns a transformer built by on(), which pairs a scheduler for the
 * subscription with a delivery thread: either the main thread or the same work scheduler again.
 */
package com.solsator.fitzero.common.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Transformers for compose(): where the work runs and where its results are delivered.
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    public static <T> Observable.Transformer<T, T> applyIOToMainThreadSchedulers() {
        return on(Schedulers.io(), true);
    }

    public static <T> Observable.Transformer<T, T> applyComputationToMainThreadSchedulers() {
        return on(Schedulers.computation(), true);
    }

    public static <T> Observable.Transformer<T, T> applyIOToIOSchedulers() {
        return on(Schedulers.io(), false);
    }

    public static <T> Observable.Transformer<T, T> applyMainToMainSchedulers() {
        return on(AndroidSchedulers.mainThread(), true);
    }

    private static <T> Observable.Transformer<T, T> on(final rx.Scheduler work, final boolean toMain) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn decides where the source does its work, here on the chosen work
                // scheduler.
                Observable<T> subscribed = observable.subscribeOn(work);
                // With toMain false, results come back on the work scheduler, so
                // applyIOToIOSchedulers keeps the whole chain off the main thread;
                // applyMainToMainSchedulers both runs and delivers on the main thread.
                return toMain ? subscribed.observeOn(AndroidSchedulers.mainThread()) : subscribed.observeOn(work);
            }
        };
    }
}
