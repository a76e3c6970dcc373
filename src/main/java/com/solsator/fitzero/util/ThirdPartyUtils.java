/*
 * Holds the app ids, the Weibo OAuth settings and lazily created, app-wide clients for the QQ,
 * WeChat and Weibo SDKs, along with install checks and stored access tokens. Each client getter
 * builds its object on first call from the application context supplied by ResourceUtils, stores
 * it in a static field and returns that same object afterwards. The matching isXxxNull methods
 * report whether a client exists without creating it. The Weibo SSO handler is the only cached
 * client built from an Activity, and releaseWeiboSsoHandler drops it. QQ and WeChat tokens are
 * saved through PreferencesUtils under private keys, while the Weibo token goes to LoggedInUser.
 */
package com.solsator.fitzero.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.connect.auth.QQAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Description : 各种第三方的常量集合类
 */
public class ThirdPartyUtils {

    /*所有的key*/
    private static final String ACCESS_TOKEN_KEY_QQ = "access_token_key_qq";
    /**
     * Changing any key value leaves tokens saved under the old value unreachable through the
     * getters below.
     */
    private static final String ACCESS_TOKEN_KEY_WEICHAT = "access_token_key_weichat";
    private static final String ACCESS_TOKEN_KEY_WEIBO = "access_token_key_weibo";

    /*微信*/
    public static final String PACKAGE_NAME_WEIBO = "com.sina.weibo";

    /**
     * Passed both to createWXAPI and to registerApp in initWxApi.
     */
    public static final String WEICHAT_APP_ID = "YOUR_WEICHAT_APP_ID";
    public static final String WEICHAT_SECRET = "YOUR_WEICHAT_SECRET";

    /*微博*/
    public static final String WEIBO_APP_ID = "YOUR_WEIBO_APP_ID";
    /**
     * Handed to AuthInfo, together with WEIBO_APP_ID and WEIBO_SCOPE, in initWeiboAuthInfo.
     */
    public static final String WEIBO_CALL_BACK = "https://api.weibo.com/oauth2/default.html";
    /**
     * The scopes form one comma-separated string built from concatenated literals with no spaces,
     * so any scope added here needs its own comma.
     */
    public static final String WEIBO_SCOPE = "email,direct_messages_read,direct_messages_write," +
            "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
            "follow_app_official_microblog," + "invitation_write";

    /*qq*/
    public static final String TENCENT_APP_ID = "YOUR_TENCENT_APP_ID";
    public static final String TENCENT_APP_KEY = "YOUR_TENCENT_APP_KEY";

    public static boolean isWeiboInstalled() {
        // Looks only for the single package name in PACKAGE_NAME_WEIBO.
        return CommonUtils.isAppInstalled(ThirdPartyUtils.PACKAGE_NAME_WEIBO);
    }

    /** Whether the Weibo app is installed (the settings screens' name). */
    public static boolean isWeiboAvailable(Context context) {
        return isWeiboInstalled();
    }

    /** Keeps the Weibo token of a sign-in, as the session's saveWeiboToken does. */
    public static void setWeiboOauth2(Oauth2AccessToken token) {
        LoggedInUser.saveWeiboToken(token);
    }

    /** Whether the WeChat app is installed. */
    public static boolean isWeChatAvailable() {
        // If the WeChat client does not exist yet, this check creates and registers it as a side
        // effect.
        return getWxApi().isWXAppInstalled();
    }

    /*QQ*/
    private static QQAuth sQQAuth;

    private static void initQQAuth() {
        // Uses the application context rather than an Activity, because the instance stays in a
        // static field.
        sQQAuth = QQAuth.createInstance(TENCENT_APP_ID, ResourceUtils.getContext());
    }

    public static QQAuth getQQAuth() {
        // Nothing ever resets sQQAuth, so the first instance is reused for as long as the class is
        // loaded.
        if (sQQAuth == null) {
            initQQAuth();
        }
        return sQQAuth;
    }

    private static Tencent sTencentApi;

    /**
     * Reports whether getTencentApi has already run, without creating the client.
     */
    public static boolean isTencentApiNull() {
        return sTencentApi == null;
    }

    public static Tencent getTencentApi() {
        if (sTencentApi == null) {
            // Follows the same create-once pattern as getQQAuth.
            sTencentApi = Tencent.createInstance(TENCENT_APP_ID, ResourceUtils.getContext());
        }
        return sTencentApi;
    }

    /*微信*/
    private static IWXAPI sIWxApi;

    public static boolean isWxApiNull() {
        return sIWxApi == null;
    }

    private static void initWxApi() {
        // registerApp runs only once, right after creation, because getWxApi calls this method
        // only while the field is null.
        sIWxApi = WXAPIFactory.createWXAPI(ResourceUtils.getContext(), ThirdPartyUtils.WEICHAT_APP_ID, true);
        sIWxApi.registerApp(ThirdPartyUtils.WEICHAT_APP_ID);
    }

