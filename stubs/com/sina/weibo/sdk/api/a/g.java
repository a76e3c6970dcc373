package com.sina.weibo.sdk.api.a;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Stand-in for the Weibo SDK's share API under its obfuscated name (com.sina.weibo.sdk.api.a.g; the
 * SDK is not served here).
 */
public interface g {

    /** registerApp. */
    boolean d();

    /** Reads a Weibo share result from an intent into the handler; false when the intent holds none. */
    boolean a(Intent intent, f.b_2 handler);

    /** sendRequest: hands a post to Weibo; false when it was not sent. */
    boolean a(Activity activity, n request, AuthInfo authInfo, String token, WeiboAuthListener authListener);
}
