package com.sina.weibo.sdk.utils;

/**
 * Stand-in for the Weibo SDK's (com.sina.weibo.sdk, not served here) log switch. The stand-in logs
 * nothing, so switching on has no effect.
 */
public class LogUtil {

    private LogUtil() {
    }

    public static void enableLog() {
    }
}
