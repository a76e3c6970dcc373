/*
 * Stores a Weibo token's uid, token and absolute expiry time in one private preferences file, and
 * rebuilds an Oauth2AccessToken from them. The write, read and clear methods all reach the same
 * file through getPreferences.
 */
package com.solsator.thirdparty.util.weibo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo access token in the app's preferences, so that a later sign-in, share or friend
 * request reuses it while it is valid.
 */
public class WeiboAccessTokenKeeper {

    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

    private static final String KEY_UID = "uid";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRES_TIME = "expires_time";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        // A null context or token writes nothing.
        if (context == null || token == null) {
            return;
        }
        // apply saves asynchronously, so the call returns before the values reach disk.
        getPreferences(context).edit()
                .putString(KEY_UID, token.getUid())
                .putString(KEY_ACCESS_TOKEN, token.getToken())
                .putLong(KEY_EXPIRES_TIME, token.getExpiresTime())
                .apply();
    }

    /**
     * The stored token, or null when none is stored.
     */
    public static Oauth2AccessToken readAccessToken(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences preferences = getPreferences(context);
        String accessToken = preferences.getString(KEY_ACCESS_TOKEN, null);
        // Without a stored token there is no token to rebuild, even if a uid is stored.
        if (accessToken == null) {
            return null;
        }
        Bundle values = new Bundle();
        values.putString("uid", preferences.getString(KEY_UID, ""));
        values.putString("access_token", accessToken);
        // The SDK parses a relative "expires_in" in seconds, so the stored absolute time is turned
        // back into a relative one. For example, an expiry 3,600,000 ms after now gives "3600". A
        // past expiry gives a negative number. A stored 0 means no expiry was saved, and then the
        // key is left out.
        long expiresTime = preferences.getLong(KEY_EXPIRES_TIME, 0L);
        if (expiresTime != 0L) {
            values.putString("expires_in", String.valueOf((expiresTime - System.currentTimeMillis()) / 1000L));
        }
        return Oauth2AccessToken.parseAccessToken(values);
    }

    public static void clear(Context context) {
        if (context == null) {
            return;
        }
        // This removes every key in this preferences file, not only the three written above.
        getPreferences(context).edit().clear().apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
