/*
 * Wraps one Gson instance for JSON conversion in both directions: getGson creates it on first use
 * and later calls reuse it. The parse methods return null instead of failing on empty input or
 * malformed JSON, so callers must check for null.
 */
package com.solsator.fitzero.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public final class GsonUtils {

    private static Gson sGson;

    private GsonUtils() {
    }

    public static Gson getGson() {
        if (sGson == null) {
            synchronized (GsonUtils.class) {
                sGson = new Gson();
            }
        }

        return sGson;
    }

    public static <T> T fromJson(String s, Class<T> clazz) {
        return fromJson(s, (Type) clazz);
    }

    /**
     * Returns null for a null or empty string and for JSON that Gson rejects as malformed;
     * otherwise returns the object Gson builds for type t.
     */
    public static <T> T fromJson(String s, Type t) {
        T result = null;
        try {
            if (!TextUtils.isEmpty(s)) {
                result = getGson().fromJson(s, t);
                return result;
            }
        } catch (JsonSyntaxException jse) {
            return null;
        }

        return result;
    }

    public static String toJson(Object src) {
        try {
            return getGson().toJson(src);
        } catch (JsonSyntaxException jse) {
            return null;
        }
    }
}
