/*
 * RxJava Action1 error handler that passes each failure straight to ToastUtils.showNetworkError,
 * with no logging or rethrowing.
 */
package com.solsator.fitzero.data.api;

import com.solsator.fitzero.common.util.api.ToastUtils;

import rx.functions.Action1;

/**
 * 默认错误处理行为
 */
public class ErrorAction implements Action1<Throwable> {
    @Override
    public void call(Throwable e) {
        ToastUtils.showNetworkError(e);
    }
}
