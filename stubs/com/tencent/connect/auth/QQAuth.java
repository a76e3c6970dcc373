package com.tencent.connect.auth;

import android.content.Context;

/**
 * Stand-in for the QQ SDK's (com.tencent.connect, not served here) sign-in state of one app id.
 */
public class QQAuth {

    private final QQToken token = new QQToken();

    private QQAuth() {
    }

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth();
    }

    public QQToken getQQToken() {
        return token;
    }

    public boolean isSessionValid() {
        return token.isValid();
    }
}
