package com.solsator.fitzero.data.api;

import android.support.annotation.NonNull;

import c.a.j;
import c.ab;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class RetrofitUtils {

    /**
     * The key is request.a() as text, followed by the body string when there is one, and the
     * result goes through j.a. Requests with the same a() and body give the same key.
     */
    public static String requestToKey(@NonNull ab request) {
        StringBuilder stringBuilder = new StringBuilder(request.a().toString());
        String body = getRequestBodyStr(request);
        if (body != null) {
            stringBuilder.append(body);
        }
        return j.a(stringBuilder.toString());
    }

    /**
     * POST: 从 request 获取 body 内容字符串
     */
    public static String getRequestBodyStr(@NonNull ab request) {
        // Only POST requests with a body are read. Any other request gives null, so requestToKey
        // then uses a() alone.
        if ("POST".equals(request.b()) && request.d() != null) {
            // return null if not POST request method
            Buffer buffer = new Buffer();
            try {
                request.d().writeTo(buffer);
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
    public static JSONObject getRequestBodyJson(@NonNull ab request) throws JSONException {
        return NBSJSONObjectInstrumentation.init(getRequestBodyStr(request));
    }

}
