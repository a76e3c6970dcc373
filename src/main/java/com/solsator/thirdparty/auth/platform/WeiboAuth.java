/*
 * Signs in with Weibo and builds a WeiboUser from the account profile. sendRequest first tries a
 * token saved by WeiboAccessTokenKeeper and goes straight to the profile request when that token
 * is still valid. Otherwise it starts SSO authorization with this object as the listener. The
 * activity's result must be forwarded through onNewIntent so the handler can call onComplete,
 * onWeiboException or onCancel. A newly granted valid token is saved before the profile is
 * fetched, and success, failure or cancel is reported to ThirdPartyManager.
 */
package com.solsator.thirdparty.auth.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.solsator.thirdparty.IPlatform;
import com.solsator.thirdparty.ThirdPartyApiFactory;
import com.solsator.thirdparty.ThirdPartyManager;
import com.solsator.thirdparty.auth.user.User;
import com.solsator.thirdparty.auth.user.WeiboUser;
import com.solsator.thirdparty.util.weibo.WeiboAccessTokenKeeper;
import com.solsator.thirdparty.util.weibo.WeiboApiManager;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class WeiboAuth implements IPlatform, WeiboAuthListener {

    private final Activity mActivity;
    private final SsoHandler mWeiboHandler;

    /**
     * Constructor.
     *
     * @param activity activity 实例
     */
    public WeiboAuth(Activity activity) {
        mActivity = activity;
        mWeiboHandler = ThirdPartyApiFactory.createWeiboAuthApi(activity);
    }

    @Override
    public void sendRequest(Parcelable data) {
        Oauth2AccessToken accessToken = WeiboAccessTokenKeeper.readAccessToken(mActivity);

        // A null token, or one whose session is no longer valid, falls through to a fresh
        // authorization; the stored token is passed with false because it does not need to be
        // written again.
        if (accessToken != null && accessToken.isSessionValid()) {
            getUser(accessToken, false);
        } else {
            mWeiboHandler.authorize(this);
        }
    }

    @Override
    public void onNewIntent(int requestCode, int resultCode, Intent data) {
        mWeiboHandler.authorizeCallBack(requestCode, resultCode, data);
    }

    @Override
    public void onComplete(Bundle values) {
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);

        // An unparsable bundle or an invalid session counts as a failure, while a valid token is
        // persisted by getUser through the true flag.
        if (accessToken != null && accessToken.isSessionValid()) {
            getUser(accessToken, true);
        } else {
            ThirdPartyManager.onAuthorizeFailure(mActivity);
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        ThirdPartyManager.onAuthorizeFailure(mActivity);
    }

    @Override
    public void onCancel() {
        ThirdPartyManager.onAuthorizeCancel(mActivity);
    }

    /**
     * The token parameter is final because the anonymous listener reads it later, when the profile
     * response arrives.
     */
    private void getUser(final Oauth2AccessToken accessToken, boolean needUpdateToken) {
        if (needUpdateToken) {
            WeiboAccessTokenKeeper.writeAccessToken(mActivity, accessToken);
        }

        WeiboApiManager.getUser(mActivity, accessToken, new RequestListener() {
            @Override
            public void onComplete(String userInfo) {
                User user = WeiboUser.parse(accessToken, userInfo);
                // WeiboUser.parse returns null when Utils.fromJson yields null, and that case is
                // reported as a failure rather than as a success with no user.
                if (user != null) {
                    ThirdPartyManager.onAuthorizeSuccess(mActivity, user);
                } else {
                    ThirdPartyManager.onAuthorizeFailure(mActivity);
                }
            }

            @Override
            public void onWeiboException(WeiboException e) {
                ThirdPartyManager.onAuthorizeFailure(mActivity);
            }
        });
    }


}
