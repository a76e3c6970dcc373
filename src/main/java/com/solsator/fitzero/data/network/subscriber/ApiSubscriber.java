/*
 * Base for RxJava subscribers to API calls. Its final onNext, onCompleted and onError fix the
 * order in which hooks run: the *Before hooks run first, then onSuccess, onFinish or onFailure.
 * Errors are wrapped in RequestException, may be shown as a failure dialog, are passed to
 * onFailure, and a 401 code logs the user out.
 */
package com.solsator.fitzero.data.network.subscriber;

import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.utils.RequestErrorMessageUtils;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;

import rx.Subscriber;

/**
 * @des 请求的观察者
 */
public abstract class ApiSubscriber<T> extends Subscriber<T> {

    @Override
    public final void onNext(T result) {
        // The value returned by onSuccessBefore replaces the emitted result, so subclasses can
        // store or transform it before onSuccess sees it.
        result = onSuccessBefore(result);
        onSuccess(result);
    }

    public abstract void onSuccess(T t);

    public T onSuccessBefore(T result) {
        return result;
    }

    @Override
    public final void onCompleted() {
        // onFinish runs only on normal completion; onError never calls finish.
        finish();
    }

    private void finish() {
        onFinishBefore();
        onFinish();
    }

    public void onFinishBefore() {
    }

    public void onFinish() {
    }

    @Override
    public final void onError(Throwable error) {
        // Every Throwable is wrapped first, so onFailureBefore and onFailure always receive a
        // RequestException, including for errors that are not HTTP errors.
        RequestException exception = onFailureBefore(new RequestException(error));
        if (isShowNetErrorToast(exception)) {
            String message = RequestErrorMessageUtils.getMessage(GlobalConfig.getContext(), exception);
            BlockLoadingDialog.showFailure(message);
        }
        // onFailure is called whether or not the dialog was shown.
        onFailure(exception);

        // 401: the session is no longer authorized
        if (exception != null && exception.getCode() == 401) {
            // Logout runs after onFailure, so subclass handling happens while the user is still
            // logged in.
            LoggedInUser.logout(GlobalConfig.getContext());
        }
    }

    public RequestException onFailureBefore(RequestException exception) {
        return exception;
    }

    public void onFailure(RequestException exception) {
    }

    /**
     * Override to return false to suppress the failure dialog; onFailure still runs.
     */
    protected boolean isShowNetErrorToast(RequestException exception) {
        return true;
    }
}
