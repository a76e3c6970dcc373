package com.solsator.fitzero.util;

import android.view.View;

/**
 * Keeps a button from being pressed twice in a row: it is disabled for a moment after a press.
 */
public final class ButtonClickUtils {

    private static final long THROTTLE_MILLIS = 1000;

    private ButtonClickUtils() {
    }

    public static void throttleWithTimeout(final View view) {
        view.setEnabled(false);
        HandlerUtils.mainThreadPostDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, THROTTLE_MILLIS);
    }
}
