package com.sina.weibo.sdk.api.a;

/**
 * Stand-in for the Weibo SDK's share response under one of its obfuscated names
 * (com.sina.weibo.sdk.api.a.c; the SDK is not served here): b is the result code. c_2 is the same
 * response under its other name.
 */
public class c {

    /** The result code: 0 success, 1 cancel, 2 failure. */
    public int b;
}
