package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Stand-in for the Weibo SDK's (com.sina.weibo.sdk, not served here) access token.
 */
public class Oauth2AccessToken {

    private final String uid;
    private final String token;
    private final long expiresAt;

    private Oauth2AccessToken(Bundle values) {
        uid = values.getString("uid");
        token = values.getString("access_token");
        String expiresIn = values.getString("expires_in");
        expiresAt = TextUtils.isEmpty(expiresIn) ? 0L : System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }

    /** Reads a token from an authorization result: keys uid, access_token and expires_in (seconds). */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        return new Oauth2AccessToken(values);
    }

    /** True while there is a token and it has not expired. */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && (expiresAt == 0L || System.currentTimeMillis() < expiresAt);
    }

    /** The user id. */
    public String getUid() {
        return uid;
    }

    /** The token. */
    public String getToken() {
        return token;
    }

    /** When the token expires, in milliseconds since the epoch; 0 when it does not. */
    public long getExpiresTime() {
        return expiresAt;
    }
}
