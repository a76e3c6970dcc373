package com.solsator.fitzero.rebirth.tool.util;

import com.google.gson.Gson;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;

import java.lang.reflect.Type;

/**
 * JSON as the rebirth screens name it: the app's one Gson (see GsonUtils).
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static Gson getGson() {
        return GsonUtils.getGson();
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GsonUtils.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GsonUtils.fromJson(json, type);
    }

    public static String toJson(Object src) {
        return GsonUtils.toJson(src);
    }
}
