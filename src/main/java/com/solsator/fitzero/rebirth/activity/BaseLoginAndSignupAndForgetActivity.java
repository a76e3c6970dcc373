/*
 * Base activity shared by the login, signup and password-reset screens. onCreate() inflates a
 * common layout with a title bar and puts the subclass layout into its container. It then binds
 * views, registers a bus subscriber and sets the title. The class provides phone and password
 * checks plus QQ and Weibo login, each of which ends in onThirdPartyLogin(). That method sends new
 * users on to profile completion and existing users to MainActivity. The loading dialog is shown
 * at the start of the QQ and Weibo flows, paused on their failures and cancelled before moving on.
 */
package com.solsator.fitzero.rebirth.activity;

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
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.rebirth.network.api.AccountApi;
import com.solsator.fitzero.rebirth.network.api.exception.ApiException;
import com.solsator.fitzero.rebirth.network.api.callback.ApiCallback;
import com.solsator.fitzero.rebirth.model.event.ShowLoadingViewEvent;
import com.solsator.fitzero.rebirth.model.event.WXLoginFailEvent;
import com.solsator.fitzero.rebirth.model.event.WXLoginSuccessEvent;
import com.solsator.fitzero.rebirth.tool.exception.ValidationException;
import com.solsator.fitzero.rebirth.tool.util.TextFormatUtils;
import com.solsator.fitzero.rebirth.tool.util.ToastUtils;
import com.solsator.fitzero.ui.activity.BaseActivity;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.util.BusUtils;
import com.solsator.fitzero.util.PreferencesUtils;
import com.solsator.fitzero.util.ThirdPartyUtils;
import com.solsator.fitzero.util.thirdparty.qq.IUiListenerImpl;
import com.solsator.fitzero.util.thirdparty.weibo.WeiboAuthListenerImpl;
import com.solsator.fitzero.util.thirdparty.weibo.WeiboUser;
import com.solsator.fitzero.util.thirdparty.weibo.WeiboUsersAPI;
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
 * 登录、注册、找回密码页面的公共父类
 * 负责标题栏、第三方登录以及输入校验
 */
@SuppressWarnings("unused")
public abstract class BaseLoginAndSignupAndForgetActivity extends BaseActivity {

    /**
     * These package-private fields are filled by the generated binder. They stay null until
     * ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.fl_title_bar_back)
    FrameLayout mFlTitleBarBack;
    @Bind(R.id.tv_title_bar_text)
    TextView mTvTitleBarText;

    @Bind(R.id.ll_title_bar)
    LinearLayout mLlTitleBar;

    /**
     * Both fields are set to this in onCreate, so the anonymous SDK and API callbacks can reach
     * the activity. They are null before onCreate.
     */
    protected Context context;
    protected Activity activity;

    /**
     * Created with the activity, registered on the bus in onCreate and unregistered in onDestroy.
     */
    private EventSubscriber eventSubscriber = new EventSubscriber(this);

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;

        //! Basic
        setContentView(R.layout.activity_base_login_and_signup_and_forget);
        // 子类的内容布局放入容器中
        FrameLayout container = (FrameLayout) findViewById(R.id.fl_container);
        // Inflated with no parent, so the root layout_* attributes of the subclass layout are
        // dropped. addView then applies the container's default params.
        View contentView = LayoutInflater.from(context).inflate(getContentLayoutId(), null, false);
        container.addView(contentView);
        // Binding comes after the subclass content is added, so views from both layouts exist when
        // the required lookups run.
        ButterKnife.bind(this);

        //! Event Bus
        BusUtils.register(eventSubscriber);

