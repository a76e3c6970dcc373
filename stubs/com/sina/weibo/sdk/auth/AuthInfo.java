package com.sina.weibo.sdk.auth;

import android.content.Context;

import com.sina.weibo.sdk.a.a_2;

/**
 * Stand-in for the Weibo SDK's (com.sina.weibo.sdk, not served here) app credentials under their
 * public name; a_2 is the obfuscated one.
 */
public class AuthInfo extends a_2 {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        super(context, appKey, redirectUrl, scope);
    }
}
