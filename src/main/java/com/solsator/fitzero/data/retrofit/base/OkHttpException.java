/*
 * Wraps any Throwable for API callers: an HttpException supplies its HTTP status and a user-facing
 * message from Utils, while any other error gets code -1 and keeps its own message.
 */
package com.solsator.fitzero.data.retrofit.base;

import android.text.TextUtils;

import retrofit2.adapter.rxjava.HttpException;

public class OkHttpException extends Exception {

    private final Throwable mThrowable;

    private final HttpException mHttpException;
    private final int mCode;
    private final String mOriginalMessage;
    private final String mMessage;

    public OkHttpException(Throwable throwable) {
        mThrowable = throwable;
        if (throwable instanceof HttpException) {
            // 网络请求错误
            mHttpException = (HttpException) throwable;
            mCode = mHttpException.code();
            // Both messages hold the Utils text, which can be null when the error body gives no
            // status.
            mOriginalMessage = mMessage = Utils.getErrorMessage(throwable);
        } else {
            // 其它错误
            mHttpException = null;
            mCode = -1;
            mMessage = null;
            mOriginalMessage = throwable.getMessage();
        }
    }

    public HttpException getHttpException() {
        return mHttpException;
    }

    public int getCode() {
        return mCode;
    }

    @Override
    public String getMessage() {
        // Falls back to the original message when no user-facing text exists, as for non-HTTP
        // errors.
        return TextUtils.isEmpty(mMessage) ? mOriginalMessage : mMessage;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }

}
