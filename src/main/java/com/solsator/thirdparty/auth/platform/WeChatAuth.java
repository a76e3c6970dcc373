package com.solsator.thirdparty.auth.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.solsator.thirdparty.Constants;
import com.solsator.thirdparty.IPlatform;
import com.solsator.thirdparty.R;
import com.solsator.thirdparty.ThirdPartyApiFactory;
import com.solsator.thirdparty.ThirdPartyManager;
import com.solsator.thirdparty.auth.user.WeChatUser;
import com.solsator.thirdparty.util.Callback;
import com.solsator.thirdparty.util.Utils;
import com.solsator.thirdparty.util.wechat.WeChatAccessToken;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * Starts the WeChat login; WeChat's reply reaches onResp through the app's WXEntryActivity, and
 * onNewIntent ignores anything passed to it.
 */
public class WeChatAuth implements IPlatform {

    private static final String SCOPE = "snsapi_userinfo";
    private static final String STATE = "none";
    private static final String TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";
    private static final String USER_URL = "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s";

    private final Activity mActivity;
    private final IWXAPI mWeChatApi;

    /**
     * Constructor.
     *
     * @param activity activity 实例
     */
    public WeChatAuth(Activity activity) {
        mActivity = activity;
        mWeChatApi = ThirdPartyApiFactory.createWeChatApi(activity.getApplicationContext());
    }

    @Override
    public void sendRequest(Parcelable data) {
        // Without WeChat the sign-in fails at once, as a share to it does (WeChatShare).
        if (!mWeChatApi.isWXAppInstalled()) {
            Utils.showToast(mActivity, R.string.not_installed_wechat);
            ThirdPartyManager.onAuthorizeFailure(mActivity);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE;
        req.state = STATE;
        mWeChatApi.sendReq(req);
        // The activity is finished right after the request is sent: WeChat replies to the app's
        // WXEntryActivity, which hands the reply to onResp.
        mActivity.finish();
    }

    /**
     * WeChat's reply to the sign-in, at the entry activity that WeChat starts: the code buys a
     * token, the token the user's profile, and ThirdPartyManager tells the waiting caller.
     */
    public static void onResp(final Activity entryActivity, SendAuth.Resp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ThirdPartyManager.onAuthorizeCancel(entryActivity);
        } else if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            ThirdPartyManager.onAuthorizeFailure(entryActivity);
        } else {
            Utils.connectNetwork(String.format(TOKEN_URL, Constants.WECHAT_APP_ID, Constants.WECHAT_SECRET, resp.code),
                    Constants.GET, new Callback<String>() {
                        @Override
                        public void call(String tokenJson) {
                            final WeChatAccessToken token = Utils.fromJson(tokenJson, WeChatAccessToken.class);
                            if (token == null) {
                                ThirdPartyManager.onAuthorizeFailure(entryActivity);
                                return;
                            }
                            Utils.connectNetwork(String.format(USER_URL, token.getAccessToken(), token.getOpenId()),
                                    Constants.GET, new Callback<String>() {
                                        @Override
                                        public void call(String userJson) {
                                            WeChatUser user = WeChatUser.parse(token, userJson);
                                            if (user == null) {
                                                ThirdPartyManager.onAuthorizeFailure(entryActivity);
                                            } else {
                                                ThirdPartyManager.onAuthorizeSuccess(entryActivity, user);
                                            }
                                        }
                                    });
                        }
                    });
        }
    }

    @Override
    public void onNewIntent(int requestCode, int resultCode, Intent data) {
        // do nothing.
    }

}
