package com.sina.weibo.sdk.exception;

/**
 * Stand-in for the Weibo SDK's (com.sina.weibo.sdk, not served here) error.
 */
public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
