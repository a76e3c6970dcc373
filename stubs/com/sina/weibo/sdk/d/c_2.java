package com.sina.weibo.sdk.d;

/**
 * Stand-in for the Weibo SDK's error under its obfuscated name com.sina.weibo.sdk.d.c_2 (the SDK is
 * not served here); see c.
 */
public class c_2 extends c {

    public c_2(String message) {
        super(message);
    }
}
