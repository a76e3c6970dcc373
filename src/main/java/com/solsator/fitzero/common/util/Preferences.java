/*
 * Static helpers over any named SharedPreferences file in private mode; each call opens the file
 * by name through ResourceHelper's context, and COMMON_CONFIG is one such name.
 */
package com.solsator.fitzero.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.solsator.fitzero.common.helper.ResourceHelper;

public class Preferences {
    public static final String COMMON_CONFIG = "common_config";

    /**
     * Not cached, unlike PreferencesUtils; each call asks the context again.
     */
    public static SharedPreferences getPreferences(String name) {
        return ResourceHelper.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean containsKey(String name, String key) {
        return getPreferences(name).contains(key);
    }

    public static boolean getBoolean(String name, String key, boolean defValue) {
        return getPreferences(name).getBoolean(key, defValue);
    }

    public static int getInt(String name, String key, int defValue) {
        return getPreferences(name).getInt(key, defValue);
    }

    public static long getLong(String name, String key, long defValue) {
        return getPreferences(name).getLong(key, defValue);
    }

    /**
     * Gives null when the key is missing.
     */
    public static String getString(String name, String key) {
        return getString(name, key, null);
    }

    public static String getString(String name, String key, String defValue) {
        return getPreferences(name).getString(key, defValue);
    }

    /**
     * apply updates memory at once and writes to disk in the background, reporting no result.
     */
    @SuppressLint("CommitPrefEdits")
    public static void putStringAsync(String name, String key, String value) {
        getPreferences(name).edit().putString(key, value).apply();
    }
}
