package com.sina.weibo.sdk.api.share;

import android.app.Activity;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Stand-in for the Weibo SDK's (com.sina.weibo.sdk, not served here) link to the Weibo app for
 * sharing.
 */
public interface IWeiboShareAPI {

    boolean registerApp();

    /** Hands a post to Weibo; false when it was not sent. */
    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo, String token,
                        WeiboAuthListener authListener);
}
