/*
 * Runs QQ login for an activity and turns the result into a user profile. sendRequest starts the
 * Tencent login with this object as the listener. The activity's result intent must be passed to
 * onNewIntent, which hands it back to the SDK so that onComplete, onError or onCancel fires. When
 * a token is parsed, it is installed on the shared Tencent instance and a second request fetches
 * the profile. That profile is parsed into a QQUser and reported to ThirdPartyManager, and every
 * other outcome is reported there as a failure or a cancel.
 */
package com.solsator.thirdparty.auth.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.solsator.thirdparty.IPlatform;
import com.solsator.thirdparty.ThirdPartyApiFactory;
import com.solsator.thirdparty.ThirdPartyManager;
import com.solsator.thirdparty.auth.user.QQUser;
import com.solsator.thirdparty.auth.user.User;
import com.solsator.thirdparty.util.qq.QQAccessToken;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQAuth implements IPlatform, IUiListener {

    private static final String SCOPE = "all";

    private final Activity mActivity;
    private final Tencent mTencent;

    /**
     * Constructor.
     *
     * @param activity activity 实例
     */
    public QQAuth(Activity activity) {
        mActivity = activity;
        mTencent = ThirdPartyApiFactory.createQQApi(activity.getApplicationContext());
    }

    @Override
    public void sendRequest(Parcelable data) {
        // The Parcelable argument is not used; the login is driven only by the activity, the fixed
        // scope and this listener.
        mTencent.login(mActivity, SCOPE, this);
    }

    @Override
    public void onNewIntent(int requestCode, int resultCode, Intent data) {
        Tencent.handleResultData(data, this);
    }

    @Override
    public void onComplete(Object response) {
        QQAccessToken accessToken = QQAccessToken.parse((JSONObject) response);

        if (accessToken != null) {
            // The open id and token must be set on the Tencent instance's token before getUser,
            // because UserInfo is built from that token and QQUser.parse reads both values back
            // from the instance.
            mTencent.getQQToken().setOpenId(accessToken.getOpenid());
            mTencent.getQQToken().setAccessToken(accessToken.getAccessToken(), accessToken.getExpiresIn());
            getUser();
        } else {
            ThirdPartyManager.onAuthorizeFailure(mActivity);
        }
    }

    @Override
    public void onError(UiError uiError) {
        ThirdPartyManager.onAuthorizeFailure(mActivity);
    }

    @Override
    public void onCancel() {
        ThirdPartyManager.onAuthorizeCancel(mActivity);
    }

    private void getUser() {

        UserInfo qqUserInfo = new UserInfo(mActivity, mTencent.getQQToken());
        qqUserInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object object) {

                User user = QQUser.parse(mTencent, (JSONObject) object);
                ThirdPartyManager.onAuthorizeSuccess(mActivity, user);
            }

            @Override
            public void onError(UiError uiError) {
                ThirdPartyManager.onAuthorizeFailure(mActivity);
            }

            @Override
            public void onCancel() {
                // A cancelled profile request is reported as a failure, unlike a cancelled login,
                // which onCancel above reports as a cancel.
                ThirdPartyManager.onAuthorizeFailure(mActivity);
            }
        });
    }

}
