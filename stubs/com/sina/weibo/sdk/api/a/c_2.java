package com.sina.weibo.sdk.api.a;

/**
 * Stand-in for the Weibo SDK's share response under its obfuscated name com.sina.weibo.sdk.api.a.c_2
 * (the SDK is not served here); see c.
 */
public class c_2 extends c {
}
