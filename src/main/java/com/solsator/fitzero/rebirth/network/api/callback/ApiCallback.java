package com.solsator.fitzero.rebirth.network.api.callback;

import com.solsator.fitzero.common.util.api.ToastUtils;

import rx.Subscriber;

/**
 * Receives one call's reply: onSuccess with the body, onFailure with the error wrapped in an
 * ApiException (its HTTP code kept), and onFinish last either way. onFailure shows the error's
 * message unless isShowNetErrorToast says no.
 */
public abstract class ApiCallback<T> extends Subscriber<T> {

    public abstract void onSuccess(T t);

    public void onFailure(ApiException e) {
        if (isShowNetErrorToast()) {
            ToastUtils.showNetworkError(e.getMessage());
        }
    }

    protected boolean isShowNetErrorToast() {
        return true;
    }

    public void onFinish() {
    }

    @Override
    public void onNext(T t) {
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
