/*
 * Shows the settings screen: a save-photos checkbox, the app version, and rows that each open
 * another screen or start an action. onCreate builds a SettingsPresenter from the context and
 * attaches this view, and onDestroy detaches it. onViewCreated fills the checkbox from FileUtils
 * and the version from ResourceUtils, and each toggle writes straight back to FileUtils. Row taps
 * arrive in onClick, which dispatches on the view id. Logout first asks for confirmation and calls
 * presenter.logout only on the positive button; its progress and errors return through the MvpView
 * methods.
 */
package com.solsator.fitzero.ui.settings.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.core.AccountManager;
import com.solsator.fitzero.common.core.ResourceUtils;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.service.UpgradeService;
import com.solsator.fitzero.ui.base.BaseFragment;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.settings.presenter.SettingsPresenter;
import com.solsator.fitzero.ui.settings.activity.BindAccountActivity;
import com.solsator.fitzero.ui.share.ShareHelper2;
import com.solsator.fitzero.ui.widget.dialog.DialogHelper;
import com.solsator.mvp.MvpView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class SettingsFragment extends BaseFragment implements MvpView {

    @Bind(R.id.ll_punch_alert)
    LinearLayout mLlPunchAlert;
    @Bind(R.id.ll_cache_manager)
    LinearLayout mLlCacheManager;
    @Bind(R.id.ll_account_manager)
    LinearLayout mLlAccountManager;
    @Bind(R.id.ll_new_message_alert)
    LinearLayout mLlNewMessageAlert;
    @Bind(R.id.cb_save_photo_to_album)
    CheckBox mCbSavePhotoToAlbum;
    @Bind(R.id.ll_solsator_coach_certification)
    LinearLayout mLlSolsatorCoachCertification;
    @Bind(R.id.ll_recommended_solsator_to_friends)
    LinearLayout mLlRecommendedSolsatorToFriends;
    @Bind(R.id.ll_about_me)
    LinearLayout mLlAboutMe;
    @Bind(R.id.ll_check_update)
    LinearLayout mLlCheckUpdate;
    @Bind(R.id.ll_feedback)
    LinearLayout mLlFeedback;
    @Bind(R.id.tv_logout)
    TextView mTvLogout;
    @Bind(R.id.tv_app_version)
    TextView mTvAppVersion;

    SettingsPresenter presenter;

    public static void start(Context context) {
        context.startActivity(SimpleFragmentActivity.newIntent(context, context.getString(R.string.setting), SettingsFragment.class, null));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SettingsPresenter(getContext());
        presenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshViews();
    }

    private void refreshViews() {
        mCbSavePhotoToAlbum.setChecked(FileUtils.isSavePhotoFile());
        // Prefixes "V" to the version name; unlike PunchAlertFragment's formatting, no locale is
        // given, so the default one applies.
        mTvAppVersion.setText(String.format("V%s", ResourceUtils.getVersionName()));
    }

    @Override
    public void onPageShown() {
        Analytics.EventBuilder.create("设置页面 - 展示").send();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public String getPageName() {
        return "设置页面";
    }

    @OnCheckedChanged(R.id.cb_save_photo_to_album)
    void onSavePhotoToAlbumChange(boolean isCheck) {
        // The choice is saved at once through FileUtils, with no presenter involved.
        FileUtils.setSavePhotoFile(isCheck);
    }

    @OnClick({R.id.ll_punch_alert, R.id.ll_cache_manager, R.id.ll_account_manager, R.id.ll_new_message_alert, R.id.ll_solsator_coach_certification, R.id.ll_recommended_solsator_to_friends, R.id.ll_about_me, R.id.ll_check_update, R.id.ll_feedback, R.id.tv_logout})
    void onClick(View v) {
        // The trace engine's enter and exit calls bracket the whole switch, so every branch must
        // break to reach the exit call rather than return early.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // An id with no case does nothing; the ids in the annotation and in the binder must match
        // these cases.
        switch (v.getId()) {
            case R.id.ll_punch_alert:
                PunchAlertFragment.start(getActivity());
                break;
            case R.id.ll_cache_manager:
                CacheManagerFragment.launch(getActivity());
                break;
            case R.id.ll_account_manager:
                BindAccountActivity.start(getActivity());
                break;
            case R.id.ll_new_message_alert:
                NewMessageAlertSettingsFragment.launch(getContext());
                break;
            case R.id.ll_solsator_coach_certification:
                Analytics.EventBuilder.create("设置 - 火辣教练认证 - 点击").send();
                ApplyCertFragment.start(getContext());
                break;
            case R.id.ll_recommended_solsator_to_friends:
                new ShareHelper2().share(getContext(), 202);
                break;
            case R.id.ll_about_me:
                AboutUsFragment.start(getActivity());
                break;
            case R.id.ll_check_update:
                UpgradeService.checkUpdate(getActivity(), true);
                break;
            case R.id.ll_feedback:
                // AccountManager.getUser() must return a user here because its username is read
                // directly; the contact is set before the feedback screen opens.
                FeedbackAPI.setCustomContact(AccountManager.getUser().username, true);
                FeedbackAPI.openFeedbackActivity(getActivity());
                break;
            case R.id.tv_logout:
                Analytics.EventBuilder.create("设置 - 退出登录 - 点击").send();
                // Nothing is logged out yet; that waits for the dialog's positive button.
                showLogoutDialog();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void showLogoutDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.confirm_exit)
                .positiveText("退出登录")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the positive button has a callback, so the negative button just
                        // closes the dialog.
                        presenter.logout();
                    }
                })
                .build();

        // The background is set on the built dialog's window, before show.
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_background));
        dialog.show();
    }

    @Override
    public void showLoading() {
        // The progress text is about logging out, the only presenter action this class starts.
        DialogHelper.showProgress(getContext(), "正在退出");
    }

    @Override
    public void hideLoading() {
        // Unlike PunchAlertFragment, hideLoading here simply dismisses the dialog without a
        // success message.
        DialogHelper.dismiss();
    }

    @Override
    public void showError(Throwable e) {
        DialogHelper.showError(e.getMessage());
    }
}
