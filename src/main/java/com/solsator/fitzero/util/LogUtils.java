/*
 * Logging facade whose tagged and untagged methods for each level all route to printLog, whose
 * body is empty, so no call produces output.
 */
package com.solsator.fitzero.util;

public class LogUtils {
    private static final String TAG = "LogUtils";

    /**
     * These values equal android.util.Log's VERBOSE through ERROR priorities and are passed to
     * printLog as the level.
     */
    private static final int LOG_LEVEL_V    = 2;
    private static final int LOG_LEVEL_D    = 3;
    private static final int LOG_LEVEL_I    = 4;
    private static final int LOG_LEVEL_W    = 5;
    private static final int LOG_LEVEL_E    = 6;


    /**
     * The untagged overloads fill in the default tag "LogUtils".
     */
    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        printLog(LOG_LEVEL_V, tag, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        printLog(LOG_LEVEL_D, tag, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        printLog(LOG_LEVEL_I, tag, msg);
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        printLog(LOG_LEVEL_W, tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        printLog(LOG_LEVEL_E, tag, msg);
    }

    // Logging output is disabled in this build.
    private static void printLog(int level, String tag, String msg) {
    }
}
