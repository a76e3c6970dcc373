/*
 * Shows the settings screen and routes each entry to its own screen or action, while loading two
 * pieces of account state from the user repository. onViewCreated wires the save-photo switch and
 * the certification hint badge, then requests the certification status; onResume reloads the
 * account-bind info whenever a user is logged in. Each response is stored in a field and drawn by
 * an update method that tolerates views already cleared by onDestroyView. Logout asks for
 * confirmation, then calls the server while TimeoutHandler shows the error dialog if no answer
 * arrives within ten seconds.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.account.UserSession;
import com.solsator.fitzero.common.analytics.EventLogger;
import com.solsator.fitzero.common.analytics.EventTracker;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.PreferencesUtils;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.CertStatusResult;
import com.solsator.fitzero.data.bean.model.UserBindInfo;
import com.solsator.fitzero.data.bean.model.UserSignupSource;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.service.UpgradeService;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.fragment.BaseFragment;
import com.solsator.fitzero.ui.fragment.WebViewFragment;
import com.solsator.fitzero.ui.share.ShareHelper2;
import com.solsator.fitzero.ui.widget.dialog.ProgressDialog;
import com.solsator.fitzero.ui.widget.setting.SettingCheckboxItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.update.UmengUpdateAgent;

import java.lang.ref.WeakReference;

import rx.functions.Action0;

/**
 * 设置界面
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Opens this fragment inside SimpleFragmentActivity with the settings title as the screen
     * title and no argument bundle.
     */
    public static void launch(Context context) {
        Intent intent = SimpleFragmentActivity.newIntent(context, context.getString(R.string.setting), SettingsFragment.class.getName(), null);

        context.startActivity(intent);
    }

    @Bind(R.id.logout)
    TextView mLogout;
    @Bind(R.id.edit_profile)
    View mEditProfile;
    @Bind(R.id.setting_is_save_photo)
    SettingCheckboxItem mIsSavePhoto;
    @Bind(R.id.check_version_info)
    View mCheckVersionInfo;
    @Bind(R.id.feedback)
    TextView mFeedBack;
    @Bind(R.id.about_us)
    TextView mAboutUs;
    @Bind(R.id.user_agreement)
    TextView mUserAgreement;
    @Bind(R.id.tv_register_account)
    TextView mRegisterAccount;
    @Bind(R.id.tv_bind_account_setting)
    TextView mBindAccountSetting;
    @Bind(R.id.iv_plateform)
    ImageView mIvPlateform;
    @Bind(R.id.tv_apply_auth)
    TextView mTvApplyAuth;
    @Bind(R.id.vg_cert_apply)
    ViewGroup mVgCertApply;
    @Bind(R.id.tv_cert_text)
    TextView mTvCertText;
    /**
     * Set in onViewCreated. logout2 is reached only from the logout dialog and relies on this
     * field already being set.
     */
    private TimeoutHandler timeoutHandler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the root's XML layout params are not
        // resolved against container.
        View view = inflater.inflate(R.layout.fragment_settings, null);
        // Binding fills the @Bind fields and click handlers; everything that reads them, including
        // onViewCreated, must run after this call.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        timeoutHandler = new TimeoutHandler(this);

        // The stored choice is applied before the listener is added, so setting the initial state
        // does not write it straight back through setSavePhotoFile.
        mIsSavePhoto.setChecked(FileUtils.isSavePhotoFile());
        mIsSavePhoto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                FileUtils.setSavePhotoFile(isChecked);
            }
        });

        // The badge defaults to shown on first use and stays until the certification row is
        // clicked, because onClick stores false under this same key.
        boolean showHotIcon = PreferencesUtils.getBoolean("extra_show_cert_hot_icon", true);
        if (showHotIcon) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_rectangle_hot);
            // setCompoundDrawables uses the drawable's own bounds, which start empty. Setting them
            // to the minimum size first keeps the badge from being drawn at zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvCertText.setCompoundDrawables(null, null, drawable, null);
        }
        EventTracker.getInstance().logEvent(getActivity(), "setting_setting");

        // The certification status is requested once per view creation, while bind info is
        // reloaded on every resume.
        loadCertStatus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why the update methods below check them before
        // drawing results that arrive after this point.
        ButterKnife.unbind(this);
        UmengUpdateAgent.setUpdateListener(null);
    }

    @OnClick(R.id.about_us)
    void aboutUs() {
        AboutUsFragment.start(getActivity());
    }

    @OnClick(R.id.logout)
    void onLogout() {

        // Only the positive button does anything; the negative and neutral callbacks just run the
        // default behaviour.
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.confirm_exit)
                .positiveText(android.R.string.yes)
                .negativeText(android.R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        logout2();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                    }

                    @Override
                    public void onNeutral(MaterialDialog dialog) {
                        super.onNeutral(dialog);
                    }
                }).build();
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_background));
        dialog.show();

    }

    /**
     * Logs out on the server first and locally only after success. Subscribing queues timeout
     * message 0 and shows the loading dialog. Success clears the session, cancels the timer and
     * hides the dialog, while failure cancels the timer and shows the error dialog. If neither
     * arrives within 10000 ms, TimeoutHandler shows the error dialog and a network toast, but the
     * request keeps running, so a later success still logs out.
     */
    private void logout2() {
        RepositoryFactory
                .getUserRepo()
                .logout()
                .getObservable(true)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Both callbacks remove message code 0, so the code sent here must stay 0
                        // or the timer would still fire after a reply.
                        timeoutHandler.sendEmptyMessageDelayed(0, 10000);
                        showLoadingDialog();
                    }
                })
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // The local session is cleared only after the server confirms; on failure
                        // the user stays logged in.
                        UserSession.logout(getActivity());
                        timeoutHandler.removeMessages(0);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFailure(OkHttpException ohe) {
                        super.onFailure(ohe);
                        timeoutHandler.removeMessages(0);
                        showErrorDialog();
                    }
                });
    }

    @OnClick(R.id.tv_bind_account_setting)
    void openBindAccountSetting(View view) {
        // bindInfo is null until loadBindInfo succeeds, so a click before that, or while logged
        // out, only logs the event.
        if (bindInfo != null) {
            BindAccountFragment.start(getActivity(), bindInfo);
        }
        EventTracker.getInstance().logEventWithLabel(getContext(), "settings_tie_settings_show", "settings_tie_click");
    }

    @OnClick(R.id.feedback)
    void feedback(View view) {
        // The current user's username is set as the contact for the feedback form before it opens.
        FeedbackAPI.setCustomContact(UserSession.getCurrentUser().username, true);
        FeedbackAPI.openFeedbackActivity(getActivity());
    }

    @OnClick(R.id.edit_profile)
    void editProfile() {
        EditProfileFragment.start(getActivity(), UserSession.getCurrentUser());
        EventTracker.getInstance().logEvent(getContext(), "settings_edit_click");
    }

    @OnClick(R.id.tv_share_app)
    void clickShareApp(View view) {
        EventTracker.getInstance().logEvent(getContext(), "app_share_click");
        EventLogger.AnalyticsEventBuilder.create("分享 App - 按钮点击").track();
        new ShareHelper2().share(getContext(), 202);
    }

    @OnClick(R.id.user_agreement)
    void userAgreement(View view) {
        WebViewFragment.startLicense(getActivity());
    }

    @OnClick(R.id.tv_push_setting)
    void pushSetting() {
        PushSettingFragment.start(getActivity());
    }

    @OnClick(R.id.tv_video_setting)
    void videoSetting() {
        VideoSettingFragment.launch(getActivity());
    }

    @OnClick(R.id.check_version_info)
    void checkVersionInfo(View view) {
        UpgradeService.start(getActivity());
    }

    /**
     * Latest account-bind info: null until the first successful loadBindInfo, then replaced on
     * each resume that succeeds.
     */
    private UserBindInfo bindInfo;

    /**
     * Only onSuccess is overridden, so a failed request keeps the previous bindInfo and leaves the
     * views unchanged.
     */
    private void loadBindInfo() {
        RepositoryFactory.getUserRepo()
                .getAccountBindInfo()
                .subscribe(new ApiSubscriber<UserBindInfo>() {
                    @Override
                    public void onSuccess(UserBindInfo userBindInfo) {
                        SettingsFragment.this.bindInfo = userBindInfo;
                        updateAccountInfo();
                    }
                });

    }

    /**
     * onClick reads this field. The certification row only gets its click listener in
     * updateCertStatusView, after this field is assigned, so a click always finds it set.
     */
    private CertStatusResult certStatus;

    private void loadCertStatus() {
        RepositoryFactory.getUserRepo().getCertificationStatus()
                .subscribe(new ApiSubscriber<CertStatusResult>() {
                    @Override
                    public void onSuccess(CertStatusResult certStatusResult) {
                        SettingsFragment.this.certStatus = certStatusResult;
                        updateCertStatusView();
                    }

                });
    }

    /**
     * Attaches the row's click listener and sets the status label. Statuses 0 and 3 show the
     * apply-now text, 1 the under-review text, and 2 and 4 the certified text; any other value
     * leaves the label unchanged. The null check covers a response arriving after onDestroyView
     * cleared the bound views.
     */
    private void updateCertStatusView() {
        if (mVgCertApply != null) {
            mVgCertApply.setOnClickListener(this);
            switch (certStatus.status) {
                case 0:
                    mTvApplyAuth.setText("立即申请");
                    break;
                case 1:
                    mTvApplyAuth.setText("审核中");
                    break;
                case 2:
                    mTvApplyAuth.setText("已认证");
                    break;
                case 3:
                    mTvApplyAuth.setText("立即申请");
                    break;
                case 4:
                    mTvApplyAuth.setText("已认证");
                    break;
            }
        }
    }

    /**
     * Shows the main sign-up source: its nickname, or the masked number for a phone source. For
     * example, phone source 12345678901 gives "( 123****8901 )", while an empty name clears the
     * text instead of showing empty brackets. The platform icon is updated even when
     * mRegisterAccount is null, since setPlatformIcon checks its own view.
     */
    private void updateAccountInfo() {
        if (bindInfo != null) {
            UserSignupSource mainSource = bindInfo.getMainSource();
            String displayName = mainSource.getNickName();
            if (mainSource.isPhone()) {
                displayName = maskPhone(mainSource.getSourceId());
            }

            if (mRegisterAccount != null) {
                if (TextUtils.isEmpty(displayName)) {
                    mRegisterAccount.setText("");
                } else {
                    mRegisterAccount.setText("( " + displayName + " )");
                }
            }

            setPlatformIcon(mIvPlateform, bindInfo.getMainSourceIndex());
        }
    }

    /**
     * Maps the source index to a badge drawable, each of 0, 1, 2 and 3 picking its own icon. Any
     * other index, or a null view, leaves the image unchanged. Being static, it needs no fragment
     * instance.
     */
    public static void setPlatformIcon(ImageView mIvPlateform, int sourceIndex) {
        if (mIvPlateform != null) {
            switch (sourceIndex) {
                case 2:
                    mIvPlateform.setImageResource(R.drawable.icon_binding_qq);
                    break;
                case 1:
                    mIvPlateform.setImageResource(R.drawable.icon_binding_wechat);
                    break;
                case 3:
                    mIvPlateform.setImageResource(R.drawable.icon_binding_weibo);
                    break;
                case 0:
                    mIvPlateform.setImageResource(R.drawable.icon_binding_phone);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Keeps the first three and last four characters of an 11-character number, so 12345678901
     * becomes 123****8901. Any other length is returned as is. phone must be non-null.
     */
    public static String maskPhone(String phone) {
        if (phone.length() == 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7, 11);
        }

        return phone;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume lets changes made on the bind-account screen show up on
        // return. A logged-out user triggers no request, and bindInfo keeps its previous value.
        if (UserSession.isLoggedIn()) {
            loadBindInfo();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the whole handler; the switch has no early
        // return, so exit is reached unless a case throws.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.vg_cert_apply:
                boolean shouldGetData = false;
                ApplyCertFragment.start(getActivity(), shouldGetData, certStatus.status);
                // Clearing both the preference and the drawable hides the hot badge now and on
                // later visits, matching the check in onViewCreated.
                PreferencesUtils.putBoolean("extra_show_cert_hot_icon", false);
                mTvCertText.setCompoundDrawables(null, null, null, null);
                // 点击设置页认证了解详情
                EventTracker.getInstance().logEvent(getActivity(), "verify_setting");
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * Handles the logout timeout message. Being static and holding the fragment through a
     * WeakReference, it does not keep the fragment alive while a delayed message is queued; if the
     * fragment has been collected, the message does nothing.
     */
    private static class TimeoutHandler extends Handler {

        private WeakReference<SettingsFragment> fragmentRef;

        TimeoutHandler(SettingsFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SettingsFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.showErrorDialog();
                ToastUtils.showToast(R.string.net_status_error_default);
            }
        }
    }

    private static final int TIMEOUT_DELAY_MS = 10 * 1000;

    private ProgressDialog dialog;

}
