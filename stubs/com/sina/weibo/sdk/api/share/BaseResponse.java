package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK's (com.sina.weibo.sdk, not served here) share response.
 */
public class BaseResponse {

    /** The result code: 0 success, 1 cancel, 2 failure. */
    public int errCode;
}
