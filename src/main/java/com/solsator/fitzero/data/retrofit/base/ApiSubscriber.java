/*
 * Base subscriber for API calls that routes RxJava callbacks into success, failure and finish
 * hooks, each run after a matching "Before" hook that lets subclasses transform the value or
 * exception first. Errors are wrapped in OkHttpException; a 401 shows a login toast and logs the
 * account out instead of reaching the failure and finish hooks.
 */
package com.solsator.fitzero.data.retrofit.base;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.common.account.AccountManager;
import com.solsator.fitzero.common.util.LogUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;

import rx.Subscriber;

public abstract class ApiSubscriber<T> extends Subscriber<T> {

    public T onSuccessBefore(T t) {
        return t;
    }

    public abstract void onSuccess(T t);

    public void onFailure(OkHttpException e) {

    }

    public OkHttpException onFailureBefore(OkHttpException e) {
        return e;
    }

    public void onFinish() {

    }

    public void onFinishBefore() {

    }

    private void success(T t) {
        onSuccess(onSuccessBefore(t));
    }

    private void failure(OkHttpException e) {
        onFailure(onFailureBefore(e));
    }

    private void finish() {
        onFinishBefore();
        onFinish();
    }

    /**
     * Final, so subclasses customise behaviour through the hook methods rather than the RxJava
     * callbacks.
     */
    @Override
    public final void onNext(T t) {
        success(t);
    }

    @Override
    public final void onError(Throwable throwable) {
        LogUtils.e("devtag", "onError, throwable:" + throwable);
        OkHttpException e = new OkHttpException(throwable);
        if (e.getCode() == 401) {
            // 如果需要登录
            ToastUtils.showToast(R.string.net_status_error_need_login);
            AccountManager.logout(ResourceUtils.getContext());
        } else {
            // 其它错误类型
            if (isShowNetErrorToast()) {
                ToastUtils.showNetworkError(e);
            }
            // Failure runs before finish, so onFinish sees the failure already handled;
            // onCompleted is the only other path into finish.
            failure(e);
            finish();
        }
    }

    @Override
    public final void onCompleted() {
        finish();
    }

    protected boolean isShowNetErrorToast() {
        return true;
    }

}
