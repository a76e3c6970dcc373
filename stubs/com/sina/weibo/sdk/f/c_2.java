package com.sina.weibo.sdk.f;

/**
 * Stand-in for the Weibo SDK's error under its obfuscated name com.sina.weibo.sdk.f.c_2 (the SDK is
 * not served here); see com.sina.weibo.sdk.d.c.
 */
public class c_2 extends com.sina.weibo.sdk.d.c_2 {

    public c_2(String message) {
        super(message);
    }
}
