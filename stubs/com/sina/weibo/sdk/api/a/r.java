package com.sina.weibo.sdk.api.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Stand-in for the Weibo SDK's share factory under its obfuscated name (com.sina.weibo.sdk.api.a.r;
 * the SDK is not served here). Weibo can't be had here, so the API it makes answers as if the Weibo
 * app were not installed: nothing is sent and no intent carries a Weibo result.
 */
public class r {

    private r() {
    }

    /** createWeiboAPI. */
    public static g a(Context context, String appKey) {
        return new g() {
            @Override
            public boolean d() {
                return false;
            }

            @Override
            public boolean a(Intent intent, f.b_2 handler) {
                return false;
            }

            @Override
            public boolean a(Activity activity, n request, AuthInfo authInfo, String token,
                             WeiboAuthListener authListener) {
                return false;
            }
        };
    }
}
