package com.solsator.fitzero.rebirth.network.api.callback;

import com.solsator.fitzero.data.retrofit.base.OkHttpException;

/**
 * A failed call; the cause is the error the request ended with. getCode is the HTTP status of a
 * reply outside 2xx, -1 when no reply came; getMessage is the server's error message, else the
 * cause's.
 */
public class ApiException extends Exception {

    private final int mCode;

    public ApiException(Throwable cause) {
        this(new OkHttpException(cause));
    }

    private ApiException(OkHttpException error) {
        super(error.getMessage(), error.getThrowable());
        mCode = error.getCode();
    }

    public int getCode() {
        return mCode;
    }
}
