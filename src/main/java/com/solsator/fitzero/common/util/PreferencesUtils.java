/*
 * Static get and put helpers over one SharedPreferences file named config. The instance is loaded
 * on first use and kept in a static field. Most writes use apply, which returns at once;
 * removeKeySync, putStringImmediately and clearAll use commit, which writes to disk before
 * returning.
 */
package com.solsator.fitzero.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.solsator.fitzero.common.helper.ResourceHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * preferences wrapper
 *
 */
public class PreferencesUtils {

    private static final String PREFERENCES_NAME = "config";

    private static SharedPreferences sPreferences;

    /**
     * Filled on the first call and reused by every later one.
     */
    public static SharedPreferences getPreferences() {
        if (sPreferences == null) {
            sPreferences = ResourceHelper.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }

        return sPreferences;
    }

    public static boolean containsKey(String key) {
        return getPreferences().contains(key);
    }

    public static void removeKey(String key) {
        getPreferences().edit().remove(key).apply();
    }

    @SuppressLint("CommitPrefEdits")
    public static void removeKeySync(String key){
        // Same removal as removeKey, but written to disk before returning.
        getPreferences().edit().remove(key).commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * A missing key gives a new empty HashSet rather than null.
     */
    public static Set<String> getStringSet(String key) {
        return getPreferences().getStringSet(key, new HashSet<String>());
    }

    public static void putStringSet(String key, Set<String> value) {
        getPreferences().edit().putStringSet(key, value).apply();
    }

    /**
     * commit writes to disk before returning; its success flag is dropped.
     */
    public static void putStringImmediately(String key, String value) {
        getPreferences().edit().putString(key, value).commit();
    }

    /**
     * Removes every key in this file only and commits at once.
     */
    public static void clearAll() {
        getPreferences().edit().clear().commit();
    }

}
