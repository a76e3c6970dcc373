/*
 * Screen for notification preferences, with three switches and a reminder-time row. The
 * interactive and night-silence switches are filled from server settings in loadSettings, and each
 * change is sent to the server. On success the cached SettingResult is updated, and on failure the
 * switch is reset from it. The training switch and the reminder time live in
 * NotifyTrainingReceiver. Picking a time saves it there, starts NotifyTrainingService, refreshes
 * the label and posts the time to the server. The settings request and the view bindings are
 * released in onDestroyView.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import cn.solsator.timepicker.TimePicker;
import cn.solsator.timepicker.TimePickerDialog;

import com.solsator.fitzero.R;
import com.solsator.fitzero.api.FeedApi;
import com.solsator.fitzero.bean.SettingResult;
import com.solsator.fitzero.rebirth.network.api.AccountApi;
import com.solsator.fitzero.rebirth.network.api.callback.ApiCallback;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.receiver.NotifyTrainingReceiver;
import com.solsator.fitzero.service.NotifyTrainingService;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.widget.setting.SettingCheckboxItem;

public class PushSettingFragment extends BaseFragment {

    /**
     * Opens this fragment inside SimpleFragmentActivity with the push-setting title string and no
     * arguments.
     */
    public static void start(Context context){
        Intent intent = SimpleFragmentActivity.createIntent(context, context.getString(R.string.push_setting), PushSettingFragment.class.getName(), null);
        context.startActivity(intent);
    }

    @Bind(R.id.interactive_notification) SettingCheckboxItem interavtiveNotify;
    @Bind(R.id.training) SettingCheckboxItem trainingNotify;
    @Bind(R.id.at_night) SettingCheckboxItem atNight;

    private TimePickerDialog timePicker;
    @Bind(R.id.tv_time_push_setting) TextView mRemindTimeSetting;
    @Bind(R.id.tv_timevalue_push_setting) TextView mRemindTimeValue;
    /**
     * Last server settings; this stays null until loadSettings succeeds, so the update callbacks
     * guard against it and fall back to unchecked.
     */
    private SettingResult settingResult;
    /**
     * Kept only so onDestroyView can cancel the settings request.
     */
    private Subscription settingsSubscription;

    public final String trainingNotifKey = "recv_training_notif";

    public final String globalNotifKey = "recv_global_notif";

    public final String silentAtNightKey = "slient_at_night";

    /**
     * Hour and minute placeholders filled by formatRemindTime.
     */
    private final String timeFormat = "%s:%s";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_pushsetting, null);

        // Binding here fills the @Bind fields, which onViewCreated relies on straight after.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        interavtiveNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The server call takes the flag as the string "1" or "0".
                setInteractiveNotify(isChecked ? "1":"0");
            }
        });

        trainingNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Training reminders make no server call here. The flag is stored through
                // NotifyTrainingReceiver, and the time row is enabled only while reminders are on.
                NotifyTrainingReceiver.setNotifyEnabled(isChecked);
                mRemindTimeSetting.setEnabled(isChecked);
            }
        });

        atNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setNightNotify(isChecked ? "1":"0");
            }
        });

        // The training switch is read from NotifyTrainingReceiver, since loadSettings only sets
        // the interactive and night switches.
        trainingNotify.setChecked(NotifyTrainingReceiver.isNotifyEnabled());

        loadSettings();
        // The label is drawn from the locally stored reminder time, so it shows without waiting
        // for the network.
        updateRemindTimeValue();
    }

    private void setNightNotify(final String value){
        // On success only the cached value is updated because the switch already shows the new state.
        FeedApi.RxApiClient.updateSilentAtNight(value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (settingResult != null) settingResult.slient_at_night = "1".equals(value) ? 1 : 0;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.show("夜间提醒设置失败");
                        // On failure the switch goes back to the last value the server accepted,
                        // or to unchecked if settings were never loaded. The null check covers a
                        // response that arrives after unbind has cleared the field.
                        if (atNight != null) atNight.setChecked(settingResult != null && settingResult.slient_at_night == 1);
                    }
                });
    }

    private void setInteractiveNotify(final String value){
        FeedApi.RxApiClient.updateGlobalNotif(value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // As in setNightNotify, only the cache changes on success, because the
                        // switch already shows the new state.
                        if (settingResult != null) settingResult.recv_global_notif = "1".equals(value) ? 1 : 0;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.show("互动提醒设置失败");
                        if (interavtiveNotify != null) interavtiveNotify.setChecked(settingResult != null && settingResult.recv_global_notif == 1);
                    }
                });
    }

    @OnClick(R.id.tv_time_push_setting) void showTimePicker(){
        int hour = NotifyTrainingReceiver.getRemindHour();
        // The stored value is in whole minutes, while the picker's second column counts 5-minute
        // steps. For example, 37 minutes opens the picker at step 7, and choosing step 7 saves 35.
        int offset = NotifyTrainingReceiver.getRemindMinute();
        // 分钟以 5 分钟为一档
        timePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minuteOffset) {
                // This is saved first because the next three calls all read the time back from
                // NotifyTrainingReceiver.
                NotifyTrainingReceiver.setRemindTime(hour, minuteOffset*5);
                // Called after saving, so the service starts with the new time already stored.
                NotifyTrainingService.start(getActivity());
                updateRemindTimeValue();
                syncRemindTime();
            }
        }, hour, offset/5, true);
        timePicker.setTitle("训练提醒");
        timePicker.show();
    }

    private void syncRemindTime(){
        // Sends the saved time in the same text form as the label; the success callback does
        // nothing.
        AccountApi.ApiClient.updateTrainingRemindTime(formatRemindTime())
                .enqueue(new ApiCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                    }
                });
    }

    private String formatRemindTime(){
        int hour = NotifyTrainingReceiver.getRemindHour();
        int offset = NotifyTrainingReceiver.getRemindMinute();
        // Only the minute is zero-padded: 8 h and 5 min give "8:05", and 18 h and 30 min give
        // "18:30".
        String output = String.valueOf(offset < 10 ? "0" + offset : offset);
        return String.format(timeFormat, hour, output);
    }

    private void updateRemindTimeValue(){
        mRemindTimeValue.setText(formatRemindTime());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancelled before unbinding, because the loadSettings callback writes to the switches
        // without a null check.
        if (settingsSubscription != null) settingsSubscription.unsubscribe();
        ButterKnife.unbind(this);
        com.umeng.update.UmengUpdateAgent.setUpdateListener(null);
    }

    private void loadSettings(){
        settingsSubscription = FeedApi.RxApiClient.getSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SettingResult>() {
                    @Override
                    public void call(SettingResult settings) {
                        // Cached so that a later failed update can reset a switch to these values.
                        settingResult = settings;
                        interavtiveNotify.setChecked(settings.recv_global_notif == 1);
                        atNight.setChecked(settings.slient_at_night == 1);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the cache stays null and the switches keep their current
                        // state.
                        ToastUtils.show("获取设置数据失败");
                    }
                });
    }

}
