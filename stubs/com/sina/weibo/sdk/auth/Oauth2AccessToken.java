package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.a.b_2;

/**
 * Stand-in for the Weibo SDK's (com.sina.weibo.sdk, not served here) access token under its public
 * names; b_2 holds it under the obfuscated ones.
 */
public class Oauth2AccessToken extends b_2 {

    private Oauth2AccessToken(Bundle values) {
        super(values);
    }

    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        return new Oauth2AccessToken(values);
    }

    public boolean isSessionValid() {
        return a();
    }

    public String getUid() {
        return c();
    }

    public String getToken() {
        return d();
    }
}
