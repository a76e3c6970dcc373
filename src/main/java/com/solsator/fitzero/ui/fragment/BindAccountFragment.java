/*
 * Shows the account-binding settings screen. It lists the account the user signed up with, plus
 * one row per other sign-in platform, and lets the user bind or unbind each one. Each tapped row
 * carries its UserSignupSource as the view tag, and onClick routes it by type: 0 phone, 1 WeChat,
 * 2 QQ, 3 Weibo. Third-party flows first get a token and nickname from the platform SDK, then pass
 * them to bindAccount, which calls the server. Every successful server change updates the local
 * model, redraws the rows, posts a RefreshUserInfoEvent and reloads the binding data, which
 * onResume also reloads.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solsator.fitzero.R;
import com.solsator.fitzero.api.FeedApi;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.bean.event.RefreshUserInfoEvent;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.rebirth.network.api.AccountApi;
import com.solsator.fitzero.rebirth.network.api.callback.ApiCallback;
import com.solsator.fitzero.rebirth.network.api.callback.ApiException;
import com.solsator.fitzero.rebirth.model.response.UserBindInfo;
import com.solsator.fitzero.rebirth.model.response.UserSignupSource;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.ui.module.main.profile.settings.account_manager.bind_phone.BindByPhoneActivity;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.widget.dialog.DialogManager;
import com.solsator.fitzero.util.ExceptionUtils;
import com.solsator.fitzero.util.HandlerUtils;
import com.solsator.fitzero.util.ThirdPartyUtils;
import com.solsator.fitzero.util.thirdparty.qq.IUiListenerImpl;
import com.solsator.fitzero.util.thirdparty.weibo.WeiboAuthListenerImpl;
import com.solsator.fitzero.util.thirdparty.weibo.WeiboUser;
import com.solsator.fitzero.util.thirdparty.weibo.WeiboUsersAPI;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.tauth.UiError;

import org.json.JSONObject;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Fragment hosted by SimpleFragmentActivity; start() builds its arguments, and onResume keeps
 * mBindInfo in step with the server.
 */
