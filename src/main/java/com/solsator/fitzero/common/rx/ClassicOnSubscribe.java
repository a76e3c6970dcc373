package com.solsator.fitzero.common.rx;

import rx.Observable;
import rx.Subscriber;

/**
 * Runs onAction() for each subscriber and emits its one result, then completes; whatever it
 * throws goes to onError.
 */
public abstract class ClassicOnSubscribe<T> implements Observable.OnSubscribe<T> {

    @Override
    public void call(Subscriber<? super T> subscriber) {
        T result;
        try {
            result = onAction();
        } catch (Throwable e) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(e);
            }
            return;
        }
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(result);
            subscriber.onCompleted();
        }
    }

    protected abstract T onAction() throws Throwable;
}
