/*
 * Posts runnables to the main thread through one lazily created Handler bound to the main Looper.
 */
package com.solsator.thirdparty.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Main thread handler.
 */
final class HandlerUtils {

    private HandlerUtils() {

    }

    private static Handler sHandler;

    private static Handler getHandler() {
        if (HandlerUtils.sHandler == null) {
            synchronized (HandlerUtils.class) {
                HandlerUtils.sHandler = new Handler(Looper.getMainLooper());
            }
        }
        return HandlerUtils.sHandler;
    }

    /**
     * Post a runnable to main thread.
     *
     * @param runnable The runnable.
     */
    static void mainThreadPost(final Runnable runnable) {
        // post always enqueues, so the runnable runs later even when called from the main thread.
        HandlerUtils.getHandler().post(runnable);
    }

}
