/*
 * Wraps Android SharedPreferences as static helpers that look up a preferences file by name,
 * always in MODE_PRIVATE, through ResourceUtils.getContext(). Readers return the given default
 * when the key is absent. Each writer exists in two forms. The Async forms call apply(), which
 * updates memory at once and writes to disk in the background without reporting failure. The Sync
 * forms call commit(), which writes on the calling thread; its boolean result is dropped here, so
 * callers cannot tell whether the write succeeded.
 */
package com.solsator.fitzero.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.solsator.fitzero.global.ResourceUtils;

import java.util.Set;

public class Preferences {

    /**
     * A shared file name that callers can pass as the name argument.
     */
    public static final String COMMON_CONFIG = "common_config";

    /**
     * ResourceUtils must already hold a context before any helper runs, because every method comes
     * through here. Android returns the same instance for the same name within a process.
     */
    public static SharedPreferences getPreferences(String name){
        Context context = ResourceUtils.getContext();
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean containsKey(String name, String key){
        return getPreferences(name).contains(key);
    }

    /**
     * The removal shows up in later reads at once, even before it reaches disk.
     */
    public static void removeKeyAsync(String name, String key){
        SharedPreferences preferences = getPreferences(name);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key).apply();
    }

    public static void removeKeySync(String name, String key){
        SharedPreferences preferences = getPreferences(name);
        SharedPreferences.Editor editor = preferences.edit();
        // Blocks the calling thread on disk I/O.
        editor.remove(key).commit();
    }

    /*
        Boolean
     */

    public static boolean getBoolean(String name, String key, boolean def){
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // rather than returning def. The same rule applies to every getter below.
        return getPreferences(name).getBoolean(key, def);
    }

    public static void putBooleanAsync(String name, String key, boolean value){
        SharedPreferences preferences = getPreferences(name);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value).apply();
    }

    public static void putBooleanSync(String name, String key, boolean value){
        SharedPreferences preferences = getPreferences(name);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value).commit();
    }

    /*
        Int
     */

    public static int getInt(String name, String key, int def){
        return getPreferences(name).getInt(key, def);
    }

    public static void putIntAsync(String name, String key, int value){
        SharedPreferences.Editor editor = getPreferences(name).edit();
        editor.putInt(key, value).apply();
    }

    public static void putIntSync(String name, String key, int value){
        SharedPreferences.Editor editor = getPreferences(name).edit();
        editor.putInt(key, value).commit();
    }

    /*
        Long
     */

    public static long getLong(String name, String key, long def){
        return getPreferences(name).getLong(key, def);
    }

    public static void putLongAsync(String name, String key, long value){
        SharedPreferences.Editor editor = getPreferences(name).edit();
        editor.putLong(key, value).apply();
    }

    public static void putLongSync(String name, String key, long value){
        SharedPreferences.Editor editor = getPreferences(name).edit();
        editor.putLong(key, value).commit();
    }

    /*
        String
     */

    public static String getString(String name, String key){
        // A missing key gives null.
        return getString(name, key, null);
    }

    public static String getString(String name, String key, String def){
        return getPreferences(name).getString(key, def);
    }

    public static void putStringAsync(String name, String key, String value){
        SharedPreferences.Editor editor = getPreferences(name).edit();
        editor.putString(key, value).apply();
    }

    public static void putStringSync(String name, String key, String value){
        SharedPreferences.Editor editor = getPreferences(name).edit();
        editor.putString(key, value).commit();
    }

    /*
        Set
     */

    public static Set<String> getStringSet(String name, String key, Set<String> def){
        // The returned set belongs to SharedPreferences and must not be modified by the caller.
        return getPreferences(name).getStringSet(key, def);
    }

    public static void putStringSetAsync(String name, String key, Set<String> value){
        SharedPreferences.Editor editor = getPreferences(name).edit();
        editor.putStringSet(key, value).apply();
    }

    public static void putStringSetSync(String name, String key, Set<String> value){
        SharedPreferences.Editor editor = getPreferences(name).edit();
        editor.putStringSet(key, value).commit();
    }

    /*
        Clear
     */

    public static void clearAllAsync(String name){
        // Removes every key in the named file only; other files are untouched.
        getPreferences(name).edit().clear().apply();
    }

    public static void clearAllSync(String name){
        getPreferences(name).edit().clear().commit();
    }

}
