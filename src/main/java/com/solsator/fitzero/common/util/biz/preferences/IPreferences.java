package com.solsator.fitzero.common.util.biz.preferences;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * One named preferences file. The plain put methods write in the background; the Immediate ones
 * write before they return.
 */
public interface IPreferences {

    SharedPreferences getSharedPreferences();

    boolean containsKey(String key);

    void removeKey(String key);

    void clearAll();

    boolean getBoolean(String key, boolean defValue);

    void putBoolean(String key, boolean value);

    void putBooleanImmediate(String key, boolean value);

    int getInt(String key, int defValue);

    void putInt(String key, int value);

    void putIntImmediate(String key, int value);

    long getLong(String key, long defValue);

    void putLong(String key, long value);

    void putLongImmediate(String key, long value);

    float getFloat(String key, float defValue);

    void putFloat(String key, float value);

    double getDouble(String key, double defValue);

    void putDouble(String key, double value);

    String getString(String key);

    String getString(String key, String defValue);

    void putString(String key, String value);

    void putStringImmediately(String key, String value);

    Set<String> getStringSet(String key);

    void putStringSet(String key, Set<String> value);

    /** The size in bytes of the file these preferences are kept in. */
    long getCacheFileLength();
}
