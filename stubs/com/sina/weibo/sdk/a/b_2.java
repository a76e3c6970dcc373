package com.sina.weibo.sdk.a;

import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Stand-in for the Weibo SDK's access token under its obfuscated name (com.sina.weibo.sdk.a.b_2; the
 * SDK is not served here). Oauth2AccessToken is the same token under its public names, so every token
 * is made as one and passes for both.
 */
public class b_2 {

    private final String uid;
    private final String token;
    private final long expiresAt;

    protected b_2(Bundle values) {
        uid = values.getString("uid");
        token = values.getString("access_token");
        String expiresIn = values.getString("expires_in");
        expiresAt = TextUtils.isEmpty(expiresIn) ? 0L : System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }

    /** Reads a token from an authorization result: keys uid, access_token and expires_in (seconds). */
    public static b_2 a(Bundle values) {
        return Oauth2AccessToken.parseAccessToken(values);
    }

    /** True while there is a token and it has not expired. */
    public boolean a() {
        return !TextUtils.isEmpty(token) && (expiresAt == 0L || System.currentTimeMillis() < expiresAt);
    }

    /** The user id. */
    public String c() {
        return uid;
    }

    /** The token. */
    public String d() {
        return token;
    }

    /** When the token expires, in milliseconds since the epoch; 0 when it does not. */
    public long getExpiresTime() {
        return expiresAt;
    }
}
