/*
 * Sends a WeChat authorization request with the user-info scope and a fixed state, then closes the
 * calling activity at once. No result is handled here, because onNewIntent does nothing, so the
 * reply to this request has to be taken up elsewhere.
 */
package com.solsator.thirdparty.auth.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.solsator.thirdparty.IPlatform;
import com.solsator.thirdparty.ThirdPartyApiFactory;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class WeChatAuth implements IPlatform {

    private static final String SCOPE = "snsapi_userinfo";
    private static final String STATE = "none";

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
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE;
        req.state = STATE;
        mWeChatApi.sendReq(req);
        // The activity is finished right after sending, so it does not stay open waiting for a
        // result.
        mActivity.finish();
    }

    @Override
    public void onNewIntent(int requestCode, int resultCode, Intent data) {
        // do nothing.
    }

}
