package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Umeng's update agent, com.umeng.update.UmengUpdateAgent (Umeng is not served here).
 * The update service can't be had, so each check ends, on the main thread, with status 3 (the
 * service did not answer) and no update.
 */
public class UmengUpdateAgent {

    /** Status of a check that got no answer from the update service. */
    static final int STATUS_NO_ANSWER = 3;

    private static UmengUpdateListener listener;

    private UmengUpdateAgent() {
    }

    /** The listener of every later check; null for none. */
    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** Checks for an update. */
    public static void update(Context context) {
        check();
    }

    /** Checks for an update now. */
    public static void forceUpdate(Context context) {
        check();
    }

    static void check() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUpdateReturned(STATUS_NO_ANSWER, null);
                }
            }
        });
    }
}
