package com.sina.weibo.sdk.net;

import android.content.Context;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Stand-in for the Weibo SDK's (com.sina.weibo.sdk, not served here) runner of Weibo service
 * requests. The Weibo service can't be had here, so each request reports an error to its listener.
 */
public class AsyncWeiboRunner {

    public AsyncWeiboRunner(Context context) {
    }

    public void requestAsync(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
        listener.onWeiboException(new WeiboException("The Weibo service can't be reached"));
    }
}
