/*
 * Lets the user switch the punch alert on or off and pick its time. The enabled flag, hour and
 * minute are read from and written through static NotifyTrainingReceiver accessors, so the screen
 * keeps no copy of them; onViewCreated fills the checkbox and the time label from there. Picking a
 * time stores it, starts NotifyTrainingService, refreshes the label and hands the formatted text
 * to a PunchAlertPresenter. The presenter is created and attached in onCreate, detached in
 * onDestroy, and reports back through the MvpView loading, success and error methods.
 */
package com.solsator.fitzero.ui.settings.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.solsator.timepicker.TimePicker;
import cn.solsator.timepicker.TimePickerDialog;

import com.solsator.fitzero.R;
import com.solsator.fitzero.receiver.NotifyTrainingReceiver;
import com.solsator.fitzero.service.NotifyTrainingService;
import com.solsator.fitzero.ui.base.BaseFragment;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.settings.presenter.PunchAlertPresenter;
import com.solsator.fitzero.ui.widget.dialog.DialogHelper;
import com.solsator.mvp.MvpView;

import java.util.Locale;

public class PunchAlertFragment extends BaseFragment implements TimePickerDialog.OnTimeSetListener, MvpView {

    @Bind(R.id.cb_accept_punch_alert)
    CheckBox mCbAcceptPunchAlert;
    @Bind(R.id.tv_time)
    TextView mTvTime;

    PunchAlertPresenter presenter;

    public static void start(Context context) {
        context.startActivity(SimpleFragmentActivity.newIntent(context, context.getString(R.string.push_setting), PunchAlertFragment.class, null));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new PunchAlertPresenter();
        presenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_punch_alert;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshCheckBox();
        refreshTimeText();
    }

    private void refreshCheckBox() {
        mCbAcceptPunchAlert.setChecked(NotifyTrainingReceiver.isAlertEnabled());
        // The time label's enabled state follows the alert flag: here when the view is first
        // filled, and in onAcceptPunchAlertChange on each toggle.
        setTimeEnabled(NotifyTrainingReceiver.isAlertEnabled());
    }

    private void refreshTimeText() {
        mTvTime.setText(formatTime());
    }

    private String formatTime() {
        int hour = NotifyTrainingReceiver.getAlertHour();
        int minute = NotifyTrainingReceiver.getAlertMinute();

        // Only the minute is zero-padded, so hour 7 and minute 5 format as "7 : 05" and hour 14
        // with minute 30 as "14 : 30".
        String minuteStr = String.valueOf(minute < 10 ? "0" + minute : minute);
        return String.format(Locale.US, "%d : %s", hour, minuteStr);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @OnCheckedChanged(R.id.cb_accept_punch_alert)
    void onAcceptPunchAlertChange(boolean isCheck) {
        NotifyTrainingReceiver.setAlertEnabled(isCheck);
        setTimeEnabled(isCheck);
    }

    private void setTimeEnabled(boolean isCheck) {
        mTvTime.setEnabled(isCheck);
    }

    @OnClick(R.id.ll_time_container)
    void settingPunchAlertTime() {
        int hour = NotifyTrainingReceiver.getAlertHour();
        // The minute is divided by 5 to give the picker a step index and onTimeSet multiplies by 5
        // again, so a stored 37 opens at index 7 and is saved as 35 once confirmed.
        int minute = NotifyTrainingReceiver.getAlertMinute();

        // The picker works in 5-minute steps
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), this, hour, minute/5, true);
        timePickerDialog.setTitle("打卡提醒");
        timePickerDialog.show();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
        // minuteOfHour is a step index, so index 9 is stored as 45 minutes.
        NotifyTrainingReceiver.setAlertTime(hourOfDay, minuteOfHour * 5);
        NotifyTrainingService.start(getActivity());
        // The label is refreshed from the stored values, so it shows the rounded minute rather
        // than anything the picker might hold.
        refreshTimeText();
        // The presenter gets the same formatted string the label shows, for example "8 : 30".
        presenter.updateAlertTime(formatTime());
    }

    @Override
    public void showLoading() {
        DialogHelper.showProgress(getContext(), "设置中");
    }

    @Override
    public void hideLoading() {
        // hideLoading shows a success message rather than a plain dismissal, so the user sees
        // success whenever the presenter ends a call with hideLoading.
        DialogHelper.showSuccess("设置成功");
    }

    @Override
    public void showError(Throwable e) {
        DialogHelper.showError(e.getMessage());
    }
}
