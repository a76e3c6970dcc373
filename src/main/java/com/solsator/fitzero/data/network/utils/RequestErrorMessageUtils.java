/*
 * Turns request failures into user-facing messages from string resources. Any throwable is first
 * wrapped as a RequestException, and its code then picks the message: code -1 checks the cause's
 * type to tell a missing connection, a timeout and a JSON parsing failure apart, while the other
 * codes map to fixed messages or, for 400 and 412, to the exception's own message. The three type
 * predicates are also used on their own; the retry logic calls the timeout check to decide which
 * errors to retry.
 */
package com.solsator.fitzero.data.network.utils;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.network.exception.RequestException;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

public final class RequestErrorMessageUtils {

    private RequestErrorMessageUtils() {
    }

    public static boolean isTimeoutException(Throwable throwable) {
        return throwable != null
                && (throwable instanceof SocketTimeoutException
                || throwable instanceof ConnectTimeoutException);
    }

    /**
     * SocketException also matches its subclasses, such as a refused or reset connection, so those
     * failures count as no network here too.
     */
    public static boolean isNoNetworkException(Throwable throwable) {
        return throwable != null
                && (throwable instanceof UnknownHostException
                || throwable instanceof SocketException);
    }

    public static boolean isJsonException(Throwable throwable) {
        return throwable != null
                && throwable instanceof JsonSyntaxException;
    }

    @CheckResult
    @NonNull
    public static String getMessage(Context context, Throwable throwable) {
        // An existing RequestException is passed through as is, and anything else is wrapped so
        // that the code-based switch below handles every error.
        RequestException requestException = throwable instanceof RequestException ?
                (RequestException) throwable : new RequestException(throwable);
        return getMessage(context, requestException);
    }

    @CheckResult
    @NonNull
    public static String getMessage(Context context, RequestException requestException) {
        String result;
        switch (requestException.getCode()) {
            // A timeout falls back to the same default message as an unmatched cause, so only a
            // missing network and a JSON parsing failure get their own texts.
            case -1:
                if (isNoNetworkException(requestException.getCause())) {
                    // 无网络连接
                    result = context.getString(R.string.net_status_error_no_connection);
                } else if (isTimeoutException(requestException.getCause())) {
                    // 连接超时
                    result = context.getString(R.string.net_status_error_default);
                } else if (isJsonException(requestException.getCause())) {
                    // 响应的 json 解析失败
                    result = context.getString(R.string.net_status_error_server);
                } else {
                    // 其他异常
                    result = context.getString(R.string.net_status_error_default);
                }
                break;
            case 400:
            case 412:
                // 服务器返回的带有提示信息的错误
                result = requestException.getMessage();
                break;
            case 401:
                // 当前用户需要登录
                result = context.getString(R.string.net_status_error_need_login);
                break;
            case 500:
                // 服务器错误
                result = context.getString(R.string.net_status_error_server);
                break;
            default:
                // 默认未知
                result = context.getString(R.string.net_status_error_default);
        }
        return result;
    }
}
