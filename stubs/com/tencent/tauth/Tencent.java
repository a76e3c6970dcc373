package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

/**
 * Stand-in for the QQ SDK's (com.tencent.tauth, not served here) entry point. QQ can't be had here, so
 * it answers as if the QQ app were not installed: sign-in and shares report an error to their
 * listener, and no activity result carries a QQ answer. The token is kept as callers set it.
 */
public class Tencent {

    private final QQToken token = new QQToken();

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Reads a QQ answer from an activity result into the listener; false when it holds none. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(UiError.qqNotInstalled());
        return -1;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(UiError.qqNotInstalled());
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(UiError.qqNotInstalled());
    }

    /** Forgets the signed-in user. */
    public void logout(Context context) {
        token.setOpenId(null);
        token.setAccessToken(null, "0");
    }

    public QQToken getQQToken() {
        return token;
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public String getAccessToken() {
        return token.getAccessToken();
    }
}
