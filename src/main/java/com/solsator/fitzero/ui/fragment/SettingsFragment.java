/*
 * Runs the settings screen. Its views are filled by ButterKnife, coach-certification status loads
 * once when the view is created, and account binding info loads on every resume while logged in.
 * Each async result is stored in a field and rendered through updateCertView or updateBindView.
 * Click handlers open other screens, check for updates, or confirm and perform logout. Logout
 * shows a loading dialog and arms a ten-second timeout on FragmentHandler; a success or failure
 * result cancels that message, and if the timeout fires first, the failure dialog and a
 * network-error toast appear. onDestroyView unbinds the views and drops the update listener.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.functions.Action0;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.solsator.fitzero.R;
import com.solsator.fitzero.api.FeedApi;
import com.solsator.fitzero.bean.CertStatusResult;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.rebirth.network.api.AccountApi;
import com.solsator.fitzero.rebirth.network.api.callback.ApiCallback;
import com.solsator.fitzero.rebirth.network.api.callback.ApiException;
import com.solsator.fitzero.rebirth.model.response.UserBindInfo;
import com.solsator.fitzero.rebirth.model.response.UserSignupSource;
import com.solsator.fitzero.ui.share.ShareHelper;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.profile.settings.about_use.AboutUsFragment;
import com.solsator.fitzero.ui.module.main.profile.settings.coach_certification.ApplyCertFragment;
import com.solsator.fitzero.ui.module.web.common.CommonWebViewActivity;
import com.solsator.fitzero.ui.module.basic.loading.LoadingDialog;
import com.solsator.fitzero.ui.widget.setting.SettingCheckboxItem;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.lang.ref.WeakReference;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Opens this screen inside a SimpleFragmentActivity, passing the setting string as the title,
     * this class's name, and null arguments.
     */
    public static void start(Context context) {
        context.startActivity(SimpleFragmentActivity.newIntent(context,
                context.getString(R.string.setting), SettingsFragment.class.getName(), null));
    }

    @Bind(R.id.about_us)
    TextView mAboutUs;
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
     * Latest result of loadBindInfo. It stays null until the first successful load, and while it
     * is null openBindAccountSetting only logs an event.
     */
    private UserBindInfo bindInfo;
    /**
     * Latest result of loadCertStatus, read by updateCertView right after it is set.
     */
    private CertStatusResult certStatus;

    private LoadingDialog dialog;

    /**
     * Posts and handles the logout timeout. It is created in onViewCreated, so it is bound to the
     * looper of the thread running the fragment lifecycle.
     */
    private FragmentHandler timeoutHandler;
    /**
     * Ten seconds, in milliseconds, before a pending logout is treated as failed.
     */
    private static final int TIMEOUT_MS = 10000;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, then bound, so every @Bind field is set before onViewCreated
        // reads mIsSavePhoto and mTvCertText.
        View rootView = inflater.inflate(R.layout.fragment_settings, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before any logout click, because logout posts to it. It is recreated whenever
        // the view is recreated.
        timeoutHandler = new FragmentHandler(this);
        // The checkbox starts from the stored save-photo setting, and each toggle writes straight
        // back to it, so there is no separate save step.
        mIsSavePhoto.setChecked(FileUtils.isSavePhotoFile());
        mIsSavePhoto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                FileUtils.setSavePhotoFile(isChecked);
            }
        });

        // The hot badge shows until the user first opens the certification row, because onClick
        // writes false to this same key. Bounds must be set first, because setCompoundDrawables
        // draws the drawable at its current bounds, which would otherwise be empty.
        if (PreferencesUtils.getBoolean("extra_show_cert_hot_icon", true)) {
            Drawable hotIcon = getResources().getDrawable(R.drawable.icon_rectangle_hot);
            hotIcon.setBounds(0, 0, hotIcon.getMinimumWidth(), hotIcon.getMinimumHeight());
            mTvCertText.setCompoundDrawables(null, null, hotIcon, null);
        }


        Analytics.getInstance().onEvent(getActivity(), "setting_setting");

        // Certification status is fetched only here, once per created view; bind info is fetched
        // in onResume instead.
        loadCertStatus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // checkVersionInfo registers an anonymous listener, which holds this fragment, on the
        // statically reached update agent. Clearing it here drops that reference.
        UmengUpdateAgent.setUpdateListener(null);
    }

    @OnClick(R.id.about_us)
    void aboutUs() {
        AboutUsFragment.start(getActivity());
    }

    @OnClick(R.id.logout)
    void onLogout() {
        //弹框处理
        MaterialDialog md = new MaterialDialog.Builder(getActivity())
                .content(R.string.confirm_exit)
                .positiveText(android.R.string.yes)
                .negativeText(android.R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {

                    // Only the positive button leads to logout; the negative and neutral callbacks
                    // just defer to the default behaviour.
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        logout();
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
        // The background is applied to the dialog's window after build and before show, so it is
        // already in place the first time the dialog appears.
        Window window = md.getWindow();
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_background));
        md.show();
    }

    private void logout() {
        // The request runs asynchronously. doOnStart arms the timeout and opens the loading dialog
        // before the call starts. Both result callbacks remove message 0, so the timer cannot
        // later report failure for a request that has finished.
        AccountApi.ApiClient.logout().setAsync(true)
                .doOnStart(new Action0() {
                    @Override
                    public void call() {
                        timeoutHandler.sendEmptyMessageDelayed(0, TIMEOUT_MS);
                        showUnbindWaitingTimeout();
                    }
                })
                .subscribe(new ApiCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Local account state is cleared only after the server confirms; a failure
                        // leaves the user logged in.
                        AccountManager.logout(getActivity());
                        timeoutHandler.removeMessages(0);
                        showUnbindSuccess();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // The callback's default error handling runs before the failure dialog is
                        // shown.
                        super.onFailure(e);
                        timeoutHandler.removeMessages(0);
                        showUnbindFailure();
                    }
                });
    }

    /**
     * The logout's waiting dialog: shown while the request runs, closed on success, marked failed
     * on failure or after the timeout.
     */
    private void showUnbindWaitingTimeout() {
        showLoading();
    }

    private void showUnbindSuccess() {
        dismissLoading();
    }

    /**
     * Reached from onFailure and also from FragmentHandler when the timeout fires first.
     */
    private void showUnbindFailure() {
        showFailureDialog();
    }

    @OnClick(R.id.tv_bind_account_setting)
    void openBindAccountSetting(View view) {
        // A click before loadBindInfo has succeeded records the analytics event but opens nothing.
        if (bindInfo != null) {
            BindAccountFragment.start(getActivity(), bindInfo);
        }
        Analytics.getInstance().onEventWithLabel(getContext(), "settings_tie_settings_show", "settings_tie_click");
    }

    @OnClick(R.id.feedback)
    void feedback(View view) {
        // The current user's username is set as the feedback contact before the feedback activity
        // opens.
        FeedbackAPI.setCustomContact(AccountManager.getCurrentUser().username, true);
        FeedbackAPI.openFeedbackActivity(getActivity());
    }

    @OnClick(R.id.edit_profile)
    void editProfile() {
        EditProfileFragment.start(getActivity(), AccountManager.getCurrentUser());
        Analytics.getInstance().onEvent(getContext(), "settings_edit_click");
    }

    @OnClick(R.id.tv_share_app)
    void clickShareApp(View view) {
        // The click is logged to both analytics systems before the share starts.
        Analytics.getInstance().onEvent(getContext(), "app_share_click");
        EventTracker.newEvent("分享 App - 按钮点击").track();
        new ShareHelper().share(getContext(), 202);
    }

    @OnClick(R.id.user_agreement)
    void userAgreement(View view) {
        CommonWebViewActivity.startUserAgreement(getActivity());
    }

    @OnClick(R.id.tv_push_setting)
    void pushSetting() {
        PushSettingFragment.start(getActivity());
    }

    @OnClick(R.id.tv_video_setting)
    void videoSetting() {
        VideoSettingFragment.start(getActivity());
    }

    @OnClick(R.id.check_version_info)
    void checkVersionInfo(View view) {
        // forceUpdate starts the check, and the listener set right after it receives the result.
        // Code 1 toasts that the app is already the latest version, code 3 shows the generic error
        // toast, and any other code shows nothing. The toast uses the app context, so it does not
        // depend on this fragment being attached.
        UmengUpdateAgent.forceUpdate(getActivity());
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int i, UpdateResponse response) {
                switch (i) {
                    case 1:
                        Toast.makeText(ResourceUtils.getAppContext(), "当前已是最新版本", Toast.LENGTH_LONG).show();
                        break;
                    case 3:
                        ToastUtils.showError();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    private void loadBindInfo() {
        // Fetches on the io scheduler and delivers on the main thread, so updateBindView can touch
        // views. Errors are swallowed, and any earlier bindInfo stays in use.
        FeedApi.RxApiClient.getUserBindInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserBindInfo>() {
                    @Override
                    public void call(UserBindInfo bindInfo) {
                        SettingsFragment.this.bindInfo = bindInfo;
                        updateBindView();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are ignored.
                    }
                });
    }

    private void loadCertStatus() {
        // Only success is overridden. On failure, certStatus stays null and the certification row
        // never gets its click listener.
        AccountApi.ApiClient.getCertStatus().execute(new ApiCallback<CertStatusResult>() {
            @Override
            public void onSuccess(CertStatusResult result) {
                certStatus = result;
                updateCertView();
            }
        });
    }

    private void updateCertView() {
        // The views may already be unbound when the response arrives, in which case nothing
        // changes. The row becomes clickable only here, so it cannot be opened before a status is
        // known.
        if (mVgCertApply != null) {
            mVgCertApply.setOnClickListener(this);
            // Statuses 0 and 3 both show the apply-now label, 2 and 4 both show the certified
            // label, and 1 shows the under-review label. Any other value leaves the label as laid
            // out.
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
                default:
                    break;
            }
        }
    }

    private void updateBindView() {
        if (bindInfo != null) {
            // For a phone sign-up, the masked source id replaces the nickname. A non-empty name is
            // wrapped in spaced parentheses, for example ( 123****8901 ), while an empty name
            // clears the text.
            UserSignupSource mainSource = bindInfo.getMainSource();
            String nickname = mainSource.getNickName();
            if (mainSource.isPhone()) {
                nickname = maskPhone(mainSource.getSourceId());
            }
            if (mRegisterAccount != null) {
                if (TextUtils.isEmpty(nickname)) {
                    mRegisterAccount.setText("");
                } else {
                    mRegisterAccount.setText("( " + nickname + " )");
                }
            }
            setPlatformIcon(mIvPlateform, bindInfo.getMainSourceIndex());
        }
    }

    /**
     * Index 0 sets the phone icon, and 1, 2 and 3 each set their own binding drawable. Any other
     * index, or a null view, changes nothing.
     */
    public static void setPlatformIcon(ImageView iv, int index) {
        switch (index) {
            case 0:
                if (iv != null) {
                    iv.setImageResource(R.drawable.icon_binding_phone);
                }
                break;

            case 1:
                if (iv != null) {
                    iv.setImageResource(R.drawable.icon_binding_wechat);
                }
                break;

            case 2:
                if (iv != null) {
                    iv.setImageResource(R.drawable.icon_binding_qq);
                }
                break;

            case 3:
                if (iv != null) {
                    iv.setImageResource(R.drawable.icon_binding_weibo);
                }
                break;

            default:
                break;
        }
    }

    /**
     * An 11-character number keeps its first three and last four characters, with the middle four
     * starred: 12345678901 becomes 123****8901. Any other length is returned unchanged.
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
        // Bind info is refetched on each resume while logged in, so the row reflects changes made
        // while the screen was paused.
        if (AccountManager.isLoggedIn()) {
            loadBindInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        // The tracing engine's enter and exit calls bracket the whole dispatch. Only the
        // certification row reaches this method, through the listener set in updateCertView.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.vg_cert_apply:
                ApplyCertFragment.start(getActivity());
                // Opening certification turns the hot badge off for good. The preference keeps
                // later onViewCreated calls from adding it, and clearing the drawables removes it
                // now.
                PreferencesUtils.putBoolean("extra_show_cert_hot_icon", false);
                mTvCertText.setCompoundDrawables(null, null, null, null);
                Analytics.getInstance().onEvent(getActivity(), "verify_setting");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Delivers the logout timeout. It holds the fragment only through a WeakReference, so a
     * pending message cannot keep the fragment alive; if the fragment is already gone, the message
     * does nothing.
     */
    private static class FragmentHandler extends Handler {

        private WeakReference<SettingsFragment> fragmentRef;

        FragmentHandler(SettingsFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SettingsFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Runs only if no logout result removed the message first, meaning the request
                // took longer than TIMEOUT_MS.
                fragment.showUnbindFailure();
                ToastUtils.show(R.string.net_status_error_default);
            }
        }
    }
}
