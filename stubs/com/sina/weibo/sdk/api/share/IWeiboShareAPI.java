package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Stand-in for the Weibo SDK's (com.sina.weibo.sdk, not served here) link to the Weibo app for
 * sharing.
 */
public interface IWeiboShareAPI {

    boolean registerApp();

    /** Reads a Weibo share result from an intent into the handler; false when the intent holds none. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);

    /** Hands a post to Weibo; false when it was not sent. */
    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo, String token,
                        WeiboAuthListener authListener);
}
