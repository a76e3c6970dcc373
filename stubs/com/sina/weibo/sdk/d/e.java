package com.sina.weibo.sdk.d;

/**
 * Stand-in for the Weibo SDK's share error under its obfuscated name (com.sina.weibo.sdk.d.e; the SDK
 * is not served here).
 */
public class e extends c {

    public e(String message) {
        super(message);
    }
}
