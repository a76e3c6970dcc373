package com.sina.weibo.sdk.e.a;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Stand-in for the Weibo SDK's friendships API under its obfuscated name (com.sina.weibo.sdk.e.a.e;
 * the SDK is not served here). The Weibo service can't be had here, so each request reports an error
 * to its listener.
 */
public class e {

    public e(Context context, String appKey, Oauth2AccessToken accessToken) {
    }

    /** The mutual followers of a user, one page of count entries. */
    public void a(long uid, int count, int page, com.sina.weibo.sdk.net.e listener) {
        listener.a(new WeiboException("The Weibo service can't be reached"));
    }
}
