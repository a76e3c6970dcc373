package com.solsator.fitzero.common.thirdparty;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Crash reporting. The reporting service can't be had here, so a caught exception is logged and
 * the latest {@value #MAX_KEPT} are kept in memory.
 */
public final class CrashPlatform {

    private static final String TAG = "CrashPlatform";
    private static final int MAX_KEPT = 50;

    private static final List<Throwable> sCaught = new ArrayList<>();
    private static Context sContext;

    private CrashPlatform() {
    }

    public static void init(Context context) {
        sContext = context;
    }

    public static void postCatchedException(Throwable throwable) {
        Log.w(TAG, "caught", throwable);
        synchronized (sCaught) {
            if (sCaught.size() == MAX_KEPT) {
                sCaught.remove(0);
            }
            sCaught.add(throwable);
        }
    }

    /** A fault found by the app itself, told by its message. */
    public static void postCatchedException(String message) {
        postCatchedException(new Exception(message));
    }
}
