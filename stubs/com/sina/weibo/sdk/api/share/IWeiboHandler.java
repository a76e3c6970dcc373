package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK's (com.sina.weibo.sdk, not served here) share handler.
 */
public interface IWeiboHandler {

    /** Receives the result of a share. */
    interface Response {

        void onResponse(BaseResponse response);
    }
}
