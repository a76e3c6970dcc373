package com.solsator.fitzero.common.rx;

import com.solsator.fitzero.util.ExceptionUtils;

import rx.Subscriber;

/**
 * Subscribes only to start the work: items are dropped and an error is reported, not thrown.
 */
public class NoActionOnSubscriber<T> extends Subscriber<T> {

    public static <T> NoActionOnSubscriber<T> newInstance() {
        return new NoActionOnSubscriber<>();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ExceptionUtils.handleException(e);
    }

    @Override
    public void onNext(T t) {
    }
}
