package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Stand-in for the Weibo SDK's (com.sina.weibo.sdk, not served here) share request.
 */
public class SendMultiMessageToWeiboRequest {

    /** The caller's tag for this request. */
    public String transaction;
    public WeiboMultiMessage multiMessage;
}
