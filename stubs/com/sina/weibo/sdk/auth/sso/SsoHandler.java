package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Stand-in for the Weibo SDK's (com.sina.weibo.sdk, not served here) single sign-on through the Weibo
 * app. Weibo can't be had here, so it answers as if the app were not installed: a sign-in reports an
 * error to its listener, and no activity result carries a Weibo answer.
 */
public class SsoHandler {

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    private static WeiboException notInstalled() {
        return new WeiboException("Weibo is not installed");
    }

    public void authorize(WeiboAuthListener listener) {
        listener.onWeiboException(notInstalled());
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
