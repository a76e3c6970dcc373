package com.sina.weibo.sdk.d;

/**
 * Stand-in for the Weibo SDK's error under one of its obfuscated names (com.sina.weibo.sdk.d.c; the
 * SDK is not served here). c_2, f.c_2 and exception.WeiboException are the same error under its other
 * names, each extending the one before.
 */
public class c extends RuntimeException {

    public c(String message) {
        super(message);
    }
}
