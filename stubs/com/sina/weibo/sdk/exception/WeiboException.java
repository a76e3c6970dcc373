package com.sina.weibo.sdk.exception;

import com.sina.weibo.sdk.f.c_2;

/**
 * Stand-in for the Weibo SDK's (com.sina.weibo.sdk, not served here) error under its public name; it
 * extends the obfuscated names of the same error (com.sina.weibo.sdk.d.c), so it passes for each.
 */
public class WeiboException extends c_2 {

    public WeiboException(String message) {
        super(message);
    }
}
