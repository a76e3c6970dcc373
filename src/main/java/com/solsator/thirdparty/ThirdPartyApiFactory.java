/*
 * Builds the vendor SDK entry points for WeChat, QQ and Weibo from the app ids in Constants. The
 * WeChat API and the Weibo share API are registered with their SDK before being returned; the
 * class itself keeps no state.
 */
package com.solsator.thirdparty;

import android.app.Activity;
import android.content.Context;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

public final class ThirdPartyApiFactory {

    private ThirdPartyApiFactory() {

    }

    public static IWXAPI createWeChatApi(Context context) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, Constants.WECHAT_APP_ID);
        wxApi.registerApp(Constants.WECHAT_APP_ID);
        return wxApi;
    }

    public static Tencent createQQApi(Context context) {
        return Tencent.createInstance(Constants.QQ_APP_ID, context);
    }

    public static SsoHandler createWeiboAuthApi(Activity activity) {
        // Takes an Activity since SsoHandler and AuthInfo are constructed from one; AuthInfo
        // bundles app id, redirect callback and scope.
        return new SsoHandler(activity, new AuthInfo(activity, Constants.WEIBO_APP_ID, Constants.WEIBO_CALLBACK, Constants.WEIBO_SCOPE));
    }

    public static IWeiboShareAPI createWeiboShareApi(Context context) {
        IWeiboShareAPI sinaApi = WeiboShareSDK.createWeiboAPI(context, Constants.WEIBO_APP_ID);
        sinaApi.registerApp();
        return sinaApi;
    }

}
