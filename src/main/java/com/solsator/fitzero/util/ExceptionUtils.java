package com.solsator.fitzero.util;

import android.util.Log;

import com.solsator.fitzero.common.thirdparty.CrashPlatform;

import java.util.Arrays;

/**
 * Handles an exception the app caught and goes on from: logs it with what the caller adds (a
 * message, the screen, the request) and hands it to CrashPlatform.
 */
public final class ExceptionUtils {

    private static final String TAG = "ExceptionUtils";

    private ExceptionUtils() {
    }

    public static void handleException(Throwable e, Object... extras) {
        String detail = extras.length == 0 ? "" : Arrays.toString(extras);
        Log.w(TAG, detail, e);
        CrashPlatform.postCatchedException(e);
    }
}
