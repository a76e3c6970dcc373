/*
 * Shows two checkboxes, one for new-message alerts and one for night-time do-not-disturb, and
 * forwards every change to NewMessageAlertsPresenter, which updates them through the
 * NewMessageAlertView methods. The presenter is created and attached in onCreate, asked for the
 * current server settings in onViewCreated once the views exist, and detached in onDestroy. A
 * toggle reaches the fragment through the checked-change listeners, and the presenter sends it to
 * the server. On failure the presenter reports through error() and sets the box back to the last
 * confirmed value.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.new_message_remind;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;

/**
 * 新消息通知设置界面.
 */
public class NewMessageAlertSettingsFragment extends BaseFragment implements NewMessageAlertView {

    /**
     * Opens this screen inside SimpleFragmentActivity with a fixed title and null fragment
     * arguments.
     */
    public static void start(Context context) {
        context.startActivity(SimpleFragmentActivity.newIntent(context, "新消息提醒", NewMessageAlertSettingsFragment.class, null));
    }

    @BindView(R.id.tv_accept_new_message_alerts_desc)
    TextView mTvAcceptNewMessageAlertsDesc;

    @BindView(R.id.cb_accept_new_message_alerts)
    CheckBox mCbAcceptNewMessageAlerts;

    @BindView(R.id.cb_night_no_disturb)
    CheckBox mCbNightNoDisturb;

    /**
     * Created in onCreate rather than with the views, so it lives for the whole fragment lifetime
     * and is detached only in onDestroy.
     */
    NewMessageAlertsPresenter mNewMessageAlertsPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNewMessageAlertsPresenter = new NewMessageAlertsPresenter();
        mNewMessageAlertsPresenter.attachView(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_message_alert_settings;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requested only here, after the views exist, because the presenter's callbacks write
        // straight into the checkboxes.
        mNewMessageAlertsPresenter.fetchSettingsStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mNewMessageAlertsPresenter.detachView();
    }

    @OnCheckedChanged(R.id.cb_accept_new_message_alerts)
    void onAcceptNewMessageAlertsChange(boolean isChecked) {
        // The description text turns main_red while alerts are off and uses text_des while they
        // are on. The presenter is notified in both cases.
        if (isChecked) {
            mTvAcceptNewMessageAlertsDesc.setTextColor(getResources().getColor(R.color.text_des));
        } else {
            mTvAcceptNewMessageAlertsDesc.setTextColor(getResources().getColor(R.color.main_red));
        }
        mNewMessageAlertsPresenter.setAcceptNewMessageAlerts(isChecked);
    }

    @OnCheckedChanged(R.id.cb_night_no_disturb)
    void onNightNoDisturbChange(boolean isChecked) {
        mNewMessageAlertsPresenter.setNightNotification(isChecked);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void error(Throwable e) {
        // Shows only the exception's message; the presenter passes exceptions that carry a fixed
        // failure text.
        BlockLoadingDialog.showFailure(e.getMessage());
    }

    @Override
    public void resetAcceptNewMessageAlertsCheckBox(boolean isReceiveNotification) {
        // setChecked notifies the checked-change listener whenever the value actually changes, so
        // a reset that flips the box also runs onAcceptNewMessageAlertsChange and its presenter
        // call.
        mCbAcceptNewMessageAlerts.setChecked(isReceiveNotification);
    }

    @Override
    public void resetNightNoDisturbCheckBox(boolean isNightNoDisturb) {
        // As with the alert box, a changed value here also runs onNightNoDisturbChange.
        mCbNightNoDisturb.setChecked(isNightNoDisturb);
    }

    @Override
    public void changeCheckBoxEnableStatus(boolean isEnable) {
        // Both boxes are switched together. The presenter disables them during a fetch and enables
        // them only after a fetch that returns data.
        mCbAcceptNewMessageAlerts.setEnabled(isEnable);
        mCbNightNoDisturb.setEnabled(isEnable);
    }
}
