/*
 * Runs Weibo single sign-on as soon as the activity opens and reports the outcome to the activity
 * that started it. It gives RESULT_OK when the returned token is valid and RESULT_CANCELED on an
 * invalid token, an SDK error or a user cancel, finishing in every case. The SDK's activity result
 * must be forwarded through onActivityResult for the authorize callback to fire.
 */
package com.solsator.fitzero.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.solsator.fitzero.global.UserSession;
import com.solsator.fitzero.util.ThirdPartyUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.util.thirdparty.weibo.WeiboAuthListenerImpl;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.solsator.fitzero.ui.base.BaseActivity;

/**
 * 新浪微博登录
 */

public class WeiboLoginActivity extends BaseActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding happens only when a handler exists; otherwise the result is dropped.
        if (!ThirdPartyUtils.isWeiboSsoHandlerNull()) {
            ThirdPartyUtils.getWeiboSsoHandler(this).authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThirdPartyUtils.getWeiboSsoHandler(this).authorize(new WeiboAuthListenerImpl(1) {
            @Override
            public void onComplete(Bundle values) {
                Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
                // The token is saved before it is checked, so it is saved even when isSessionValid()
                // fails.
                UserSession.saveToken(accessToken);
                if (accessToken.isSessionValid()) {
                    finishWithSuccess();
                } else {
                    // The toast adds the returned code when one is present.
                    String code = values.getString("code");
                    String message = "获取授权失败";
                    if (!TextUtils.isEmpty(code)) {
                        message += "\nObtained the code: " + code;
                    }
                    ToastUtils.showToast(message);
                    finishWithCancel();
                }
            }

            @Override
            public void onWeiboException(WeiboException e) {
                finishWithCancel();
            }

            @Override
            public void onCancel() {
                finishWithCancel();
            }
        });
    }

    private void finishWithSuccess(){
        // Callers check RESULT_OK; any failure path uses finishWithCancel instead.
        setResult(RESULT_OK);
        finish();
    }

    private void finishWithCancel(){
        setResult(RESULT_CANCELED);
        finish();
    }

}
