package com.solsator.fitzero.common.rx;

import com.solsator.fitzero.util.ExceptionUtils;

import rx.Subscriber;

/**
 * A subscriber that hands each item to success(); an error goes to error(), which by default
 * reports it through ExceptionUtils. Completion needs no action.
 */
public abstract class ActionOnSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        error(e);
    }

    @Override
    public void onNext(T t) {
        success(t);
    }

    protected abstract void success(T t);

    protected void error(Throwable e) {
        ExceptionUtils.handleException(e);
    }
}
