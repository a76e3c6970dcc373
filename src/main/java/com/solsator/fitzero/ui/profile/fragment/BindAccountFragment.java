/*
 * Shows the user's main sign-up method and one row for each other linked login method (phone,
 * WeChat, QQ, Weibo), and lets the user bind or unbind each one. The UserBindInfo passed through
 * start arrives as a fragment argument and is drawn by refreshViews. refreshBindInfo replaces it
 * with a fresh server copy on every resume and after each successful bind or unbind. A row click
 * dispatches by source type: QQ and Weibo run an SDK authorization, fetch the third-party
 * nickname, then call bindAccount; phone opens other screens; WeChat only sends an auth request
 * and sets the static wxBindPending flag. Bind and unbind results first flip the local row state,
 * then reload from the server.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.app.ResourceHelper;
import com.solsator.fitzero.common.app.UserSession;
import com.solsator.fitzero.common.thirdparty.EventTracker;
import com.solsator.fitzero.common.thirdparty.qq.QqAuthListener;
import com.solsator.fitzero.common.thirdparty.weibo.WeiboAuthListener;
import com.solsator.fitzero.common.thirdparty.weibo.WeiboUserInfo;
import com.solsator.fitzero.common.thirdparty.weibo.WeiboUserApi;
import com.solsator.fitzero.common.util.ExceptionUtils;
import com.solsator.fitzero.common.util.HandlerUtils;
import com.solsator.fitzero.common.util.ThirdPartyUtils;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.UserBindInfo;
import com.solsator.fitzero.data.bean.model.UserSignupSource;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.fragment.BaseFragment;
import com.solsator.fitzero.ui.profile.activity.BindByPhoneActivity;
import com.solsator.fitzero.ui.widget.dialog.LoadingDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import rx.functions.Action0;

/**
 * 帐号绑定fragment
 */