    public static IWXAPI getWxApi() {
        if (sIWxApi == null) {
            initWxApi();
        }
        return sIWxApi;
    }

    /**
     * Walks every installed package and returns true at the first name that matches one of four QQ
     * client packages. A null package list returns false.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq") || pn.equals("com.tencent.minihd.qq")
                        || pn.equals("com.tencent.qqlite") || pn.equals("com.tencent.mobileqqi")) {
                    return true;
                }
            }
        }
        return false;
    }

    /*Weibo*/
    private static AuthInfo sWeiboAuthInfo;

    private static void initWeiboAuthInfo() {
        // Built once from the application context, so a single AuthInfo is shared by every SSO
        // handler created below.
        sWeiboAuthInfo = new AuthInfo(ResourceUtils.getContext(), WEIBO_APP_ID, WEIBO_CALL_BACK, WEIBO_SCOPE);
    }

    public static AuthInfo getWeiboAuthInfo() {
        if (sWeiboAuthInfo == null) {
            initWeiboAuthInfo();
        }
        return sWeiboAuthInfo;
    }

    private static SsoHandler sWeiboSsoHandler;

    public static boolean isWeiboSsoHandlerNull() {
        return sWeiboSsoHandler == null;
    }

    private static void initWeiboSsoHandler(Activity activity) {
        final WeakReference<Activity> weakReference = new WeakReference<>(activity);
        // The WeakReference is read immediately, so the handler receives the Activity itself.
        sWeiboSsoHandler = new SsoHandler(weakReference.get(), getWeiboAuthInfo());
    }

    /**
     * Unlike getWeiboSsoHandler, this builds a new handler on every call and caches nothing; only
     * the AuthInfo is shared.
     */
    public static SsoHandler getSsoHandler(Activity activity) {
        final WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        return new SsoHandler(activityWeakReference.get(), getWeiboAuthInfo());
    }

    public static SsoHandler getWeiboSsoHandler(Activity activity) {
        // The Activity is used only when no handler is cached. Later calls get the handler built
        // for the first Activity until releaseWeiboSsoHandler clears it.
        if (sWeiboSsoHandler == null) {
            initWeiboSsoHandler(activity);
        }
        return sWeiboSsoHandler;
    }

    public static void releaseWeiboSsoHandler() {
        // After this, the next getWeiboSsoHandler call builds a handler for the Activity passed to
        // that call.
        sWeiboSsoHandler = null;
    }

    private static IWeiboShareAPI sWeiboShareApi;

    public static boolean isWeiboShareApiNull() {
        return sWeiboShareApi == null;
    }

    private static void initWeiboShareApi() {
        sWeiboShareApi = WeiboShareSDK.createWeiboAPI(ResourceUtils.getContext(), WEIBO_APP_ID);
        sWeiboShareApi.registerApp();
    }

    /**
     * Built once, with registerApp() called once on the new instance before it is cached.
     */
    public static IWeiboShareAPI getWeiboShareApi() {
        if (sWeiboShareApi == null) {
            sWeiboShareApi = WeiboShareSDK.createWeiboAPI(ResourceUtils.getContext(), WEIBO_APP_ID);
            sWeiboShareApi.registerApp();
        }
        return sWeiboShareApi;
    }

    /**
     * Does nothing unless the share API already exists, so it never creates one. Values 0, 1 and 2
     * of errCode show the success, cancel and failure toasts. Any other value shows nothing.
     */
    public static void handleWeiboShareIntent(Activity activity, Intent intent) {
        if (!isWeiboShareApiNull()) {
            ThirdPartyUtils.getWeiboShareApi().handleWeiboResponse(intent, new IWeiboHandler.Response() {
                @Override
                public void onResponse(BaseResponse baseResponse) {
                    // The cancel toast reads a string resource, while the success and failure
                    // toasts use literal text.
                    switch (baseResponse.errCode) {
                        case 0:
                            ToastUtils.show("分享成功");
                            break;
                        case 1:
                            ToastUtils.show(R.string.text_share_cancel);
                            break;
                        case 2:
                            ToastUtils.show("分享失败");
                            break;
                    }
                }
            });
        }
    }

    /*用户授权 token*/
    public static String getQQAccessToken() {
        // Reads the value that setQQAccessToken writes; both use ACCESS_TOKEN_KEY_QQ.
        return PreferencesUtils.getString(ACCESS_TOKEN_KEY_QQ);
    }

    public static void setQQAccessToken(String authToken) {
        PreferencesUtils.putString(ACCESS_TOKEN_KEY_QQ, authToken);
    }

    public static String getWeichatAccessToken() {
        return PreferencesUtils.getString(ACCESS_TOKEN_KEY_WEICHAT);
    }

    /**
     * Replaces any earlier WeChat token stored under the same key.
     */
    public static void setWeichatAccessToken(String authToken) {
        PreferencesUtils.putString(ACCESS_TOKEN_KEY_WEICHAT, authToken);
    }
}
