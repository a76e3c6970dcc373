package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

/**
 * Stand-in for the Weibo SDK's single sign-on under its obfuscated name (com.sina.weibo.sdk.a.a.a_2;
 * the SDK is not served here), with its obfuscated methods beside the public ones of SsoHandler.
 */
public class a_2 extends SsoHandler {

    public a_2(Activity activity, com.sina.weibo.sdk.auth.AuthInfo authInfo) {
        super(activity, authInfo);
    }

    /** authorize. */
    public void a(WeiboAuthListener listener) {
        authorize(listener);
    }

    /** authorizeCallBack. */
    public void a(int requestCode, int resultCode, Intent data) {
        authorizeCallBack(requestCode, resultCode, data);
    }
}
