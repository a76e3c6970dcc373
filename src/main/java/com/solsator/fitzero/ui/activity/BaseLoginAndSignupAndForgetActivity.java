/*
 * Shared base for the login, sign-up and password-reset screens. onCreate sets up a frame with a
 * title bar, places the subclass layout from getLayoutId() inside it, binds views and registers a
 * bus receiver, which onDestroy unregisters. Phone and password checks report the first broken
 * rule as a toast. For QQ and Weibo login, the platform SDK returns an id and a token, and
 * loginThirdParty sends them to the user repository. An account the server has just created then
 * has its platform profile fetched and opens CompleteUserInfoActivity; an existing account goes to
 * MainActivity. WeChat results come back only as bus events.
 */
package com.solsator.fitzero.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.account.UserSession;
import com.solsator.fitzero.common.thirdparty.EventTracker;
import com.solsator.fitzero.common.thirdparty.EventLogger;
import com.solsator.fitzero.common.thirdparty.qq.QqAuthListener;
import com.solsator.fitzero.common.thirdparty.weibo.WeiboAuthListener;
import com.solsator.fitzero.common.thirdparty.weibo.WeiboUserInfo;
import com.solsator.fitzero.common.thirdparty.weibo.WeiboUserApi;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.common.util.PreferencesUtils;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.common.util.StringVerifyException;
import com.solsator.fitzero.common.util.ThirdPartyUtils;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.ShowLoadingViewEvent;
import com.solsator.fitzero.data.bean.event.WXLoginFailEvent;
import com.solsator.fitzero.data.bean.event.WXLoginSuccessEvent;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.data.retrofit.subscriber.LoginSubscriber;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.profile.activity.CompleteUserInfoActivity;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.squareup.otto.Subscribe;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the inner layout id and the analytics "extra" value, and may override the
 * title.
 */
public abstract class BaseLoginAndSignupAndForgetActivity extends BaseActivity {

    /**
     * Both fields are set to this in onCreate and stay null before it. The anonymous SDK and
     * network callbacks below use them.
     */
    protected Context mContext;
    protected Activity mActivity;

    /**
     * The receiver is created once with the activity, so the same instance is registered in
     * onCreate and unregistered in onDestroy.
     */
    private BusEventReceiver mReceiver = new BusEventReceiver(this);

    @Bind(R.id.tv_title_bar_text)
    TextView mTvTitleBarText;

    @Bind(R.id.fl_title_bar_back)
    FrameLayout mFlTitleBarBack;

    @Bind(R.id.ll_title_bar)
    LinearLayout mLlTitleBar;

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;

        // setContentView must come first so that fl_container exists before the subclass layout is
        // added to it.
        setContentView(R.layout.activity_base_login_and_signup_and_forget);
        FrameLayout container = (FrameLayout) findViewById(R.id.fl_container);
        // The layout is inflated with a null parent, so the layout_ attributes on its root are
        // ignored and the container's default layout params apply.
        container.addView(LayoutInflater.from(mContext).inflate(getLayoutId(), null, false));
        // Binding runs after the subclass layout is attached, so @Bind fields in the subclass also
        // find their views.
        ButterKnife.bind(this);
        BusUtils.register(mReceiver);

