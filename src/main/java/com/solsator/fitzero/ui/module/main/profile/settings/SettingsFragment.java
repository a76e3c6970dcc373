/*
 * Shows the profile settings screen inside a SimpleFragmentActivity and sends each row tap to the
 * matching settings screen, dialog or action. The static start methods pack a feedback count into
 * the Bundle that setViewData later reads into the badge. onCreate builds a LogoutPresenter and
 * attaches this fragment as its view, and onDestroy detaches it, so logout and its loading,
 * dismiss and error callbacks are tied to the fragment's lifetime. Feedback taps go through a
 * throttled RxView stream, the photo checkbox writes straight to UserSettingsConfig, and the other
 * rows share one onClick switch.
 */
package com.solsator.fitzero.ui.module.main.profile.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.UserSettingsConfig;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.component.thirdparty.share.model.AppShareModel;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.service.UpgradeService;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.basic.dialog.ShareDialogFragment;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;
import com.solsator.fitzero.ui.module.main.bluetooth.BluetoothDeviceListActivity;
import com.solsator.fitzero.ui.module.main.profile.settings.about_use.AboutUsFragment;
import com.solsator.fitzero.ui.module.main.profile.settings.account_manager.BindAccountActivity;
import com.solsator.fitzero.ui.module.main.profile.settings.black_list.BlacklistFragment;
import com.solsator.fitzero.ui.module.main.profile.settings.cache_manager.CacheManagerFragment;
import com.solsator.fitzero.ui.module.main.profile.settings.coach_certification.ApplyCertFragment;
import com.solsator.fitzero.ui.module.main.profile.settings.new_message_remind.NewMessageAlertSettingsFragment;
import com.solsator.fitzero.ui.module.main.profile.settings.sports_permission.SportPermissionSettingFragment;
import com.solsator.fitzero.ui.module.main.profile.settings.training_remind.TrainingAlertFragment;
import com.solsator.fitzero.ui.module.web.feedback.FeedbackWebViewActivity;
import com.solsator.fitzero.ui.widget.BadgeView;
import com.solsator.mvp.MoreStateLoadView;
import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.concurrent.TimeUnit;

public class SettingsFragment extends BaseFragment implements MoreStateLoadView {

    /**
     * Argument key shared by start, which writes the count, and getFeedbackCount, which reads it
     * back.
     */
    private static final String FEEDBACK_COUNT = "feedback_count";

    @BindView(R.id.ll_punch_alert)
    LinearLayout mLlPunchAlert;
    @BindView(R.id.ll_cache_manager)
    LinearLayout mLlCacheManager;
    @BindView(R.id.ll_account_manager)
    LinearLayout mLlAccountManager;
    @BindView(R.id.ll_new_message_alert)
    LinearLayout mLlNewMessageAlert;
    @BindView(R.id.cb_save_photo_to_album)
    CheckBox mCbSavePhotoToAlbum;
    @BindView(R.id.ll_solsator_coach_certification)
    LinearLayout mLlSolsatorCoachCertification;
    @BindView(R.id.ll_recommended_solsator_to_friends)
    LinearLayout mLlRecommendedSolsatorToFriends;
    @BindView(R.id.ll_about_me)
    LinearLayout mLlAboutMe;
    @BindView(R.id.ll_check_update)
    LinearLayout mLlCheckUpdate;
    @BindView(R.id.ll_feedback)
    LinearLayout mLlFeedback;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;
    @BindView(R.id.tv_app_version)
    TextView mTvAppVersion;
    @BindView(R.id.bv_feedback_number)
    BadgeView mBvFeedbackNumber;
    /**
     * Bound and wired to onClick like the other rows, but setViewData sets it to GONE every time
     * the view is created.
     */
    @BindView(R.id.tv_bluetooth)
    TextView mBlutoothTv;

    /**
     * Created in onCreate and detached in onDestroy; in this class only the positive button of the
     * logout confirm dialog calls it.
     */
    LogoutPresenter mLogoutPresenter;

    public static void start(Context context) {
        // Opens the screen with a feedback count of 0, so the badge gets 0.
        start(context, 0);
    }

    public static void start(Context context, int feedbackCount) {
        Bundle data = new Bundle();
        data.putInt(FEEDBACK_COUNT, feedbackCount);
        // The count travels in the Bundle handed to SimpleFragmentActivity along with the setting
        // title; getFeedbackCount expects it back in the fragment arguments under the same key.
        context.startActivity(SimpleFragmentActivity.newIntent(context, context.getString(R.string.setting), SettingsFragment.class, data));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogoutPresenter = new LogoutPresenter(getActivity());
        // attachView(this) hands the presenter this fragment as its MoreStateLoadView, the target
        // for showLoading, dismissLoading and error.
        mLogoutPresenter.attachView(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_profile_settings;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Feedback clicks bypass onClick: throttleFirst lets the first click through and drops any
        // others within the next 1000 ms, so taps at 0, 400 and 1200 ms open the feedback page
        // twice, at 0 and 1200.
        RxView.clicks(mLlFeedback).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new ActionOnSubscriber<Void>() {
            @Override
            protected void success(Void aVoid) {
                FeedbackWebViewActivity.start(getContext());
            }
        });
        // Writes to the bound view fields, so it must run after the views are bound.
        setViewData();
    }

