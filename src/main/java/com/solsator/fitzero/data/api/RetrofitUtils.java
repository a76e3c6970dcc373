package com.solsator.fitzero.data.api;

import android.support.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import okhttp3.Request;

import okio.Buffer;
import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public class RetrofitUtils {

    /**
     * The key is the MD5 hex of the URL plus the body string, when there is one. Requests
     * with the same URL and body give the same key.
     */
    public static String requestToKey(@NonNull Request request) {
        StringBuilder stringBuilder = new StringBuilder(request.url().toString());
        String body = getRequestBodyStr(request);
        if (body != null) {
            stringBuilder.append(body);
        }
        return ByteString.encodeUtf8(stringBuilder.toString()).md5().hex();
    }

    /**
     * POST: 从 request 获取 body 内容字符串
     */
    public static String getRequestBodyStr(@NonNull Request request) {
        // Only POST requests with a body are read. Any other request gives null, so requestToKey
        // then uses the URL alone.
        if ("POST".equals(request.method()) && request.body() != null) {
            // return null if not POST request method
            Buffer buffer = new Buffer();
            try {
                request.body().writeTo(buffer);
            } catch (IOException ignored) {

            } finally {
                buffer.close();
            }
            return new String(buffer.readByteArray());
        }
        return null;
    }

    /**
     * POST: 从 request 获取 body 内容的 JSONObject
     */
    public static JSONObject getRequestBodyJson(@NonNull Request request) throws JSONException {
        return NBSJSONObjectInstrumentation.init(getRequestBodyStr(request));
    }

}
