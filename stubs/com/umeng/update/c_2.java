package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Umeng's update agent under its obfuscated name (com.umeng.update.c_2; Umeng is not
 * served here); c is the same agent under its other name. The update service can't be had, so each
 * check ends, on the main thread, with status 3 (the service did not answer) and no update.
 */
public class c_2 {

    /** Status of a check that got no answer from the update service. */
    static final int STATUS_NO_ANSWER = 3;

    private static d_2 listener;

    private c_2() {
    }

    /** setUpdateListener: the listener of every later check; null for none. */
    public static void a(d_2 updateListener) {
        listener = updateListener;
    }

    /** forceUpdate: checks for an update now. */
    public static void b(Context context) {
        check();
    }

    static void check() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(STATUS_NO_ANSWER, null);
                }
            }
        });
    }
}