    private void setViewData() {
        // Setting the checkbox here fires onSavePhotoToAlbumChange when the state actually
        // changes, which writes the same stored value back to UserSettingsConfig.
        mCbSavePhotoToAlbum.setChecked(UserSettingsConfig.PhotoConfig.isSavePhotoFileToAlbum());
        mTvAppVersion.setText(ResourceUtils.getVersionName());
        // Shows the count passed to start; the no-count start passes 0.
        mBvFeedbackNumber.setNum(getFeedbackCount());
        mBlutoothTv.setVisibility(View.GONE);
    }

    private int getFeedbackCount() {
        // Bundle.getInt returns 0 when the key is absent, so a missing count shows as 0.
        return getArguments().getInt(FEEDBACK_COUNT);
    }

    @Override
    public void showLog() {
        // Tracks the screen-shown event each time the base class calls showLog.
        ZhuGeIO.Event.id("设置页面 - 展示").track();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate; both run once per fragment instance.
        mLogoutPresenter.detachView();
    }

    @Override
    public String getDesc() {
        return "设置页面";
    }


    /**
     * 是否保存照片到相册
     */
    @OnCheckedChanged(R.id.cb_save_photo_to_album)
    void onSavePhotoToAlbumChange(boolean isSavePhotoFileToAlbum) {
        // Called from the checked-change listener, including when setViewData restores the saved
        // state, and persists the new value at once with no separate save step.
        UserSettingsConfig.PhotoConfig.setSavePhotoFileToAlbum(isSavePhotoFileToAlbum);
    }

    @OnClick({
            R.id.ll_punch_alert, // 练时提醒
            R.id.ll_cache_manager, // 缓存管理
            R.id.tv_sport_permission_setting, // 运动权限设置
            R.id.ll_account_manager, // 账号绑定
            R.id.ll_blacklist, // 黑名单
            R.id.ll_new_message_alert, // 新消息提醒
            R.id.ll_solsator_coach_certification, // 申请成为教练
            R.id.ll_recommended_solsator_to_friends, // 推荐给好友
            R.id.ll_about_me, // 关于
            R.id.ll_check_update, // 检查更新
            R.id.tv_logout, // 退出登录
            R.id.tv_bluetooth,})
    void onClick(View view) {
        // The trace enter and exit calls bracket every branch, since each case ends in break and
        // none returns early.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.ll_punch_alert:
                TrainingAlertFragment.start(getActivity());
                break;
            case R.id.ll_cache_manager:
                CacheManagerFragment.start(getActivity());
                break;
            case R.id.tv_sport_permission_setting: {
                // This case and the coach certification case also track an event before opening
                // their screen.
                eventLog("设置 - 运动权限设置 - 点击");
                SportPermissionSettingFragment.start(getActivity());
            }
            break;
            case R.id.ll_blacklist:
                BlacklistFragment.start(getActivity());
                break;
            case R.id.ll_account_manager:
                BindAccountActivity.start(getActivity());

                break;
            case R.id.ll_new_message_alert:
                NewMessageAlertSettingsFragment.start(getContext());
                break;
            case R.id.ll_solsator_coach_certification: {
                ZhuGeIO.Event.id("设置 - 火辣教练认证 - 点击").track();
                ApplyCertFragment.start(getContext());
            }
            break;
            case R.id.ll_recommended_solsator_to_friends:
                // Shares the app itself through the share dialog, with its recommend view hidden.
                new ShareDialogFragment.Builder(this)
                        .setIsShowRecommendView(false)
                        .setShareModel(new AppShareModel(getContext()))
                        .show();
                break;
            case R.id.ll_about_me:
                AboutUsFragment.start(getActivity());
                break;
            case R.id.ll_check_update:
                UpgradeService.start(getActivity(), true);
                break;
            case R.id.tv_bluetooth:
                BluetoothDeviceListActivity.start(getActivity());
                break;
            case R.id.tv_logout:
                ZhuGeIO.Event.id("设置 - 退出登录 - 点击").track();
                // Logout is not immediate: it first asks for confirmation.
                logout();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void logout() {
        // Only the positive button calls the presenter; the negative button has no callback, so
        // cancelling calls nothing in this fragment.
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.confirm_exit)
                .positiveText("退出登录")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mLogoutPresenter.logout();
                    }
                }).build();

        // The window exists once the dialog is built, so the background is set here, between build
        // and show.
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_background));
        dialog.show();
    }

    @Override
    public void showLoading(String message) {
        // Loading, dismiss and error from the presenter all map onto the one blocking loading
        // dialog; error shows the throwable's message as a failure.
        BlockLoadingDialog.showLoading(getContext(), message);
    }

    @Override
    public void dismissLoading() {
        BlockLoadingDialog.dismissDialog();
    }

    @Override
    public void error(Throwable e) {
        BlockLoadingDialog.showFailure(e.getMessage());
    }
}
