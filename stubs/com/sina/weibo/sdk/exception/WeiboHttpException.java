package com.sina.weibo.sdk.exception;

/**
 * Stand-in for the Weibo SDK's (com.sina.weibo.sdk, not served here) HTTP error: an error answer of
 * the Weibo service, with its status code.
 */
public class WeiboHttpException extends WeiboException {

    private final int statusCode;

    public WeiboHttpException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    /** The HTTP status code. */
    public int getStatusCode() {
        return statusCode;
    }
}
