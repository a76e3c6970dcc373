package com.sina.weibo.sdk.net;

/**
 * Stand-in for the Weibo SDK's request listener under its obfuscated name com.sina.weibo.sdk.net.c_2
 * (the SDK is not served here): a(String) with the response, a(WeiboException) on an error.
 */
public interface c_2 {

    void a(String response);

    void a(com.sina.weibo.sdk.exception.WeiboException e);
}
