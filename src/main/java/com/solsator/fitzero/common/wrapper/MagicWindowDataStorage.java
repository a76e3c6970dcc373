/*
 * Process-wide holder for a single Uri that callers set, read, check for presence and clear.
 */
package com.solsator.fitzero.common.wrapper;

import android.net.Uri;

public final class MagicWindowDataStorage {

    private MagicWindowDataStorage() {
    }

    /**
     * Volatile, so a Uri set on one thread is visible to readers on another.
     */
    private static volatile Uri sData;

    public static Uri getData() {
        return sData;
    }

    public static void setData(Uri data) {
        sData = data;
    }

    public static void clearData() {
        sData = null;
    }

    public static boolean isAvailable() {
        return sData != null;
    }
}
