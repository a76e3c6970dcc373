package com.sina.weibo.sdk.exception;

/**
 * Stand-in for the Weibo SDK's (com.sina.weibo.sdk, not served here) share error.
 */
public class WeiboShareException extends WeiboException {

    public WeiboShareException(String message) {
        super(message);
    }
}
