package com.solsator.fitzero.rebirth.network.api.callback;

import rx.Subscriber;

/**
 * Receives one call's reply: onSuccess with the body, onFailure with the error wrapped in an
 * ApiException, and onFinish last either way.
 */
public abstract class ApiCallback<T> extends Subscriber<T> {

    public abstract void onSuccess(T t);

    public void onFailure(ApiException e) {
    }

    public void onFinish() {
    }

    @Override
    public final void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public final void onError(Throwable e) {
        onFailure(new ApiException(e));
        onFinish();
    }

    @Override
    public final void onCompleted() {
        onFinish();
    }
}
