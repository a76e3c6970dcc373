package com.sina.weibo.sdk;

import android.content.Context;

/**
 * Stand-in for the Weibo SDK's (com.sina.weibo.sdk, not served here) checks on the Weibo app. Weibo
 * can't be had here, so no installed package is taken for the Weibo app.
 */
public class ApiUtils {

    private ApiUtils() {
    }

    /** Whether the package is the Weibo app, signed by Weibo: never, as Weibo is not installed. */
    public static boolean validateWeiboSign(Context context, String packageName) {
        return false;
    }
}
