package com.solsator.fitzero.common.rx;

import rx.Subscriber;

/**
 * A subscriber for work whose items do not matter: only an error is handed on, to error().
 */
public abstract class ErrorOnSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        error(e);
    }

    @Override
    public void onNext(T t) {
    }

    protected abstract void error(Throwable e);
}
