/*
 * Static helpers shared by the cache and error handling: a cache key from a request's URL and POST
 * body, reading the body as text or JSON, a timeout test for the retry logic, and mapping of
 * network and HTTP errors to user-facing strings, with server error bodies read for a status text.
 */
package com.solsator.fitzero.data.retrofit.base;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.data.bean.model.BaseResp;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Request;

import okio.Buffer;
import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

public final class Utils {

    private Utils() {

    }

    public static String requestToKey(@NonNull Request request) {
        StringBuilder result = new StringBuilder(request.url().toString());
        String requestBodyStr = getRequestBodyString(request);
        if (requestBodyStr != null) {
            result.append(requestBodyStr);
        }
        String key;
        try {
            // The URL plus body text is hashed with MD5 and hex-encoded into a 32-character key,
            // so requests that differ only in POST body get separate cache entries.
            byte[] digest = MessageDigest.getInstance("MD5").digest(result.toString().getBytes("UTF-8"));
            key = ByteString.of(digest).hex();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
            // Falls back to an empty key if MD5 or UTF-8 is unavailable.
            key = "";
        }
        return key;
    }

    public static String getRequestBodyString(@NonNull Request request) {
        String requestBodyStr;
        // Only POST bodies are read; GET and other methods yield null, so their key comes from the
        // URL alone.
        if ("POST".equals(request.method()) && request.body() != null) {
            Buffer buffer = new Buffer();
            try {
                // A write failure is ignored, and whatever reached the buffer is still returned.
                request.body().writeTo(buffer);
            } catch (IOException e) {

            } finally {
                buffer.close();
            }
            requestBodyStr = new String(buffer.readByteArray());
        } else {
            requestBodyStr = null;
        }
        return requestBodyStr;
    }

    public static JSONObject getRequestBodyJson(@NonNull Request request) throws JSONException {
        return NBSJSONObjectInstrumentation.init(getRequestBodyString(request));
    }

    public static boolean isTimeoutException(Throwable throwable) {
        // Only SocketTimeoutException counts; null gives false.
        return throwable != null && throwable instanceof SocketTimeoutException;
    }

    public static String getErrorMessage(@NonNull Throwable throwable) {
        String message;
        // Missing-host and socket errors both map to the no-connection string; types other than
        // these and HttpException give null.
        if (throwable instanceof UnknownHostException || throwable instanceof SocketException) {
            message = ResourceUtils.getString(R.string.net_status_error_no_connection);
        } else if (throwable instanceof HttpException) {
            message = getHttpExceptionMessage((HttpException) throwable);
        } else {
            message = null;
        }
        return message;
    }

    public static String getHttpExceptionMessage(HttpException exception) {
        String message = null;
        // Status 500 always uses the generic server string without reading the body.
        if (exception.code() == 500) {
            message = ResourceUtils.getString(R.string.net_status_error_server);
        } else {
            try {
                // Other statuses read the error body as a BaseResp and use its trimmed status
                // text; an unreadable body, or a missing or empty status, leaves null.
                BaseResp baseResp = GsonUtils.fromJson(exception.response().errorBody().string(), BaseResp.class);
                if (baseResp != null && !TextUtils.isEmpty(baseResp.getStatus())) {
                    message = baseResp.getStatus().trim();
                }
            } catch (IOException ignored) {

            }
        }
        return message;
    }
}