        // This must follow bind, because mTvTitleBarText is null until then.
        mTvTitleBarText.setText(getTitleText());
    }

    /**
     * The value is sent as the "extra" parameter of the QQ, Weibo and WeChat success analytics
     * events.
     */
    public abstract String getAnalyticsExtra();

    public abstract int getLayoutId();

    public String getTitleText() {
        return "";
    }

    @OnClick(R.id.fl_title_bar_back)
    public void back() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!ThirdPartyUtils.isTencentApiNull()) {
            ThirdPartyUtils.getTencentApi().onActivityResult(requestCode, resultCode, data);
        }
        if (!ThirdPartyUtils.isWeiboSsoHandlerNull()) {
            ThirdPartyUtils.getWeiboSsoHandler(this).authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(mReceiver);
    }

    // -----------------------------------------------------------
    // validation methods
    // -----------------------------------------------------------

    /**
     * Verify the input of Phone Number and Password according their rules.
     *
     * @param showMessage Whether show the message of the first invalid input in a {@link
     *                    ToastUtils} or
     *                    not.
     * @param phoneNumber The phone number in the edit text.
     * @param password    The password in the edit text.
     * @return true if phone number and password are both valid according their rules, otherwise
     * false.
     * @see StringUtils#verifyPhoneNumberRule(String)
     * @see StringUtils#verifyPasswordRule(String)
     */
    protected boolean checkPhoneAndPassword(boolean showMessage, String phoneNumber, String password) {
        // The && short-circuits, so the password is checked only after the phone passes, and at
        // most one toast appears: the one for the first failing field.
        return checkPhone(showMessage, phoneNumber) && checkPassword(showMessage, password);
    }

    /**
     * Verify the input of Phone Number according its rule.
     *
     * @param showMessage Whether show the message of the invalid input in a {@link ToastUtils} or
     *                    not.
     * @param phoneNumber The phone number in the edit text.
     * @return true if phone number is valid according its rules, otherwise false.
     * @see StringUtils#verifyPhoneNumberRule(String)
     */
    protected boolean checkPhone(boolean showMessage, String phoneNumber) {
        try {
            // Failure is signalled by StringVerifyException, whose message is the text shown to
            // the user. A normal return means the rule passed.
            StringUtils.verifyPhoneNumberRule(phoneNumber);
        } catch (StringVerifyException e) {
            if (showMessage) {
                ToastUtils.showToast(e.getMessage());
            }
            return false;
        }
        return true;
    }

    /**
     * Verify the input of password according its rule.
     *
     * @param showMessage Whether show the message of the invalid input in a {@link ToastUtils} or
     *                    not.
     * @param password    The password in the edit text.
     * @return true if password is valid according its rules, otherwise false.
     * @see StringUtils#verifyPasswordRule(String)
     */
    protected boolean checkPassword(boolean showMessage, String password) {
        try {
            StringUtils.verifyPasswordRule(password);
        } catch (StringVerifyException e) {
            if (showMessage) {
                ToastUtils.showToast(e.getMessage());
            }
            return false;
        }
        return true;
    }

    // -----------------------------------------------------------
    // 第三方登录
    // -----------------------------------------------------------

    /**
     * 微信登录
     */
    protected void startWeixinLogin() {
        // The request goes to the WeChat app and nothing comes back here. The outcome arrives as
        // WXLoginSuccessEvent or WXLoginFailEvent in BusEventReceiver, and no loading view is
        // shown by this method.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "none";
        ThirdPartyUtils.getWxApi().sendReq(req);
    }

    /**
     * QQ登录
     */
    protected void startQqLogin() {
        // Every failure path below calls hideLoadingOnFailure. The success path hands over to
        // loginThirdParty, which hides the loading view later.
        showLoading();
        // When the stored QQ session is still valid, the SDK login screen is skipped and the saved
        // openId and token are reused.
        if (!ThirdPartyUtils.getQQAuth().isSessionValid()) {
            QqAuthListener authListener = new QqAuthListener(1) {
                @Override
                public void onComplete(Object response) {
                    EventTracker.logEvent("login_btn_qq_click_success");
                    EventTracker.getInstance().onEvent(mContext, "login_qq_success");
                    EventTracker.getInstance().onEventWithParams(mContext, "login_btn_qq_click_success_new", new HashMap<String, String>() {{
                        put("extra", getAnalyticsExtra());
                    }});
                    String openId = ThirdPartyUtils.getTencentApi().getOpenId();
                    // The openId is copied onto the QQ token so that the UserInfo request in
                    // loadQqUserInfo is made for this user.
                    ThirdPartyUtils.getQQAuth().getQQToken().setOpenId(openId);
                    ThirdPartyUtils.setQQAccessToken(openId);

                    // 2 is the QQ code, matching platformName and the switch in loginThirdParty.
                    loginThirdParty(openId, 2, ThirdPartyUtils.getTencentApi().getAccessToken());
                }

                @Override
                public void onError(UiError e) {
                    hideLoadingOnFailure();
                    EventTracker.getInstance().onEvent(mContext, "login_qq_fail");
                    ToastUtils.showToast("获取授权失败");
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    hideLoadingOnFailure();
                }
            };

            // The result returns through onActivityResult, which forwards it to the Tencent API,
            // which in turn calls authListener.
            ThirdPartyUtils.getTencentApi().login(this, "all", authListener);
        } else {
            loginThirdParty(ThirdPartyUtils.getTencentApi().getOpenId(), 2, ThirdPartyUtils.getTencentApi().getAccessToken());
        }
    }

    /**
     * 微博登录
     */
    protected void startWeiboLogin() {
        showLoading();
        ThirdPartyUtils.getWeiboSsoHandler(this).authorize(new WeiboAuthListener(1) {
            @Override
            public void onComplete(Bundle values) {
                Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
                // The token is saved before its validity is checked, and loadWeiboUserInfo reads
                // it back from UserSession.
                UserSession.saveWeiboToken(accessToken);

                if (accessToken.isSessionValid()) {
                    EventTracker.getInstance().onEvent(mContext, "login_weibo_success");
                    EventTracker.logEvent("login_btn_weibo_click_success");
                    EventTracker.getInstance().onEventWithParams(mContext, "login_btn_weibo_click_success_new", new HashMap<String, String>() {{
                        put("extra", getAnalyticsExtra());
                    }});
                    // The Weibo uid serves as the openId, and loadWeiboUserInfo later parses it as
                    // a long. 3 is the Weibo code.
                    loginThirdParty(accessToken.getUid(), 3, accessToken.getToken());
                } else {
                    hideLoadingOnFailure();
                    EventTracker.getInstance().onEvent(mContext, "login_weibo_fail");
                    // When the bundle carries a non-empty "code", it is appended on a new line of
                    // the failure toast.
                    String code = values.getString("code");
                    String message = "获取授权失败";
                    if (!TextUtils.isEmpty(code)) {
                        message = message + "\n" + "Obtained the code: " + code;
                    }
                    ToastUtils.showToast(message);
                }
            }

            @Override
            public void onWeiboException(WeiboException e) {
                hideLoadingOnFailure();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                hideLoadingOnFailure();
            }
        });
    }

    /**
     * 第三方登录
     *
     * @param openId          第三方登录成功返回的openId
     * @param platformNameApi 登录第三方
     * @param accessToken     第三方登录成功返回的accessToken
     */
    protected void loginThirdParty(final String openId, final int platformNameApi, String accessToken) {
        // The server's UserResult decides which branch runs: a newly created account or an
        // existing one.
        RepositoryFactory.getUserRepo().loginByUuid(platformNameApi, openId, accessToken)
                .getObservable(true)
                .subscribe(new LoginSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResult((UserResult) o);
                    }

                    public void handleResult(UserResult userResult) {
                        // When created_at and updated_at compare equal with ==, the account is
                        // treated as just registered. A registration event is reported and the
                        // platform profile is fetched to prefill CompleteUserInfoActivity. For
                        // codes other than 2 and 3, this branch does nothing more.
                        if (userResult.created_at == userResult.updated_at) {
                            //注册
                            reportLoginSuccessByCode(platformNameApi);
                            switch (platformNameApi) {
                                case 2: // QQ
                                    loadQqUserInfo();
                                    break;
                                case 3: // 微博
                                    loadWeiboUserInfo(openId);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            //存在
                            reportLoginSuccessByPlatform(platformNameApi);

                            // An existing account hides the loading view and goes straight to
                            // MainActivity.
                            hideLoading();

                            MainActivity.start(mActivity);
                        }
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        // super runs first so LoginSubscriber's own failure handling happens, then
                        // the loading view is hidden.
                        super.onFailure(e);
                        hideLoadingOnFailure();
                    }
                });
    }

    /**
     * Maps platform codes 3, 2 and 1 to display names; any other code gives "". For example,
     * platformName(2) returns "QQ".
     */
    private String platformName(int platform) {
        String name = "";
        switch (platform) {
            case 3:
                name = "微博";
                break;
            case 2:
                name = "QQ";
                break;
            case 1:
                name = "微信";
                break;
        }
        return name;
    }

    private void reportLoginSuccessByPlatform(int platform) {
        String platformName = platformName(platform);
        reportLoginSuccess(platformName);
    }

    private void reportLoginSuccess(String platformName) {
        // The same success is sent to two loggers: EventLogger under a literal event name, and
        // newEvent with an event id and parameter key read from string resources.
        EventLogger.Builder.create("登录成功")
                .put("登录方式", platformName)
                .send();
        newEvent(getString(R.string.event_id_third_login_success))
                .put(getString(R.string.event_param_login_platform), platformName)
                .send();
    }

    private void reportLoginSuccessByCode(int platform) {
        String platformName = platformName(platform);
        reportThirdLoginSuccess(platformName);
    }

    private void reportThirdLoginSuccess(String platformName) {
        // The registration path records a separate event name from the one used for an
        // existing-account login.
        newEvent("注册 - 第三方登录成功")
                .put(getString(R.string.event_param_login_platform), platformName)
                .send();
    }

    /**
     * 获取新浪微博用户信息
     */
    protected void loadWeiboUserInfo(String openId) {
        WeiboUserApi weiboUserApi = new WeiboUserApi(mActivity, "YOUR_WEIBO_APP_KEY", UserSession.getWeiboToken());
        // Long.parseLong throws NumberFormatException if openId is not numeric. The caller passes
        // the Weibo uid here.
        weiboUserApi.requestUser(Long.parseLong(openId), new RequestListener() {
            @Override
            public void onComplete(String response) {
                hideLoading();
                WeiboUserInfo weiboUserInfo = WeiboUserInfo.parse(response);
                if (weiboUserInfo != null) {
                    PreferencesUtils.putString("weibo_id", weiboUserInfo.id);
                    // The Weibo id is stored in preferences before the profile screen opens.
                    // Gender "m" maps to "1" and anything else to "0".
                    openCompleteUserInfo(weiboUserInfo.avatarUrl, weiboUserInfo.screenName, "m".equals(weiboUserInfo.gender) ? "1" : "0");
                } else {
                    hideLoadingOnFailure();
                    ToastUtils.showToast("获取信息失败");
                }
            }

            @Override
            public void onWeiboException(WeiboException weiboException) {
                hideLoadingOnFailure();
                ToastUtils.showToast("获取信息失败");

            }
        });
    }

    /**
     * 获取QQ用户信息
     */
    protected void loadQqUserInfo() {
        // The request uses the QQ token held by ThirdPartyUtils, so it depends on startQqLogin
        // having run first.
        UserInfo qqUserInfo = new UserInfo(mActivity, ThirdPartyUtils.getQQAuth().getQQToken());

        QqAuthListener qqUserInfoListener = new QqAuthListener(1) {
            @Override
            public void onComplete(Object response) {
                JSONObject info = (JSONObject) response;
                try {
                    hideLoading();
                    // getString throws JSONException for a missing key; the catch below hides the
                    // loading view and shows a toast.
                    String avatar = info.getString("figureurl_qq_2");
                    String name = info.getString("nickname");
                    // The same gender convention as for Weibo applies: the male value gives "1"
                    // and anything else gives "0".
                    String gender = "男".equals(info.getString("gender")) ? "1" : "0";
                    openCompleteUserInfo(avatar, name, gender);
                } catch (JSONException e) {
                    hideLoadingOnFailure();
                    ToastUtils.showToast("获取信息失败");
                }
            }

            @Override
            public void onError(UiError uiError) {
                hideLoadingOnFailure();
                ToastUtils.showToast("获取信息失败");
            }

            @Override
            public void onCancel() {
                super.onCancel();
                hideLoadingOnFailure();
                ToastUtils.showToast("获取信息失败");
            }
        };
        qqUserInfo.getUserInfo(qqUserInfoListener);
    }

    /**
     * This is the single exit into profile completion for both QQ and Weibo, and subclasses may
     * override it.
     */
    protected void openCompleteUserInfo(String avatar, String name, String gender) {
        CompleteUserInfoActivity.start(this, avatar, name, gender);
    }

    private static final class BusEventReceiver {
        private WeakReference<BaseLoginAndSignupAndForgetActivity> activityRef;

        private BusEventReceiver(BaseLoginAndSignupAndForgetActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Subscribe
        public void onShowLoading(ShowLoadingViewEvent event) {
            BaseLoginAndSignupAndForgetActivity activity = activityRef.get();
            if (activity != null) {
                activity.showLoading();
            }
        }

        @Subscribe
        public void onWxLoginSuccess(WXLoginSuccessEvent event) {
            final BaseLoginAndSignupAndForgetActivity activity = activityRef.get();
            if (activity != null) {
                // The double-brace HashMap is an anonymous subclass that captures activity. It is
                // used only to build this one parameter map.
                EventTracker.getInstance().onEventWithParams(activity.mContext, "login_btn_wx_click_success_new", new HashMap<String, String>() {{
                    put("extra", activity.getAnalyticsExtra());
                }});
            }
        }

        @Subscribe
        public void onWxLoginFail(WXLoginFailEvent event) {
            BaseLoginAndSignupAndForgetActivity activity = activityRef.get();
            if (activity != null) {
                // A WeChat failure only hides the loading view; unlike QQ and Weibo, no toast is
                // shown here.
                activity.hideLoadingOnFailure();
            }
        }
    }

    /**
     * 隐藏无法使用的登录入口按钮
     *
     * @param wxLoginEntry 微信登录入口按钮
     * @param qqLoginEntry QQ登录入口按钮
     */
    protected void hideUnavailableLoginButtons(@NonNull View wxLoginEntry, @NonNull View qqLoginEntry) {
        // Each entry is hidden when its client app is missing, so the views must already be
        // inflated, for example after onCreate.
        if (!ThirdPartyUtils.getWxApi().isWXAppInstalled()) {
            wxLoginEntry.setVisibility(View.GONE);
        }
        if (!ThirdPartyUtils.isQQClientAvailable(mContext)) {
            qqLoginEntry.setVisibility(View.GONE);
        }
    }
}
