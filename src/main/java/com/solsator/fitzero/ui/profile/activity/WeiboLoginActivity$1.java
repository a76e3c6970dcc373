package com.solsator.fitzero.ui.profile.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.solsator.fitzero.common.thirdparty.weibo.WeiboAuthCallback;
import com.solsator.fitzero.util.ThirdPartyUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Weibo auth callback for the enclosing activity. Every outcome except a passing isSessionValid()
 * check ends in onAuthorizeFailed, including exceptions and cancel.
 */
class WeiboLoginActivity$1 extends WeiboAuthCallback {
    final WeiboLoginActivity this$0;

    WeiboLoginActivity$1(WeiboLoginActivity this$0, int i) {
        super(i);
        this.this$0 = this$0;
    }

    @Override
    public void onComplete(Bundle bundle) {
        Oauth2AccessToken mAccessToken = Oauth2AccessToken.parseAccessToken(bundle);
        // Passed to setWeiboOauth2 before the isSessionValid() check, so it is saved even when
        // authorization then fails.
        ThirdPartyUtils.setWeiboOauth2(mAccessToken);
        if (mAccessToken.isSessionValid()) {
            this.this$0.onAuthorized();
            return;
        }
        String code = bundle.getString("code");
        // The code is appended only when the bundle carries a non-empty "code".
        ToastUtils.showToast(TextUtils.isEmpty(code) ? "获取授权失败" : "获取授权失败\nObtained the code: " + code);
        this.this$0.onAuthorizeFailed();
    }

    @Override
    public void onWeiboException(WeiboException e) {
        this.this$0.onAuthorizeFailed();
    }

    @Override
    public void onCancel() {
        this.this$0.onAuthorizeFailed();
    }
}
