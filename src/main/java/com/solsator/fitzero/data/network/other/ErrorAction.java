/*
 * RxJava error callback that hands every Throwable to ToastUtils.showNetworkError and does nothing
 * else, so the error is not rethrown.
 */
package com.solsator.fitzero.data.network.other;

import com.solsator.fitzero.common.util.api.ToastUtils;

import rx.functions.Action1;

public class ErrorAction implements Action1<Throwable> {
    @Override
    public void call(Throwable throwable) {
        ToastUtils.showNetworkError(throwable);
    }
}