public class BindAccountFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Key under which the UserBindInfo travels in the fragment arguments; start writes it and
     * onCreate reads it back.
     */
    private static final String bindResultKey = "user_bind_result";

    /**
     * Public and static, so it is not tied to one instance: it is set to true just before the
     * WeChat auth request is sent and reset in onDestroy, and nothing in this class reads it.
     */
    public static boolean wxBindPending = false;

    /**
     * Opens this fragment inside a SimpleFragmentActivity titled "绑定设置". bindInfo may be null; the
     * list then stays empty until refreshBindInfo returns.
     */
    public static void start(Context context, UserBindInfo bindInfo) {
        Bundle args = new Bundle();
        args.putSerializable(bindResultKey, bindInfo);
        context.startActivity(
                SimpleFragmentActivity.newIntent(context, "绑定设置", BindAccountFragment.class.getName(), args));
    }

    /**
     * Starts without preloaded data, relying on the server fetch in onResume to fill the screen.
     */
    public static void start(Context context) {
        start(context, null);
    }

    private ImageView platformIcon;
    private TextView accountTitle;
    private LinearLayout accountContainer;
    private UserBindInfo bindInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when launched through start(Context), which is why every method that reads bindInfo
        // checks it first.
        this.bindInfo = (UserBindInfo) getArguments().getSerializable(bindResultKey);
        // Logs an analytics event each time the fragment is created.
        EventTracker.getInstance().onEvent(getContext(), "settings_tie_click");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are ignored. The views are looked
        // up before refreshViews, which writes to them.
        View root = View.inflate(getActivity(), R.layout.fragment_bind_account, null);
        initViews(root);
        refreshViews();
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Does nothing while bindInfo is null. Otherwise it rewrites the header from the main source
     * and rebuilds the whole list, so it can be called again after each change without duplicating
     * rows.
     */
    private void refreshViews() {
        if (bindInfo != null) {

            UserSignupSource mainSource = bindInfo.getMainSource();

            // 刷新主登陆方式及用户信息
            String nickname = mainSource.getNickName();
            // For a phone main source the title shows the masked number instead of the nickname.
            if (mainSource.isPhone()) {
                nickname = SettingsFragment.maskPhone(mainSource.getSourceId());
            }
            // Example: nickname "Tom" gives "注册帐号 （ Tom ）", while an empty or null nickname gives
            // just "注册帐号".
            if (TextUtils.isEmpty(nickname)) {
                accountTitle.setText("注册帐号");
            } else {
                accountTitle.setText("注册帐号" + " （ " + nickname + " ）");
            }
            SettingsFragment.setPlatformIcon(platformIcon, bindInfo.getMainSourceIndex());

            // Old rows must be removed first, otherwise each refresh would append a second copy of
            // the list.
            accountContainer.removeAllViews();
            // 遍历筛选非主登陆来源,设置其他登陆方式
            for (UserSignupSource source : bindInfo.getSourceList()) {
                // The main source already appears in the header, so it gets no row. WeChat rows
                // are hidden when the WeChat app is not installed, since binding sends its request
                // through that app.
                if (source.getType() == bindInfo.getMainSourceIndex()
                        || (!ThirdPartyUtils.getWxApi().isWXAppInstalled() && source.isWeChat())) {
                    continue;
                }
                // Each row is inflated without a parent; addView at the end of the loop attaches
                // it.
                View child = LayoutInflater.from(getActivity())
                        .inflate(R.layout.view_bind_account, null);
                ViewGroup containerAccount = (ViewGroup) child.findViewById(R.id.vg_bind_account);
                ImageView iconPlatform = (ImageView) child.findViewById(R.id.iv_plateform);
                TextView tvPlatformAccount = (TextView) child
                        .findViewById(R.id.tv_plateform_account);
                TextView tvBindState = (TextView) child.findViewById(R.id.tv_bind_account_state);
                SettingsFragment.setPlatformIcon(iconPlatform, source.getType());
                String account = "";
                // Types 0 to 3 are phone, WeChat, QQ and Weibo, and any other type leaves the
                // label empty. Phone shows the masked number, the others show the nickname, and
                // each falls back to the platform name when that field is empty.
                switch (source.getType()) {
                    case 0://手机
                        account = TextUtils.isEmpty(source.getSourceId()) ? "手机"
                                : SettingsFragment.maskPhone(source.getSourceId());
                        break;
                    case 1://微信
                        account = TextUtils.isEmpty(source.getNickName()) ? "微信"
                                : source.getNickName();
                        break;
                    case 2://QQ
                        account = TextUtils.isEmpty(source.getNickName()) ? "QQ"
                                : source.getNickName();
                        break;
                    case 3://微博
                        account = TextUtils.isEmpty(source.getNickName()) ? "微博"
                                : source.getNickName();
                        break;
                }
                tvPlatformAccount.setText(account);
                // Bound rows read "已绑定" and unbound ones "绑定"; the text color is picked by the
                // same flag.
                tvBindState.setText(source.isBind() ? "已绑定" : "绑定");
                tvBindState.setTextColor(ResourceHelper.getColor(source.isBind() ? R.color.account_unbind_text
                        : R.color.account_bind_text));
                // The tag carries the source to onClick, which reads its type and bind state from
                // it.
                containerAccount.setTag(source);
                containerAccount.setOnClickListener(this);
                accountContainer.addView(child);
            }
        }
    }

    /**
     * Indexes the source list by type, so it expects the list to hold the sources in type order,
     * phone at 0 through Weibo at 3. It changes only the local copy and redraws, ahead of the
     * server reload.
     */
    private void setSourceBindState(int type, boolean isBind) {
        if (bindInfo != null) {
            bindInfo.getSourceList().get(type).setIsBind(isBind);
            refreshViews();
        }
    }

    /**
     * Must run before refreshViews, which writes to these three views.
     */
    private void initViews(View root) {
        platformIcon = (ImageView) root.findViewById(R.id.iv_plateform);
        accountTitle = (TextView) root.findViewById(R.id.tv_bind_account);
        accountContainer = (LinearLayout) root.findViewById(R.id.vg_bind_account);
    }

    @Override
    public void onClick(View v) {
        // Paired with onClickEventExit at the end, so the two calls bracket the whole dispatch.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only list rows register this listener, and each carries its UserSignupSource as its tag,
        // so the cast holds.
        UserSignupSource source = (UserSignupSource) v.getTag();
        switch (source.getType()) {
            case 0://手机
                // 解绑，或者绑定
                if (source.isBind()) {
                    UnbindPhoneFragment.launch(getActivity(), source.getSourceId());
                } else {
                    EventTracker.getInstance().onEvent(getContext(), "settings_tie_settings_phone_click");
                    BindByPhoneActivity.start(getActivity());
                }
                break;
            // A bound WeChat row does nothing on click, because this screen offers no WeChat
            // unbind.
            case 1://微信
                // 绑定
                if (!source.isBind()) {
                    EventTracker.getInstance().onEvent(getContext(), "settings_tie_settings_wx_click");
                    bindWeChat();
                }
                break;
            case 2://QQ
                // 解绑，或者绑定
                if (source.isBind()) {
                    showUnbindQqDialog();
                } else {
                    EventTracker.getInstance().onEvent(getContext(), "settings_tie_settings_qq_click");
                    bindQq();
                }
                break;
            case 3://微博
                // 解绑，或者绑定
                if (source.isBind()) {
                    showUnbindWeiboDialog();
                } else {
                    EventTracker.getInstance().onEvent(getContext(), "settings_tie_settings_wb_click");
                    bindWeibo();

                    // 微博20秒仍无响应时提示并关闭加载框
                    HandlerUtils.mainThreadPostDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (LoadingDialog.getInstance().isShowing()) {
                                ToastUtils.showToast("微博长时间没有响应，请重试");
                                LoadingDialog.getInstance().dismiss();
                            }
                        }
                    }, 20 * 1000);

                }
                break;

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Asks for confirmation. Only the positive button acts, calling unbindAccount(3) for Weibo;
     * the negative and neutral callbacks just defer to the defaults.
     */
    private void showUnbindWeiboDialog() {
        MaterialDialog materialDialog = new MaterialDialog.Builder(getActivity())
                .title("解除微博帐号绑定")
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
        // The window background is set after build and before show, so the dialog appears with it
        // from the start.
        materialDialog.getWindow()
                .setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_background));
        materialDialog.show();
    }

    /**
     * Shows the loading dialog first; each later path ends in bindAccount or showErrorDialog. A
     * fresh SSO authorization runs only when UserSession says one is needed, otherwise the saved
     * token is reused.
     */
    private void bindWeibo() {
        showLoadingDialog();

        if (UserSession.needWeiboAuth()) {
            ThirdPartyUtils.getWeiboSsoHandler(getActivity())
                    .authorize(new WeiboAuthListener(2) {

                        @Override
                        public void onComplete(Bundle bundle) {
                            // The token is parsed from the SSO result bundle, and
                            // fetchWeiboUserInfo checks its validity before using it.
                            Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(bundle);
                            fetchWeiboUserInfo(token.getUid(), token);
                        }

                        @Override
                        public void onWeiboException(WeiboException wbConnectErrorMessage) {
                            showErrorDialog();
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                            // Cancelling the authorization is handled the same way as an error.
                            showErrorDialog();
                        }
                    });
        } else {
            // The saved token still goes through the same validity check in fetchWeiboUserInfo.
            Oauth2AccessToken token = UserSession.getWeiboToken();
            fetchWeiboUserInfo(token.getUid(), token);
        }
    }

    /**
     * Looks up the Weibo user's nickname so the bind request can carry it alongside the uid and
     * access token.
     */
    private void fetchWeiboUserInfo(final String uid, final Oauth2AccessToken token) {

        // When token.isSessionValid() returns false, the bind stops here with a toast and the error
        // dialog, and no user request is made.
        if (!token.isSessionValid()) {
            ToastUtils.showToast("获取授权失败");
            showErrorDialog();
            return;
        }

        WeiboUserApi weiboUserApi = new WeiboUserApi(getActivity(), "YOUR_WEIBO_APP_KEY",
                token);
        // The uid string must be numeric, since Long.parseLong throws NumberFormatException
        // otherwise.
        weiboUserApi.requestUser(Long.parseLong(uid), new RequestListener() {
            @Override
            public void onComplete(String response) {
                WeiboUserInfo weiboUserInfo = WeiboUserInfo.parse(response);
                // Weibo uses type 3, and the openId sent to the server is the token's uid.
                bindAccount(3, token.getUid(), weiboUserInfo.nickName,
                        token.getToken());
            }

            @Override
            public void onWeiboException(WeiboException wbConnectErrorMessage) {
                ExceptionUtils.handleException(wbConnectErrorMessage);
                showErrorDialog();
            }
        });
    }

    /**
     * Same confirmation flow as the Weibo dialog; the positive button calls unbindAccount(2) for
     * QQ.
     */
    private void showUnbindQqDialog() {
        MaterialDialog materialDialog = new MaterialDialog.Builder(getActivity())
                .title("解除QQ帐号绑定")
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
        materialDialog.getWindow()
                .setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_background));
        materialDialog.show();
    }

    /**
     * Sends a WeChat OAuth request for the snsapi_userinfo scope, with state "bind_account" to tag
     * the reply. Unlike QQ and Weibo, no loading dialog is shown and this class registers no
     * callback for the reply; it only sets wxBindPending.
     */
    private void bindWeChat() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "bind_account";

        wxBindPending = true;
        ThirdPartyUtils.getWxApi().sendReq(req);
    }

    /**
     * Reuses the current QQ session when it is valid; otherwise it logs in with scope "all" first.
     * After login, the open id from the API is stored in the QQ token and passed to
     * setQQAccessToken before the user info is fetched.
     */
    private void bindQq() {
        showLoadingDialog();
        if (!ThirdPartyUtils.getQQAuth().isSessionValid()) {
            ThirdPartyUtils.getTencentApi()
                    .login(getActivity(), "all", new QqAuthListener(2) {
                        @Override
                        public void onComplete(Object response) {
                            String openId = ThirdPartyUtils.getTencentApi().getOpenId();
                            ThirdPartyUtils.getQQAuth().getQQToken().setOpenId(openId);
                            ThirdPartyUtils.setQQAccessToken(openId);
                            fetchQqUserInfo(getActivity());
                        }

                        @Override
                        public void onError(UiError e) {
                            ToastUtils.showToast("获取授权失败");
                            showErrorDialog();
                        }

                        @Override
                        public void onCancel() {
                            showErrorDialog();
                        }
                    });
        } else {
            fetchQqUserInfo(getActivity());
        }
    }

    private void fetchQqUserInfo(Context mContext) {
        // Builds the user-info request from the shared QQ token, which must already carry the open
        // id set in bindQq.
        UserInfo info = new UserInfo(mContext, ThirdPartyUtils.getQQAuth().getQQToken());
        info.getUserInfo(new QqAuthListener(2) {
            @Override
            public void onComplete(Object response) {
                JSONObject data = (JSONObject) response;
                // QQ uses type 2. optString returns an empty string when "nickname" is missing, so
                // the bind still goes ahead without a nickname.
                bindAccount(2, ThirdPartyUtils.getTencentApi().getOpenId(),
                        data.optString("nickname"),
                        ThirdPartyUtils.getQQAuth().getQQToken().getAccessToken());
            }

            @Override
            public void onError(UiError uiError) {
                ToastUtils.showToast("获取授权失败");
                showErrorDialog();
            }

            @Override
            public void onCancel() {
                ToastUtils.showToast("获取用户信息失败");
                showErrorDialog();
            }
        });
    }

    /**
     * Sends the platform type, third-party id, nickname and access token to the server. On success
     * the local row flips to bound, a per-type success event is logged, the loading dialog closes
     * and the list reloads. On failure the error dialog is shown, plus any server message.
     */
    private void bindAccount(final int type, String openId, String nickName, String accessToken) {
        RepositoryFactory.getUserRepo().bindWithUuid(type, openId, nickName, accessToken)
                .subscribe(new ApiSubscriber<Void>() {

                    @Override
                    public void onSuccess(Void response) {
                        handleBindSuccess(response);
                    }

                    public void handleBindSuccess(Void response) {
                        // Updates the local list at once, so the row reads "已绑定" before the server
                        // reload arrives.
                        setSourceBindState(type, true);
                        ToastUtils.showToast("绑定成功");

                        switch (type) {
                            case 0:
                                EventTracker.getInstance().onEvent(getContext(), "settings_tie_settings_phone_click_success");
                                break;
                            case 1:
                                EventTracker.getInstance().onEvent(getContext(), "settings_tie_settings_wx_click_success");
                                break;
                            case 2:
                                EventTracker.getInstance().onEvent(getContext(), "settings_tie_settings_qq_click_success");
                                break;
                            case 3:
                                EventTracker.getInstance().onEvent(getContext(), "settings_tie_settings_wb_click_success");

                                break;
                        }
                        dismissLoadingDialog();
                        refreshBindInfo();

                        // Extra events go out only for Weibo and QQ, on top of the per-type
                        // success event logged above.
                        if (type == 3) {
                            EventTracker.getInstance().onEvent(getActivity(), "tied_wb");
                        } else if (type == 2) {
                            EventTracker.getInstance().onEvent(getActivity(), "tied_QQ");
                        }
                    }

                    @Override
                    public void onFailure(OkHttpException throwable) {
                        super.onFailure(throwable);
                        showErrorDialog();

                        // The alert is added only when the failure carries a non-empty message.
                        String errMsg = throwable.getMessage();
                        if (!TextUtils.isEmpty(errMsg)) {
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("帐号绑定失败")
                                    .setMessage(errMsg)
                                    .setPositiveButton("知道了", null)
                                    .show();
                        }
                    }
                });
    }

    /**
     * The callback in doOnSubscribe(...) shows the loading dialog. On success the row is marked
     * unbound and the list is reloaded from the server.
     */
    private void unbindAccount(final int type) {
        RepositoryFactory.getUserRepo().unbindWithUuid(type).getObservable(true)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingDialog();
                    }
                })
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void response) {
                        handleUnbindSuccess(response);
                    }

                    public void handleUnbindSuccess(Void response) {
                        // Marks the row unbound locally, then reloads; the server copy replaces
                        // bindInfo when it arrives.
                        setSourceBindState(type, false);

                        ToastUtils.showToast("解绑成功");
                        dismissLoadingDialog();
                        refreshBindInfo();
                    }

                    @Override
                    public void onFailure(OkHttpException throwable) {
                        super.onFailure(throwable);
                        showErrorDialog();
                    }
                });
    }

    /**
     * Skipped when no user is logged in. The response replaces bindInfo as a whole and redraws.
     * Failures get ApiSubscriber's default handling only, so the old list stays on screen.
     */
    private void refreshBindInfo() {
        if (UserSession.isLoggedIn()) {
            RepositoryFactory.getUserRepo().getAccountBindInfo()
                    .subscribe(new ApiSubscriber<UserBindInfo>() {
                        @Override
                        public void onSuccess(UserBindInfo response) {
                            handleBindInfo(response);
                        }

                        public void handleBindInfo(UserBindInfo responseBindInfo) {
                            bindInfo = responseBindInfo;
                            refreshViews();
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        // Clears the pending WeChat flag so it does not outlive this screen.
        wxBindPending = false;
        super.onDestroy();
    }

    @Override
    public boolean isStatusBarTranslucent() {
        // Tells BaseFragment this screen wants a translucent status bar.
        return true;
    }

    @Override
    public void onResume() {
        // Reloading on each resume picks up changes made in screens this fragment opens, such as
        // phone binding or phone unbinding.
        super.onResume();
        refreshBindInfo();
    }
}
