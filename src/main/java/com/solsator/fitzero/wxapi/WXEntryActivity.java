/*
 * Handles results that the WeChat SDK sends back to the app: handleIntent, called in onCreate and
 * onNewIntent, hands each result to onResp. A successful sign-in result swaps its code for an
 * openid and access token on a worker thread. It then either binds that account (fetching the
 * nickname first, then posting UserBind) or logs in with UserUuidLogin, and a newly created
 * account is sent on to fill in its profile. The access token is stored through ThirdPartyUtils by
 * fetchAccessToken and read back by fetchWechatUserInfo, so the token step must come first. Share
 * results post a ShareEvent and close the activity, and a MainActivityStartEvent from the bus also
 * closes it.
 */
package com.solsator.fitzero.wxapi;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.ErrorResult;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.bean.event.MainActivityStartEvent;
import com.solsator.fitzero.data.bean.event.ShareEvent;
import com.solsator.fitzero.bean.event.ShareStartAndSuccessEvent;
import com.solsator.fitzero.bean.event.WeixinLoginEvent;
import com.solsator.fitzero.global.AppConfig;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.io.net.UserBind;
import com.solsator.fitzero.io.net.UserUuidLogin;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.ui.activity.InitUserInfo1Activity;
import com.solsator.fitzero.ui.activity.SplashActivity;
import com.solsator.fitzero.ui.fragment.BindAccountFragment;
import com.solsator.fitzero.ui.widget.dialog.DialogManager;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.util.ExceptionUtils;
import com.solsator.fitzero.util.StreamUtils;
import com.solsator.fitzero.util.ThirdPartyUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.thirdparty.ThirdPartyManager;
import com.squareup.otto.Subscribe;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class WXEntryActivity extends FragmentActivity implements IWXAPIEventHandler {

    /**
     * The placeholders are filled in this order: app id, secret, then the authorization code from
     * the sign-in response.
     */
    private static final String ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the SDK result carried by the launch intent to this handler, which lands in onReq
        // or onResp.
        ThirdPartyUtils.getWxApi().handleIntent(getIntent(), this);
        // Must be matched by the unregister in onDestroy; while registered,
        // onMainActivityStartEvent can close this activity.
        BusUtils.register(this);
    }

    @Subscribe
    public void onMainActivityStartEvent(MainActivityStartEvent event) {
        // Closes this screen once the main screen reports that it has started, so it does not
        // remain under it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When this activity is already running, a later SDK result comes in here rather than
        // through onCreate.
        ThirdPartyUtils.getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // No request type is handled, so every incoming request is ignored.
        switch (baseReq.getType()) {
            //微信请求客户端操作回应，不做处理
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp != null) {
            // The sign-in and share checks are independent ifs; a single response object matches
            // at most one of them.
            if (baseResp instanceof SendAuth.Resp) {//登录授权回应
                int errCode = ((SendAuth.Resp) baseResp).errCode;
                //第一步：登录授权回应
                if (BaseResp.ErrCode.ERR_OK == errCode) {
                    //请求AccessToken
                    fetchAccessToken(((SendAuth.Resp) baseResp).code, BindAccountFragment.wxAuthPending);
                } else {
                    // Any non-OK code counts as a failed sign-in; the extra cancel toast from
                    // handleAuthError appears only outside bind mode.
                    onWeixinLoginFailed();
                    if (!BindAccountFragment.wxAuthPending) { // 如果是绑定微信则不出现错误信息Toast
                        handleAuthError(errCode);
                    }
                }
            }
            if (baseResp instanceof SendMessageToWX.Resp) {//分享回应
                int errCode = ((SendMessageToWX.Resp) baseResp).errCode;
                handleShareResult(errCode);
            }
        }
    }


    /**
     * The HTTP exchange runs on a new thread because Android forbids network access on the main
     * thread; the follow-up step returns to the UI thread through runOnUiThread.
     */
    private void fetchAccessToken(final String code, final boolean bind) {
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    final String url = String.format(
                            ACCESS_TOKEN_URL,
                            "YOUR_WX_APP_ID",
                            "YOUR_WX_APP_SECRET",
                            code);

                    URL getToken = new URL(url);
                    connection = (HttpURLConnection) getToken.openConnection();
                    connection.setRequestMethod("GET");
                    // Only the connect timeout is set, so reading the response uses the default
                    // timeout.
                    connection.setConnectTimeout(5000);

                    final String openId;
                    final String accessToken;
                    // A non-200 status is treated as a failed sign-in; a 200 whose body lacks
                    // openid or access_token makes getString throw, which goes to the catch block.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        String result = StreamUtils.readStreamToString(connection.getInputStream());
                        JSONObject jsonObject = new JSONObject(result);
                        openId = jsonObject.getString("openid");
                        accessToken = jsonObject.getString("access_token");
                        // Kept here so that fetchWechatUserInfo can build its userinfo URL later.
                        ThirdPartyUtils.setWeichatAccessToken(accessToken);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (bind) {
                                    fetchWechatUserInfo(openId, accessToken, true);
                                } else {
                                    loginWithUuid(openId, accessToken);
                                }
                            }
                        });
                    } else {
                        onWeixinLoginFailed();
                    }
                } catch (Exception e) {
                    // Catches malformed URLs, I/O errors and JSON errors alike, and each one ends
                    // as a failed sign-in.
                    ExceptionUtils.handleException(e, WXEntryActivity.this, "fetchWeichatUuid");
                    onWeixinLoginFailed();
                } finally {
                    // Runs on every path, success or failure, so the connection is always
                    // released.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }.start();
    }

    /**
     * POSTs the bind request with the given account type, openid, nickname and union id; success
     * hides the progress dialog, records the event and closes the activity.
     */
    private void bindAccount(int accountType, String openid, String nickName, String unionId) {
        ApiRequest request = new ApiRequest<Void>(WXEntryActivity.this,
                Request.Method.POST,
                new UserBind(accountType, openid, nickName, unionId)) {
            @Override
            public void onSuccess(Void data) {
                ToastUtils.showToast("绑定成功");
                DialogManager.getInstance().hide();
                EventTracker.getInstance().trackEvent(WXEntryActivity.this, "tied_wx");
                WXEntryActivity.this.finish();
            }

            @Override
            public void onFailure(VolleyError error) {
                DialogManager.getInstance().hide();
                ErrorResult errorResult = ErrorResult.parseData(error);
                // The alert is shown only when the parsed error carries a status text, and that
                // text becomes the alert message.
                if (!TextUtils.isEmpty(errorResult.status)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(WXEntryActivity.this)
                            .setTitle("帐号绑定失败")
                            .setMessage(errorResult.status)
                            .setPositiveButton("知道了", null);

                    // Closing happens on dismiss, so the activity ends however the alert is
                    // closed, by its button or otherwise.
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            WXEntryActivity.this.finish();
                        }
                    });
                    builder.show();
                }
            }
        };
        ApiManager.getInstance().run(request);
    }

    /**
     * Logs in with the openid, account type 1 (the same type the bind request uses) and the token;
     * onPrepared shows the progress dialog before the request runs.
     */
    private void loginWithUuid(final String openId, final String accessToken) {
        ApiRequest<UserResult> userUuidRequest = new ApiRequest<UserResult>(WXEntryActivity.this,
                new UserUuidLogin(openId, 1, accessToken)) {
            @Override
            public void onSuccess(UserResult data) {
                // Equal creation and update times are taken to mean the server has just created
                // the account, so its profile is fetched for registration; otherwise the user goes
                // to SplashActivity.
                if (data.created_at == data.updated_at) {
                    // The empty union id is harmless here because fetchWechatUserInfo uses that
                    // argument only on the bind path.
                    fetchWechatUserInfo(openId, "", false);
                } else {
                    WXEntryActivity.this.startActivity(new Intent(WXEntryActivity.this, SplashActivity.class));
                    EventTracker.getInstance().trackEvent(WXEntryActivity.this, "login_wx_success");
                }
            }

            @Override
            public void onPrepared() {
                DialogManager.getInstance().show(WXEntryActivity.this);
            }

            @Override
            public void onFailure(VolleyError error) {
                DialogManager.getInstance().dismiss();
                onWeixinLoginFailed();
            }
        };
        ApiManager.getInstance().run(userUuidRequest);
    }

    /**
     * Reached from the worker threads in fetchAccessToken and fetchWechatUserInfo as well as from
     * the UI thread, so the bus post and the ThirdPartyManager call are wrapped in runOnUiThread.
     */
    private void onWeixinLoginFailed() {
        //登录失败埋点
        EventTracker.getInstance().trackEvent(WXEntryActivity.this, "login_wx_fail");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BusUtils.mainThreadPost(new WeixinLoginEvent(false));
                ThirdPartyManager.onAuthorizeFailure(WXEntryActivity.this); // the pending sign-in or binding hears it
            }
        });
        ToastUtils.showToast(AppConfig.getString(R.string.text_login_by_weichat_error));
        finish();
    }

    /**
     * Reads the access token that fetchAccessToken saved, so it has to run after that fetch has
     * succeeded.
     */
    private void fetchWechatUserInfo(final String openid, final String unionid, final boolean bind) {
        new Thread() {
            @Override
            public void run() {
                final String url = String.format(
                        "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",
                        ThirdPartyUtils.getWeichatAccessToken(),
                        openid);

                HttpURLConnection connection = null;
                try {
                    URL getUserInfo = new URL(url);
                    connection = (HttpURLConnection) getUserInfo.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(5000);

                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        String userInfoResult = StreamUtils.readStreamToString(connection.getInputStream());
                        JSONObject userInfoJsonObject = new JSONObject(userInfoResult);

                        if (bind) {
                            // optString returns an empty string when nickname is missing, so the
                            // bind still goes ahead.
                            String username = userInfoJsonObject.optString("nickname");// 绑定时附带微信昵称
                            bindAccount(1, openid, username, unionid);
                        } else {
                            // These extras go to InitUserInfo1Activity; a key is left out when its
                            // JSON field is null, and the avatar URL is stored under the key
                            // "phone".
                            Bundle bundle = new Bundle();
                            // 微信头像
                            if (!userInfoJsonObject.isNull("headimgurl")) {
                                bundle.putString("phone", userInfoJsonObject.getString("headimgurl"));
                            }
                            // 微信名
                            if (!userInfoJsonObject.isNull("nickname")) {
                                bundle.putString("username", userInfoJsonObject.getString("nickname"));
                            }
                            // 微信性别 1男 0女
                            if (!userInfoJsonObject.isNull("sex")) {
                                String sex = userInfoJsonObject.getString("sex");
                                // For example, sex 1 gives "1", and 2 or 0 gives "0"; getString
                                // turns the numeric JSON value into text before the comparison.
                                String gender = "1".equals(sex) ? "1" : "0";
                                bundle.putString("gender", gender);
                            }

                            //登录成功埋点
                            EventTracker.getInstance().trackEvent(WXEntryActivity.this, "login_wx_success");

                            ToastUtils.showToast("注册成功, 请完善信息");
                            Intent intent = new Intent(WXEntryActivity.this, InitUserInfo1Activity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                    }
                } catch (Exception e) {
                    ExceptionUtils.handleException(e, WXEntryActivity.this, "getWechatUserInfo");
                    onWeixinLoginFailed();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }.start();
    }

    // 授权错误
    private void handleAuthError(int errCode) {
        // Only a user cancel gets its own toast here; for any failed code, the general failure
        // toast has already been shown by onWeixinLoginFailed.
        switch (errCode) {
            // 用户取消
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.showToast(R.string.text_cancel_login);
                break;

        }
    }

    /**
     * 微信分享结果处理
     */
    private void handleShareResult(int errCode) {
        // Each branch assigns shareEvent, so the event is always set before it is posted, and the
        // activity always closes afterwards.
        ShareEvent shareEvent;

        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK: {
                EventTracker.getInstance().trackAction(2);
                EventTracker.getInstance().trackAction(3);

                ShareStartAndSuccessEvent.analyticsShareSuccess();
                ToastUtils.showToast("分享成功");
                // The outcomes post ShareEvent with second arguments 1 (success), -1 (send failed)
                // and 0 (any other code).
                shareEvent = new ShareEvent(1, 1);
                break;
            }

            case BaseResp.ErrCode.ERR_SENT_FAILED: {
                ShareStartAndSuccessEvent.reset();
                ToastUtils.showToast("分享失败");
                shareEvent = new ShareEvent(1, -1);
                break;
            }

            // Covers the cancel code and every other code that is not OK or send-failed; all of
            // them are shown as a cancelled share.
            default: {
                ShareStartAndSuccessEvent.reset();
                ToastUtils.showToast(R.string.text_share_cancel);
                shareEvent = new ShareEvent(1, 0);
                break;
            }
        }
        // Posted to the bus on the main thread before finishing, so listeners get the outcome even
        // though this screen closes.
        BusUtils.mainThreadPost(shareEvent);
        finish();
    }

}
