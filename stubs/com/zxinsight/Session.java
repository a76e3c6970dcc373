package com.zxinsight;

import android.content.Context;

/**
 * Stand-in for MagicWindow's (com.zxinsight, not served here) session tracking. The analytics service
 * can't be had, so sessions are not recorded.
 */
public class Session {

    private Session() {
    }

    public static void setAutoSession(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
