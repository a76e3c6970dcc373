/*
 * Wraps a failed network call and, when it is a Retrofit HttpException, keeps its status code and
 * error body as an ErrorResponse.
 */
package com.solsator.fitzero.data.network.exception;

import android.support.annotation.CheckResult;
import android.support.annotation.Nullable;

import com.solsator.fitzero.data.network.model.response.ErrorResponse;

import retrofit2.HttpException;

/**
 * 访问网络发生异常
 */
public class RequestException extends Throwable {

    private final Throwable mRawThrowable;
    private ErrorResponse mErrorResponse;

    public RequestException(Throwable throwable) {
        this.mRawThrowable = throwable;
        // Any other throwable fails the cast and is swallowed, leaving mErrorResponse null;
        // reading the error body here also consumes it.
        try {
            HttpException httpException = (HttpException) this.mRawThrowable;
            int code = httpException.code();
            String errorBody = httpException.response().errorBody().string();

            mErrorResponse = new ErrorResponse(code, errorBody);

        } catch (Exception ignore) {

        }

    }

    @Override
    public synchronized Throwable getCause() {
        return this.mRawThrowable;
    }

    public int getCode() {
        // Without a parsed error, getCode gives -1 and getMessage an empty string.
        return mErrorResponse == null ? -1 : mErrorResponse.getHttpCode();
    }

    @Override
    public String getMessage() {
        return mErrorResponse == null ? "" : mErrorResponse.getMessage();
    }

    @CheckResult
    @Nullable
    public ErrorResponse getErrorResponse() {
        return mErrorResponse;
    }
}