public class BindAccountFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Arguments key for the optional UserBindInfo passed in by start(Context, UserBindInfo).
     */
    private static final String KEY_BIND_RESULT = "user_bind_result";

    /**
     * Static flag set to true just before a WeChat auth request is sent and cleared in onDestroy;
     * nothing in this class reads it.
     */
    public static boolean wxAuthPending = false;

    /**
     * Current binding model; it is null until arguments or loadBindInfo supply it, and every view
     * update returns early while it is null.
     */
    private UserBindInfo mBindInfo;

    /**
     * Handle of the in-flight bind-info request, kept so a newer load or onDestroy can cancel it.
     */
    private Subscription mBindInfoSubscription;

    private ImageView mIvPlateform;
    private TextView mTvBindAccount;
    private LinearLayout mVgBindAccount;

    /**
     * Opens the screen with the given title; bindInfo may be null, in which case the rows stay
     * empty until onResume's load returns.
     */
    public static void start(Context context, UserBindInfo bindInfo) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_BIND_RESULT, bindInfo);
        context.startActivity(SimpleFragmentActivity.newIntent(context, "绑定设置", BindAccountFragment.class.getName(), args));
    }

    /**
     * Null-info variant; the screen then depends entirely on loadBindInfo for its content.
     */
    public static void start(Context context) {
        start(context, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // May be null when opened through start(Context); refreshBindViews tolerates that.
        mBindInfo = getArguments().getParcelable(KEY_BIND_RESULT);

        Analytics.getInstance().trackEvent(getContext(), "settings_tie_click");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = View.inflate(getActivity(), R.layout.fragment_bind_account, null);
        initViews(rootView);
        // Views must exist before this call, because refreshBindViews writes into the fields that
        // initViews fills.
        refreshBindViews();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Redraws the screen from mBindInfo by dropping all rows and inflating them again, so calling
     * it repeatedly never duplicates rows.
     */
    private void refreshBindViews() {
        if (mBindInfo == null) {
            return;
        }

        // The main source is the signup account; its nickname is shown unless it is a phone, in
        // which case the masked number is used.
        UserSignupSource mainSignupSource = mBindInfo.getMainSource();
        String displayName = mainSignupSource.getNickName();
        if (mainSignupSource.isPhone()) {
            // 手机号需要掩码
            displayName = SettingsFragment.maskPhone(mainSignupSource.getSourceId());
        }

        // With an empty display name only the bare label is shown; otherwise the name appears in
        // full-width parentheses after it.
        if (TextUtils.isEmpty(displayName)) {
            mTvBindAccount.setText("注册帐号");
        } else {
            mTvBindAccount.setText("注册帐号 （ " + displayName + " ）");
        }
        SettingsFragment.setPlatformIcon(mIvPlateform, mBindInfo.getMainSourceIndex());

        // 移除旧的视图
        mVgBindAccount.removeAllViews();

        // Example: sources phone (main), WeChat unbound, QQ bound, with WeChat not installed. The
        // phone row is skipped as main and WeChat is filtered, so only a QQ row showing its
        // nickname and "已绑定" is added.
        for (UserSignupSource source : mBindInfo.getSourceList()) {
            // 跳过主注册帐号
            if (source.getType() == mBindInfo.getMainSourceIndex()) {
                continue;
            }

            // 没有安装微信的情况下，过滤微信账号的绑定
            if (ThirdPartyUtils.getWxApi().isWXAppInstalled() || !source.isWeChat()) {
                View bindAccountView = LayoutInflater.from(getActivity()).inflate(R.layout.view_bind_account, null);
                ViewGroup vgBindAccount = (ViewGroup) bindAccountView.findViewById(R.id.vg_bind_account);
                ImageView ivPlateform = (ImageView) bindAccountView.findViewById(R.id.iv_plateform);
                TextView tvPlateformAccount = (TextView) bindAccountView.findViewById(R.id.tv_plateform_account);
                TextView tvBindState = (TextView) bindAccountView.findViewById(R.id.tv_bind_account_state);

                // 设置社交帐号标示
                SettingsFragment.setPlatformIcon(ivPlateform, source.getType());

                String content = "";
                // Types other than 0–3 keep an empty label. Phone shows the masked number, and the
                // social types show the nickname, falling back to the platform name when it is
                // empty.
                switch (source.getType()) {
                    case 0:
                        content = TextUtils.isEmpty(source.getSourceId()) ? "手机" : SettingsFragment.maskPhone(source.getSourceId());
                        break;
                    case 1:
                        content = TextUtils.isEmpty(source.getNickName()) ? "微信" : source.getNickName();
                        break;
                    case 2:
                        content = TextUtils.isEmpty(source.getNickName()) ? "QQ" : source.getNickName();
                        break;
                    case 3:
                        content = TextUtils.isEmpty(source.getNickName()) ? "微博" : source.getNickName();
                        break;
                }

                tvPlateformAccount.setText(content);
                tvBindState.setText(source.isBind() ? "已绑定" : "绑定");
                // The colour resource is picked by bind state, bound rows taking
                // account_unbind_text and unbound rows account_bind_text.
                tvBindState.setTextColor(ResourceUtils.getColor(source.isBind() ? R.color.account_unbind_text : R.color.account_bind_text));

                // onClick reads this tag back, so the tag must remain the UserSignupSource for the
                // row.
                vgBindAccount.setTag(source);
                vgBindAccount.setOnClickListener(this);

                mVgBindAccount.addView(bindAccountView);
            }
        }
    }

    /**
     * Flips the local bind flag for one platform and redraws, before the server reload finishes.
     */
    private void updateBindState(int type, boolean isBind) {
        if (mBindInfo == null) {
            return;
        }

        // The source is looked up by list position, so position n of the source list is taken as
        // the entry for type n.
        UserSignupSource source = mBindInfo.getSourceList().get(type);

        source.setIsBind(isBind);

        // 如果不移除旧的视图，会出现新旧视图都存在的情况
        refreshBindViews();
    }

    private void initViews(View rootView) {
        mIvPlateform = (ImageView) rootView.findViewById(R.id.iv_plateform);
        mTvBindAccount = (TextView) rootView.findViewById(R.id.tv_bind_account);
        mVgBindAccount = (LinearLayout) rootView.findViewById(R.id.vg_bind_account);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only rows built by refreshBindViews have this listener, so the tag is always a
        // UserSignupSource here.
        UserSignupSource signupSource = (UserSignupSource) v.getTag();
        switch (signupSource.getType()) {
            // Phone unbinding and binding open separate screens, and onResume's reload picks up
            // the result when the user comes back.
            case 0:
            {
                if (signupSource.isBind()) {
                    // 解绑
                    UnbindPhoneFragment.start(getActivity(), signupSource.getSourceId());
                } else {
                    // 绑定
                    Analytics.getInstance().trackEvent(getContext(), "settings_tie_settings_phone_click");
                    BindByPhoneActivity.start(getActivity());
                }
                break;
            }
            case 1:
            {
                // A bound WeChat row has no unbind path, so tapping it does nothing.
                if (!signupSource.isBind()) {
                    // 绑定
                    Analytics.getInstance().trackEvent(getContext(), "settings_tie_settings_wx_click");
                    sendWxAuthRequest();
                }
                break;
            }
            case 2:
            {
                if (signupSource.isBind()) {
                    // 解绑
                    showUnbindQqDialog();
                } else {
                    // 绑定
                    Analytics.getInstance().trackEvent(getContext(), "settings_tie_settings_qq_click");
                    bindQq();
                }
                break;
            }
            case 3:
            {
                if (signupSource.isBind()) {
                    // 解绑
                    showUnbindWeiboDialog();
                } else {
                    Analytics.getInstance().trackEvent(getContext(), "settings_tie_settings_wb_click");
                    // 绑定
                    bindWeibo();

                    // Guard against a stalled Weibo flow: if the DialogManager still shows a
                    // dialog 20 seconds (20 * 1000 ms) after the tap, the user gets a retry toast
                    // and the dialog is dismissed.
                    HandlerUtils.mainThreadPostDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (DialogManager.getInstance().isShowing()) {
                                ToastUtils.show("微博长时间没有响应，请重试");
                                DialogManager.getInstance().dismiss();
                            }
                        }
                    }, 20 * 1000L);
                }
                break;
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Asks for confirmation before unbinding Weibo; only the positive button starts the server
     * call, with type 3.
     */
    private void showUnbindWeiboDialog() {
        MaterialDialog qzoneMaterialDialog = new MaterialDialog.Builder(getActivity()).title("解除微博帐号绑定")
                .content("解除后将不能作为登录方式登录该帐号，确定解除微博帐号绑定吗？")
                .positiveText("解除绑定")
                .positiveColorRes(R.color.bind_account_unbind)
                .negativeText(android.R.string.cancel)
                .negativeColorRes(R.color.bind_account_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        unbindAccount(3);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                    }

                    @Override
                    public void onNeutral(MaterialDialog dialog) {
                        super.onNeutral(dialog);
                    }
                })
                .build();
        // The custom background is set on the built dialog's window before it is shown.
        qzoneMaterialDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_background));
        qzoneMaterialDialog.show();
    }

    /**
     * Gets a Weibo token either through SSO authorization or from the token AccountManager already
     * stores, then resolves the user profile. Loading is shown first and hidden on cancel or
     * error.
     */
    private void bindWeibo() {
        showLoading();
        if (AccountManager.isWeiboSsoAvailable()) {
            ThirdPartyUtils.getWeiboSsoHandler(getActivity()).authorize(new WeiboAuthListenerImpl(2) {
                @Override public void onComplete(Bundle values) {
                    // On success the token's uid is used as the open id for both the profile
                    // lookup and the bind request.
                    Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
                    fetchWeiboUser(token.getUid(), token);
                }

                @Override public void onCancel() {
                    super.onCancel();
                    hideLoading();
                }

                @Override public void onWeiboException(WeiboException e) {
                    hideLoading();
                }
            });
        } else {
            // Without SSO the stored token is used as is; fetchWeiboUser checks its validity.
            Oauth2AccessToken token = AccountManager.getWeiboToken();
            fetchWeiboUser(token.getUid(), token);
        }
    }

    /**
     * Fails fast on an invalid session; otherwise it asks Weibo for the user by numeric id and
     * binds with the returned screen name.
     */
    private void fetchWeiboUser(String openId, final Oauth2AccessToken token) {
        if (!token.isSessionValid()) {
            ToastUtils.show("获取授权失败");
            hideLoading();
            return;
        }

        WeiboUsersAPI weiboUsersAPI = new WeiboUsersAPI(getActivity(), "YOUR_WEIBO_APP_KEY", token);
        // openId must be numeric, since Long.parseLong throws on anything else.
        weiboUsersAPI.show(Long.parseLong(openId), new RequestListener() {
            @Override public void onComplete(String response) {
                WeiboUser weiboUser = WeiboUser.parse(response);
                // The bind call ends the loading state itself, through hideLoading in its success
                // path.
                bindAccount(3, token.getUid(), weiboUser.name, token.getToken());
            }

            @Override public void onWeiboException(WeiboException error) {
                ExceptionUtils.handleException(error);
                hideLoading();
            }
        });
    }

    /**
     * Same confirmation flow as the Weibo dialog, but it unbinds type 2 (QQ).
     */
    private void showUnbindQqDialog() {
        MaterialDialog qzoneMaterialDialog = new MaterialDialog.Builder(getActivity()).title("解除QQ帐号绑定")
                                                                            .content("解除后将不能作为登录方式登录该帐号，确定解除QQ帐号绑定吗？")
                                                                            .positiveText("解除绑定")
                                                                            .positiveColorRes(R.color.bind_account_unbind)
                                                                            .negativeText(android.R.string.cancel)
                                                                            .negativeColorRes(R.color.bind_account_cancel)
                                                                            .callback(new MaterialDialog.ButtonCallback() {
                                                                                @Override
                                                                                public void onPositive(MaterialDialog dialog) {
                                                                                    super.onPositive(dialog);
                                                                                    unbindAccount(2);
                                                                                }

                                                                                @Override
                                                                                public void onNegative(MaterialDialog dialog) {
                                                                                    super.onNegative(dialog);
                                                                                }

                                                                                @Override
                                                                                public void onNeutral(MaterialDialog dialog) {
                                                                                    super.onNeutral(dialog);
                                                                                }
                                                                            })
                                                                            .build();
        qzoneMaterialDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_background));
        qzoneMaterialDialog.show();
    }

    /**
     * Hands off to the WeChat app. This class only sends the request, and the state value
     * "bind_account" travels with it.
     */
    private void sendWxAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "bind_account";
        wxAuthPending = true;

        ThirdPartyUtils.getWxApi().sendReq(req);
    }

    /**
     * Logs in to QQ only when the current QQ session is invalid, then fetches the profile. Every
     * failure or cancel path hides the loading shown at the start.
     */
    private void bindQq() {
        showLoading();
        if (!ThirdPartyUtils.getQQAuth().isSessionValid()) {
            ThirdPartyUtils.getTencentApi().login(getActivity(), "all", new IUiListenerImpl(2) {
                @Override
                public void onComplete(Object o) {
                    String openID = ThirdPartyUtils.getTencentApi().getOpenId();
                    // The open id from the login is copied into the QQ token and stored before the
                    // profile is requested, so the request runs with the new login.
                    ThirdPartyUtils.getQQAuth().getQQToken().setOpenId(openID);
                    ThirdPartyUtils.setQQAccessToken(openID);
                    fetchQqUserInfo(getActivity());
                }

                @Override
                public void onError(UiError uiError) {
                    ToastUtils.show("获取授权失败");
                    hideLoading();
                }

                @Override
                public void onCancel() {
                    hideLoading();
                }
            });
        } else {
            fetchQqUserInfo(getActivity());
        }
    }

    /**
     * Requests the QQ profile with the current token, then binds type 2 using the open id, the
     * "nickname" field and the access token.
     */
    private void fetchQqUserInfo(Context context) {
        UserInfo info = new UserInfo(context, ThirdPartyUtils.getQQAuth().getQQToken());
        info.getUserInfo(new IUiListenerImpl(2) {
            @Override
            public void onComplete(Object o) {
                JSONObject userJson = (JSONObject) o;
                // optString returns an empty string instead of throwing when "nickname" is
                // missing, so the bind still goes ahead.
                bindAccount(2, ThirdPartyUtils.getTencentApi().getOpenId(), userJson.optString("nickname"), ThirdPartyUtils.getQQAuth().getQQToken().getAccessToken());
            }

            @Override
            public void onError(UiError uiError) {
                ToastUtils.show("获取授权失败");
                hideLoading();
            }

            @Override
            public void onCancel() {
                ToastUtils.show("获取用户信息失败");
                hideLoading();
            }
        });
    }

    /**
     * Sends one platform's credentials to the server. Success updates the local row and triggers a
     * fresh load, while failure shows the server message in a dialog.
     */
    private void bindAccount(final int type, String openId, String nickName, String accessToken) {
        AccountApi
                .ApiClient
                .bind(type, openId, nickName, accessToken)
                .execute(new ApiCallback() {

                    @Override
                    public void onSuccess(Object o) {
                        handleBindSuccess((Void) o);
                    }

                    public void handleBindSuccess(Void result) {
                        hideLoading();
                        // The local flag is set before the reload so the row reads "已绑定" right
                        // away, even if loadBindInfo fails or the user is logged out.
                        updateBindState(type, true);
                        ToastUtils.show("绑定成功");

                        // One success event per platform type; an unknown type logs none.
                        switch (type) {
                            case 0:
                                Analytics.getInstance().trackEvent(getContext(), "settings_tie_settings_phone_click_success");
                                break;
                            case 1:
                                Analytics.getInstance().trackEvent(getContext(), "settings_tie_settings_wx_click_success");
                                break;
                            case 2:
                                Analytics.getInstance().trackEvent(getContext(), "settings_tie_settings_qq_click_success");
                                break;
                            case 3:
                                Analytics.getInstance().trackEvent(getContext(), "settings_tie_settings_wb_click_success");
                                break;
                        }

                        // 通知绑定成功
                        notifyBindChanged();
                        loadBindInfo();

                        // Weibo and QQ also log an extra binding event after the reload has
                        // started.
                        if (type == 3) {
                            Analytics.getInstance().trackEvent(getActivity(), "tied_wb");
                        } else if (type == 2) {
                            Analytics.getInstance().trackEvent(getActivity(), "tied_QQ");
                        }
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        super.onFailure(exception);

                        String message = exception.getMessage();
                        // When the exception has no message no dialog appears, and only the base
                        // class's failure handling runs.
                        if (!TextUtils.isEmpty(message)) {
                            new android.support.v7.app.AlertDialog.Builder(getActivity())
                                    .setTitle("帐号绑定失败")
                                    .setMessage(message)
                                    .setPositiveButton("知道了", null)
                                    .show();
                        }
                    }
                });
    }

    /**
     * Unbinds one platform on the server. Loading is shown on subscribe, and on success the local
     * flag is cleared before the data reloads.
     */
    private void unbindAccount(final int type) {
        AccountApi
                .ApiClient
                .unbind(type)
                .setShowProgress(true)
                .doOnSubscribe(new Action0() {
                    @Override public void call() {
                        showLoading();
                    }
                })
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleUnbindSuccess((Void) o);
                    }

                    public void handleUnbindSuccess(Void result) {
                        hideLoading();
                        updateBindState(type, false);
                        ToastUtils.show("解绑成功");
                        // 通知解绑成功
                        notifyBindChanged();
                        loadBindInfo();
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        super.onFailure(exception);
                        // The error path hides the loading shown when the request starts, as the
                        // success path does.
                        hideLoading();
                    }
                });
    }

    private void loadBindInfo() {
        // Logged-out users get no request, and the current rows stay as they are.
        if (AccountManager.isLoggedIn()) {
            // Cancelling the previous request means only the newest response can overwrite
            // mBindInfo, so two quick reloads cannot apply out of order.
            if (mBindInfoSubscription != null) {
                mBindInfoSubscription.unsubscribe();
            }
            mBindInfoSubscription = FeedApi
                    .RxApiClient
                    .getInstance()
                    .getUserBindInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            onBindInfoLoaded((UserBindInfo) o);
                        }

                        public void onBindInfoLoaded(UserBindInfo bindInfo) {
                            // The server result replaces the local model completely, including any
                            // flag updateBindState set earlier.
                            mBindInfo = bindInfo;
                            refreshBindViews();
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            onLoadFailed((Throwable) o);
                        }

                        // On error the previous mBindInfo and rows are left in place.
                        public void onLoadFailed(Throwable throwable) {
                            // 加载失败时不处理
                        }
                    });
        }
    }

    /**
     * Tells the other screens that the user's accounts changed.
     */
    private void notifyBindChanged() {
        // Posted on the main thread through the event bus; any subscriber to RefreshUserInfoEvent
        // can react.
        BusUtils.mainThreadPost(new RefreshUserInfoEvent());
    }

    @Override
    public void onDestroy() {
        // Resets the shared WeChat flag so it does not outlive this screen.
        wxAuthPending = false;
        if (mBindInfoSubscription != null) {
            mBindInfoSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so changes made on the phone screens or in the WeChat app show up
        // when the user returns here.
        loadBindInfo();
    }

    /**
     * Always allows swipe-back.
     */
    public boolean isSwipeBackEnabled() {
        return true;
    }
}