        // This must follow bind, because the title view is null before binding. The default title
        // is an empty string.
        mTvTitleBarText.setText(initStatusBar());
    }

    /**
     * 标题栏文字,子类可重写
     */
    public String initStatusBar() {
        return "";
    }

    @OnClick(R.id.fl_title_bar_back)
    public void back() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to the Tencent API and the Weibo SSO handler when they exist, so
        // their pending login callbacks fire. super is not called.
        if (!ThirdPartyUtils.isTencentApiNull()) ThirdPartyUtils.getTencentApi().onActivityResult(requestCode, resultCode, data);
        if (!ThirdPartyUtils.isWeiboSsoHandlerNull()) ThirdPartyUtils.getWeiboSsoHandler(this).authorizeCallBack(requestCode, resultCode, data);
    }

    // 触摸屏幕时隐藏软键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached for touches that no view consumed. If a view has focus, it hides the keyboard
        // and returns that result instead of calling super.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so no events are delivered
        // after destruction.
        BusUtils.unregister(eventSubscriber);
    }

    /**
     * 校验手机号和密码
     * @param showWarn 校验失败时是否提示
     */
    protected boolean validateInputs(boolean showWarn, String phone, String password) {
        // Short-circuits: the password is checked, and can raise a toast, only if the phone
        // passes. This gives at most one toast per call.
        return validatePhone(showWarn, phone) && validatePassword(showWarn, password);
    }

    protected boolean validatePhone(boolean showWarn, String phone) {
        try {
            TextFormatUtils.checkPhone(phone);
        } catch (ValidationException e) {
            // With showWarn false, the check fails silently and only the boolean reports it.
            if (showWarn) ToastUtils.show(e.getMessage());
            return false;
        }
        return true;
    }

    protected boolean validatePassword(boolean showWarn, String password) {
        try {
            TextFormatUtils.checkPassword(password);
        } catch (ValidationException e) {
            if (showWarn) ToastUtils.show(e.getMessage());
            return false;
        }
        return true;
    }

    protected void loginWithWeixin() {
        // send oauth request
        SendAuth.Req req = new SendAuth.Req();
        // No callback is passed here. In this class the WeChat outcome surfaces only through the
        // bus events that EventSubscriber handles.
        req.scope = "snsapi_userinfo";
        req.state = "none";
        ThirdPartyUtils.getWxApi().sendReq(req);
    }

    protected void loginWithQq() {
        // The dialog opens before any branch. Each failure or cancel path below pauses it.
        showDialog();
        // If a valid session already exists, the SDK login is skipped and the stored openId and
        // token are reused.
        if (!ThirdPartyUtils.getQQAuth().isSessionValid()) {
            ThirdPartyUtils.getTencentApi().login(this, "all", new IUiListenerImpl(1) {
                @Override
                public void onComplete(Object o) {
                    Analytics.report("login_btn_qq_click_success");
                    Analytics.getInstance().track(context, "login_qq_success");
                    Analytics.getInstance().track(context, "login_btn_qq_click_success_new", new HashMap<String, String>() {
                        {
                            put("extra", getPageExtra());
                        }
                    });
                    // The openId from the login is copied into the QQ token, so the later UserInfo
                    // request for new users is built with it.
                    String openId = ThirdPartyUtils.getTencentApi().getOpenId();
                    ThirdPartyUtils.getQQAuth().getQQToken().setOpenId(openId);
                    ThirdPartyUtils.setQQAccessToken(openId);
                    // Platform 2 is QQ, as getPlatformName and the new-user switch both assume.
                    onThirdPartyLogin(openId, 2, ThirdPartyUtils.getTencentApi().getAccessToken());
                }

                @Override
                public void onError(UiError uiError) {
                    pauseDialog();
                    Analytics.getInstance().track(context, "login_qq_fail");
                    ToastUtils.show("获取授权失败");
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    pauseDialog();
                }
            });
        } else {
            onThirdPartyLogin(ThirdPartyUtils.getTencentApi().getOpenId(), 2, ThirdPartyUtils.getTencentApi().getAccessToken());
        }
    }

    protected void loginWithWeibo() {
        showDialog();
        ThirdPartyUtils.getWeiboSsoHandler(this).authorize(new WeiboAuthListenerImpl(1) {
            @Override
            public void onComplete(Bundle values) {
                // The token is parsed from the SDK bundle and saved before its validity is
                // checked. fetchWeiboUser later reads it back through AccountManager.
                Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
                AccountManager.saveWeiboToken(accessToken);
                if (accessToken.isSessionValid()) {
                    Analytics.getInstance().track(context, "login_weibo_success");
                    Analytics.report("login_btn_weibo_click_success");
                    Analytics.getInstance().track(context, "login_btn_weibo_click_success_new", new HashMap<String, String>() {
                        {
                            put("extra", getPageExtra());
                        }
                    });
                    // Platform 3 is Weibo, and the uid is used as the third-party id.
                    onThirdPartyLogin(accessToken.getUid(), 3, accessToken.getToken());
                } else {
                    pauseDialog();
                    Analytics.getInstance().track(context, "login_weibo_fail");
                    // When the bundle carries an error code, the code is appended to the failure
                    // toast.
                    String code = values.getString("code");
                    String message = "获取授权失败";
                    if (!TextUtils.isEmpty(code)) {
                        message = message + "\nObtained the code: " + code;
                    }
                    ToastUtils.show(message);
                }
            }

            @Override
            public void onWeiboException(WeiboException e) {
                pauseDialog();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                pauseDialog();
            }
        });
    }

    /**
     * 第三方登陆方式
     * @param thirdPartyId openid 或者是 UID
     * @param platform 平台
     * @param token 令牌
     */
    protected void onThirdPartyLogin(final String thirdPartyId, final int platform, String token) {
        // Server login with the platform code, id and token. The callback decides where the user
        // goes next.
        AccountApi.ApiClient.thirdPartyLogin(platform, thirdPartyId, token).showLoading(true).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleLoginResult((UserResult) o);
            }

            public void handleLoginResult(UserResult loginData) {
                // 创建时间与更新时间相同表示新注册用户
                if (loginData.created_at == loginData.updated_at) {
                    trackRegisterSuccess(platform);
                    // Only QQ and Weibo fetch a profile for the completion screen. Any other
                    // platform code does nothing further after tracking the registration.
                    switch (platform) {
                        case 2:
                            loginWithQqUserInfo();
                            break;
                        case 3:
                            fetchWeiboUser(thirdPartyId);
                            break;
                        default:
                            break;
                    }
                } else {
                    trackLogin(platform);
                    // The dialog is cancelled before the main screen launches.
                    cancelDialog();
                    MainActivity.launch(activity);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                // On a server failure, the dialog is paused after the base callback's own
                // handling.
                pauseDialog();
            }
        });
    }

    /**
     * Maps platform codes 1, 2 and 3 to the WeChat, QQ and Weibo display names. Any other code
     * gives an empty string, which is still sent as the analytics parameter.
     */
    private String getPlatformName(int platform) {
        String loginPlatform = "";
        switch (platform) {
            case 1:
                loginPlatform = "微信";
                break;
            case 2:
                loginPlatform = "QQ";
                break;
            case 3:
                loginPlatform = "微博";
                break;
            default:
                break;
        }
        return loginPlatform;
    }

    private void trackLogin(int platform) {
        trackLoginSuccess(getPlatformName(platform));
    }

    /**
     * Each successful login sends two events: one through Analytics2 and one through buildEvent,
     * using resource-defined ids.
     */
    private void trackLoginSuccess(String platform) {
        Analytics2.EventBuilder.create("登录成功")
                .param("登录方式", platform)
                .send();
        buildEvent(getString(R.string.event_id_third_login_success))
                .param(getString(R.string.event_param_login_platform), platform)
                .send();
    }

    private void trackRegisterSuccess(int platform) {
        trackRegisterThirdParty(getPlatformName(platform));
    }

    private void trackRegisterThirdParty(String platform) {
        buildEvent("注册 - 第三方登录成功")
                .param(getString(R.string.event_param_login_platform), platform)
                .send();
    }


    protected void fetchWeiboUser(String uid) {
        WeiboUsersAPI usersAPI = new WeiboUsersAPI(activity, "YOUR_WEIBO_APP_KEY", AccountManager.getWeiboToken());
        // The uid must be a decimal string; parseLong throws on anything else.
        long wid = Long.parseLong(uid);
        usersAPI.show(wid, new RequestListener() {
            @Override
            public void onComplete(String s) {
                // The dialog is cancelled before parsing, and the null branch also pauses it. A
                // gender of "m" is sent as "1" and anything else as "0".
                cancelDialog();
                WeiboUser weiboUser = WeiboUser.parse(s);
                if (weiboUser != null) {
                    // Stores the Weibo user id in preferences before opening the profile
                    // completion screen.
                    PreferencesUtils.putString("weibo_id", weiboUser.id);
                    openCompleteUserInfo(weiboUser.profile_image_url, weiboUser.screen_name,
                            "m".equals(weiboUser.gender) ? "1" : "0");
                } else {
                    pauseDialog();
                    ToastUtils.show("获取信息失败");
                }
            }

            @Override
            public void onWeiboException(WeiboException e) {
                pauseDialog();
                ToastUtils.show("获取信息失败");
            }
        });
    }

    protected void loginWithQqUserInfo() {
        UserInfo userInfo = new UserInfo(activity, ThirdPartyUtils.getQQAuth().getQQToken());
        userInfo.getUserInfo(new IUiListenerImpl(1) {
            @Override
            public void onComplete(Object o) {
                JSONObject response = (JSONObject) o;
                try {
                    cancelDialog();
                    // Reads the avatar, nickname and gender keys. "男" is sent as "1" and anything
                    // else as "0". A missing key throws JSONException and lands in the catch.
                    String avatarUrl = response.getString("figureurl_qq_2");
                    String nickName = response.getString("nickname");
                    String gender = "男".equals(response.getString("gender")) ? "1" : "0";
                    openCompleteUserInfo(avatarUrl, nickName, gender);
                } catch (JSONException e) {
                    pauseDialog();
                    ToastUtils.show("获取信息失败");
                }
            }

            @Override
            public void onError(UiError uiError) {
                pauseDialog();
                ToastUtils.show("获取信息失败");
            }

            @Override
            public void onCancel() {
                super.onCancel();
                pauseDialog();
                ToastUtils.show("获取信息失败");
            }
        });
    }

    protected void openCompleteUserInfo(String avatarUrl, String nickName, String gender) {
        CompleteUserInfoActivity.launch(this, avatarUrl, nickName, gender);
    }

    /**
     * Hides the WeChat and QQ buttons when their client apps are not available, so users cannot
     * start a flow that cannot complete.
     */
    protected void hideUnavailableLogins(@NonNull View wxBtn, @NonNull View qqBtn) {
        if (!ThirdPartyUtils.getWxApi().isWXAppInstalled()) {
            wxBtn.setVisibility(View.GONE);
        }

        if (!ThirdPartyUtils.isQQClientAvailable(context)) {
            qqBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 子类页面内容的布局id
     */
    public abstract int getContentLayoutId();

    /**
     * Used as the "extra" value in the third-party login success events.
     */
    public abstract String getPageExtra();

    // 通过弱引用持有activity,接收事件总线上的事件
    private static final class EventSubscriber {

        /**
         * The weak reference means the bus registration does not keep the activity alive. Each
         * handler does nothing once it has been collected.
         */
        private WeakReference<BaseLoginAndSignupAndForgetActivity> activityRef;

        private EventSubscriber(BaseLoginAndSignupAndForgetActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Subscribe
        public void onShowLoading(ShowLoadingViewEvent event) {
            BaseLoginAndSignupAndForgetActivity activity = activityRef.get();
            if (activity != null) {
                activity.showDialog();
            }
        }

        @Subscribe
        public void onWxLoginSuccess(WXLoginSuccessEvent event) {
            final BaseLoginAndSignupAndForgetActivity activity = activityRef.get();
            if (activity != null) {
                // A WeChat success is only tracked here, with the page extra. Nothing is launched.
                Analytics.getInstance().track(activity.context, "login_btn_wx_click_success_new", new HashMap<String, String>() {
                    {
                        put("extra", activity.getPageExtra());
                    }
                });
            }

        }

        @Subscribe
        public void onWxLoginFail(WXLoginFailEvent event) {
            BaseLoginAndSignupAndForgetActivity activity = activityRef.get();
            if (activity != null) {
                // A WeChat failure pauses the loading dialog.
                activity.pauseDialog();
            }
        }
    }
}
