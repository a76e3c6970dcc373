/*
 * Logging facade with verbose, debug, info, warning and error methods. Each method without a tag
 * uses "LogUtils" as the tag. Every call ends in printLog with a level, but printLog has an empty
 * body, so nothing is written and the arguments are ignored.
 */
package com.solsator.fitzero.common.util.api;

public final class LogUtils {

    private LogUtils() {

    }

    /**
     * Values 2 through 6 are the same numbers as android.util.Log's VERBOSE to ERROR constants.
     */
    private static final int LOG_LEVEL_V = 2; // verbose
    private static final int LOG_LEVEL_D = 3; // debug
    private static final int LOG_LEVEL_I = 4; // info
    private static final int LOG_LEVEL_W = 5; // warning
    private static final int LOG_LEVEL_E = 6; // error

    /**
     * Default tag used by every single-argument overload.
     */
    private static final String TAG = "LogUtils";


    /**
     * LOGV
     */
    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        printLog(LOG_LEVEL_V, tag, msg);
    }


    /**
     * LOGD
     */
    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        printLog(LOG_LEVEL_D, tag, msg);
    }


    /**
     * LOGI
     */
    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        printLog(LOG_LEVEL_I, tag, msg);
    }


    /**
     * LOGW
     */
    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        printLog(LOG_LEVEL_W, tag, msg);
    }


    /**
     * LOGE
     */
    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        printLog(LOG_LEVEL_E, tag, msg);
    }

    // 日志输出已关闭。
    private static void printLog(int logLevelV, String tag, String msg) {
    }
}
