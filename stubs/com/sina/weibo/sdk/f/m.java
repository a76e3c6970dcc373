package com.sina.weibo.sdk.f;

import com.sina.weibo.sdk.utils.Utility;

/**
 * Stand-in for the Weibo SDK's helpers under their obfuscated name (com.sina.weibo.sdk.f.m; the SDK is
 * not served here).
 */
public class m {

    private m() {
    }

    /** generateGUID. */
    public static String a() {
        return Utility.generateGUID();
    }
}
