/*
 * Parses JSON strings into objects with one lazily created, shared Gson. Empty or syntactically
 * invalid input returns null.
 */
package com.solsator.thirdparty.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.lang.reflect.Type;

/**
 * Json to object.
 */
final class GsonUtils {

    private GsonUtils() {

    }

    private static Gson sGson;

    static Gson getGson() {
        if (GsonUtils.sGson == null) {
            synchronized (GsonUtils.class) {
                GsonUtils.sGson = new Gson();
            }
        }
        return GsonUtils.sGson;
    }

    static <T> T fromJson(String json, Class<T> clazz) {
        // The cast to Type selects the other overload; without it, this call would resolve to
        // itself.
        return fromJson(json, (Type) clazz);
    }

    static <T> T fromJson(String json, Type type) {
        T object = null;
        // TextUtils.isEmpty covers both null and "", so neither reaches Gson.
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = getGson();
                // gson is non-null here, so the instanceof test holds and parsing always goes
                // through NBSGsonInstrumentation.fromJson.
                object = !(gson instanceof Gson) ? gson.fromJson(json, type) : NBSGsonInstrumentation.fromJson(gson, json, type);
            } catch (JsonSyntaxException ignore) {
                // If json is not valid return null.
            }
        }
        return object;
    }

}
