/*
 * Runs JSON conversion through two lazily created, shared Gson instances. One is plain; the other
 * is built with GsonRepellentExclusionStrategy and is used only by toRepellentJson. Conversions go
 * through an instrumentation wrapper around Gson instead of calling Gson directly.
 * JsonSyntaxException is caught, so malformed input yields null instead of an exception.
 */
package com.solsator.fitzero.common.util.api.gson;

import android.support.annotation.CheckResult;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.lang.reflect.Type;

public final class GsonUtils {

    private GsonUtils() {

    }

    private static Gson sGson;
    private static Gson sRepellentGson;

    public static Gson getGson() {
        // Created on first use and shared after that.
        if (sGson == null) {
            synchronized (GsonUtils.class) {
                sGson = new Gson();
            }
        }
        return sGson;
    }

    @CheckResult
    @Nullable
    public static <T> T fromJson(String json, Class<T> classOfT) {
        return fromJson(json, (Type) classOfT);
    }

    @CheckResult
    @Nullable
    public static <T> T fromJson(String json, Type typeOfT) {
        // Null or empty text returns null without parsing.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        T result = null;
        try {
            Gson gson = getGson();
            // Malformed JSON is swallowed below, so null can mean empty input, malformed text, or
            // JSON whose value is null.
            result = NBSGsonInstrumentation.fromJson(gson,json,typeOfT);
        } catch (JsonSyntaxException e) {
        }
        return result;
    }

    @CheckResult
    @Nullable
    public static String toJson(Object src) {
        String json = null;
        try {
            Gson gson = getGson();
            json = NBSGsonInstrumentation.toJson(gson,src);
        } catch (JsonSyntaxException e) {
        }
        return json;
    }

    private static final JsonParser JSON_PARSER = new JsonParser();

    @CheckResult
    @Nullable
    public static JsonObject paserStringToJsonObject(String jsonText) {
        JsonObject jsonObject = null;
        // Empty text returns null, and malformed text also leaves the result null.
        if (!TextUtils.isEmpty(jsonText)) {
            try {
                jsonObject = JSON_PARSER.parse(jsonText).getAsJsonObject();
            } catch (JsonSyntaxException e) {
            }
        }
        return jsonObject;
    }

    @Nullable
    public static String toRepellentJson(Object src) {
        String json = null;
        try {
            Gson repellentGson = getRepellentGson();
            json = NBSGsonInstrumentation.toJson(repellentGson,src);
        } catch (JsonSyntaxException e) {
        }
        return json;
    }

    private static Gson getRepellentGson() {
        // A separate instance, so its exclusion rules never affect callers of getGson.
        if (sRepellentGson == null) {
            synchronized (GsonUtils.class) {
                sRepellentGson =
                        new GsonBuilder()
                                .setExclusionStrategies(new GsonRepellentExclusionStrategy())
                                .create();
            }
        }
        return sRepellentGson;
    }
}
