/*
 * Holds one Handler bound to the main looper, created on first use by getHandler with
 * double-checked locking. Both post methods queue their Runnable through it, so the work runs on
 * the main thread.
 */
package com.solsator.fitzero.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread, from whatever thread posts it.
 */
public final class HandlerUtils {

    private static Handler sHandler;

    private HandlerUtils() {
    }

    public static Handler getHandler() {
        if (sHandler == null) {
            synchronized (HandlerUtils.class) {
                if (sHandler == null) {
                    // The main looper is used whichever thread calls first, so the handler never
                    // ties work to a background thread.
                    sHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sHandler;
    }

    public static void mainThreadPost(Runnable runnable) {
        getHandler().post(runnable);
    }

    public static void mainThreadPostDelayed(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }
}
