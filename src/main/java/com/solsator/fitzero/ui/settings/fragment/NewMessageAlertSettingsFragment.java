/*
 * Settings screen for new-message alerts, split between this view and a NewMessageAlertPresenter.
 * The presenter is created and attached in onCreate, asked to load settings once the views exist,
 * and detached in onDestroy. User changes on the two checkboxes are sent to the presenter. The
 * presenter answers through the NewMessageAlertView methods, which set the checkbox states and
 * their enabled flag and show errors.
 */
package com.solsator.fitzero.ui.settings.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.base.BaseFragment;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.settings.presenter.NewMessageAlertPresenter;
import com.solsator.fitzero.ui.settings.view.NewMessageAlertView;
import com.solsator.fitzero.ui.widget.dialog.DialogHelper;

public class NewMessageAlertSettingsFragment extends BaseFragment implements NewMessageAlertView {

    @Bind(R.id.tv_accept_new_message_alerts_desc)
    TextView mTvAcceptNewMessageAlertsDesc;

    @Bind(R.id.cb_accept_new_message_alerts)
    CheckBox mCbAcceptNewMessageAlerts;

    @Bind(R.id.cb_night_no_disturb)
    CheckBox mCbNightNoDisturb;

    /**
     * The presenter lives from onCreate to onDestroy, longer than the views it drives.
     */
    NewMessageAlertPresenter presenter;

    public static void launch(Context context) {
        Intent intent = SimpleFragmentActivity.newIntent(context, "新消息提醒", NewMessageAlertSettingsFragment.class, null);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, before onViewCreated, which needs it to load settings.
        presenter = new NewMessageAlertPresenter();
        presenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_message_alert_settings;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only after the views exist, because the presenter's callbacks call
        // setChecked on the bound checkboxes.
        presenter.loadSettings();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @OnCheckedChanged(R.id.cb_accept_new_message_alerts)
    void onAcceptNewMessageAlertsChange(boolean checked) {
        if (checked) {
            // The description turns red while alerts are off and uses the normal description
            // colour while they are on.
            mTvAcceptNewMessageAlertsDesc.setTextColor(getResources().getColor(R.color.text_des));
        } else {
            mTvAcceptNewMessageAlertsDesc.setTextColor(getResources().getColor(R.color.main_red));
        }
        // setAcceptNewMessageAlerts also triggers this handler whenever it changes the box's
        // state, so loaded values pass back through the presenter as well.
        presenter.updateAcceptNewMessageAlerts(checked);
    }

    @OnCheckedChanged(R.id.cb_night_no_disturb)
    void onNightNoDisturbChange(boolean checked) {
        presenter.updateNightNoDisturb(checked);
    }

    @Override
    public void showLoading() {
        //no op
    }

    @Override
    public void hideLoading() {
        //no op
    }

    @Override
    public void showError(Throwable throwable) {
        // Only the throwable's message is shown, in a dialog.
        DialogHelper.showError(throwable.getMessage());
    }

    @Override
    public void setAcceptNewMessageAlerts(boolean checked) {
        mCbAcceptNewMessageAlerts.setChecked(checked);
    }

    @Override
    public void setNightNoDisturb(boolean checked) {
        mCbNightNoDisturb.setChecked(checked);
    }

    @Override
    public void setSettingsEnabled(boolean enabled) {
        mCbAcceptNewMessageAlerts.setEnabled(enabled);
        mCbNightNoDisturb.setEnabled(enabled);
    }
}
