/*
 * Training reminder settings screen, opened inside SimpleFragmentActivity through start. The
 * presenter is attached in onCreate and detached in onDestroy, so it outlives each view. On view
 * creation the step-counter checkbox is wired straight to StepCounter, the reminder checkbox is
 * restored from UserSettingsConfig, and the stored time is shown. Picking a time stores it,
 * refreshes the label and sends the formatted string to the presenter. The presenter then drives
 * showLoading, dismissLoading, error and, on success, resetNotifyTrainingAlarm.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.training_remind;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.UserSettingsConfig;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.component.running.StepCounter;
import com.solsator.fitzero.service.NotifyTrainingService;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.basic.NotifyTrainingPresenter;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;
import com.solsator.fitzero.ui.widget.span.CustomSpan;

import java.util.Locale;

/**
 * 训练提醒设置页
 */
public class TrainingAlertFragment extends BaseFragment implements PunchAlertView, TimePickerDialog.OnTimeSetListener {

    @BindView(R.id.cb_sc_notification)
    CheckBox mCBScNotification;
    @BindView(R.id.tv_sc_notification)
    TextView mTvScNotification;
    @BindView(R.id.cb_accept_punch_alert)
    AppCompatCheckBox mCbAcceptPunchAlert;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_time_container)
    LinearLayout mLlTimeContainer;

    TrainingAlertPresenter mTrainingAlertPresenter;

    public static void start(Context context) {
        Intent intent = SimpleFragmentActivity.newIntent(
                context,
                context.getString(R.string.text_training_alert),
                TrainingAlertFragment.class,
                null);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTrainingAlertPresenter = new TrainingAlertPresenter();
        mTrainingAlertPresenter.attachView(this);
    }

    @Override
    protected
    @LayoutRes
    int getLayoutResId() {
        return R.layout.fragment_training_alert;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener is attached before setChecked, so the initial setChecked may fire it and
        // write the stored value back to StepCounter unchanged.
        mCBScNotification.setOnCheckedChangeListener((buttonView, isChecked) -> StepCounter.getInstance().setNotificationEnable(isChecked));
        mCBScNotification.setChecked(StepCounter.getInstance().isNotificationEnable());
        // Two styled lines in one TextView: the title, a 2dp bottom gap, then the hint in a second
        // style.
        mTvScNotification.setText(new CustomSpan(getActivity())
                .style(getString(R.string.show_sc_notification), R.style.TextAppearance_ItemText_Two)
                .paddingBottom(DisplayUtils.dp2px(getActivity(), 2))
                .style("保持开启，大幅提升计步准确性", R.style.TextAppearance_ItemText_SS)
                .getSpannable());

        initStatus();
        updatePunchAlertTime();
    }

    /**
     * setChecked can fire onAcceptPunchAlertChange through the bound listener, which writes the
     * same value back. The time row is still enabled explicitly, because no change event fires
     * when the box already holds that state.
     */
    private void initStatus() {
        boolean acceptPunchAlert = UserSettingsConfig.TrainingNoticeConfig.isNeedNotification();
        mCbAcceptPunchAlert.setChecked(acceptPunchAlert);
        changeOtherSettingEnable(acceptPunchAlert);
    }

    /**
     * Only the time row follows the reminder switch. A disabled row delivers no clicks, so the
     * time picker cannot open while reminders are off.
     */
    private void changeOtherSettingEnable(boolean enable) {
        mLlTimeContainer.setEnabled(enable);
    }

    private void updatePunchAlertTime() {
        mTvTime.setText(getPunchAlertTime());
    }

    /**
     * Reads the stored hour and minute, pads only the minute with a zero, and writes both back to
     * the config before formatting. For example, 7 and 5 give "7 : 05", and 21 and 30 give "21 :
     * 30".
     */
    private String getPunchAlertTime() {
        int notifyHourOfDay = UserSettingsConfig.TrainingNoticeConfig.getNotifyHourOfDay();
        int notifyMinute = UserSettingsConfig.TrainingNoticeConfig.getNotifyMinute();
        String minuteStr = String.valueOf(notifyMinute < 10 ? "0" + notifyMinute : notifyMinute);
        UserSettingsConfig.TrainingNoticeConfig.setNotifyTime(notifyHourOfDay, notifyMinute);
        // %d uses Latin digits here. The same string is later sent to the server.
        return String.format(Locale.US, "%d : %s", notifyHourOfDay, minuteStr);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mTrainingAlertPresenter.detachView();
    }


    @OnCheckedChanged(R.id.cb_accept_punch_alert)
    void onAcceptPunchAlertChange(boolean isChecked) {
        UserSettingsConfig.TrainingNoticeConfig.setIsNeedNotification(isChecked);
        changeOtherSettingEnable(isChecked);
    }

    @OnClick(R.id.ll_time_container)
    void settingPunchAlertTime() {
        // The picker opens on the stored time in 24-hour mode, with this fragment as its
        // OnTimeSetListener.
        int hourOfDay = UserSettingsConfig.TrainingNoticeConfig.getNotifyHourOfDay();
        int minute = UserSettingsConfig.TrainingNoticeConfig.getNotifyMinute();
        TimePickerDialog timePickerDialog =
                new TimePickerDialog(getActivity(), R.style.TimePicker, this, hourOfDay, minute, true);
        timePickerDialog.setTitle("打卡提醒");
        timePickerDialog.show();
    }


    @Override
    public void showLoading(String message) {
        BlockLoadingDialog.showLoading(getContext(), message);
    }

    @Override
    public void dismissLoading() {
        BlockLoadingDialog.dismissDialog();
    }

    @Override
    public void error(Throwable throwable) {
        // The failure dialog shows the throwable's message, so the presenter's fixed text is what
        // the user sees.
        BlockLoadingDialog.showFailure(throwable.getMessage());
    }

    @Override
    public void resetNotifyTrainingAlarm() {
        // Runs only after the server accepted the new time, and restarts both the reminder
        // presenter and the service.
        NotifyTrainingPresenter.start(getContext());
        NotifyTrainingService.start(getContext());
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // The time is stored locally before the request, so it stays saved even if the request
        // fails. getPunchAlertTime then re-reads it, so the label and the request carry the same
        // string.
        UserSettingsConfig.TrainingNoticeConfig.setNotifyTime(hourOfDay, minute);
        updatePunchAlertTime();
        mTrainingAlertPresenter.savePunchAlertTime(getPunchAlertTime());
    }
}
