package com.sina.weibo.sdk.a;

import android.content.Context;

/**
 * Stand-in for the Weibo SDK's app credentials under their obfuscated name (com.sina.weibo.sdk.a.a_2;
 * the SDK is not served here): app key, redirect URL and scope. AuthInfo is the public name.
 */
public class a_2 {

    public a_2(Context context, String appKey, String redirectUrl, String scope) {
    }
}
