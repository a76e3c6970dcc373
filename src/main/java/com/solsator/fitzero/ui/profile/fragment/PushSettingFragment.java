/*
 * Lets the user change push notification settings. The interactive and night toggles are loaded
 * from the server when the view is created and are saved back one at a time, with the cached
 * SettingResult used to revert a toggle whose save fails. The training toggle and the remind time
 * are kept locally through NotifyTrainingReceiver. A time change also reschedules
 * NotifyTrainingService and sends the formatted time to the server. ButterKnife binds the views in
 * onCreateView and unbinds them in onDestroyView, which is why the asynchronous callbacks check
 * the views for null.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.content.Context;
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

import cn.solsator.timepicker.TimePicker;
import cn.solsator.timepicker.TimePickerDialog;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.SettingResult;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.receiver.NotifyTrainingReceiver;
import com.solsator.fitzero.service.NotifyTrainingService;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.fragment.BaseFragment;
import com.solsator.fitzero.ui.widget.setting.SettingCheckboxItem;
import com.umeng.update.UmengUpdateAgent;

import rx.Subscription;

/**
 * Desc: 推送设置
 */

public class PushSettingFragment extends BaseFragment {


    /**
     * Last values the server confirmed. This stays null until loadNotificationSetting succeeds,
     * and until then a failed save cannot revert its toggle.
     */
    private SettingResult settingResult;
    /**
     * Kept so onDestroyView can cancel the pending load; save requests are not tracked.
     */
    private Subscription settingsSubscription;


    @Bind(R.id.interactive_notification)
    SettingCheckboxItem interavtiveNotify;

    @Bind(R.id.training)
    SettingCheckboxItem trainingNotify;

    //是否在夜间推送
    @Bind(R.id.at_night)
    SettingCheckboxItem atNight;


    @Bind(R.id.tv_time_push_setting)
    TextView mRemindTimeSetting;

    @Bind(R.id.tv_timevalue_push_setting)
    TextView mRemindTimeValue;

    public final String trainingNotifKey = "recv_training_notif";
    public final String globalNotifKey = "recv_global_notif";
    public final String nightSilentKey = "slient_at_night";
    /**
     * Joins the hour and the already padded minute string.
     */
    private final String timeFormat = "%s:%s";
    private TimePickerDialog timePicker;

    public static void start(Context context) {
        // Opens the screen through SimpleFragmentActivity with a title and this class name, and
        // passes no arguments.
        context.startActivity(SimpleFragmentActivity.newIntent(
                context,
                context.getString(R.string.push_setting),
                PushSettingFragment.class.getName(),
                null)
        );
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the container's context and no parent, so container must be non-null here.
        View root = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_pushsetting, null);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        interavtiveNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveGlobalNotification(isChecked);

            }
        });
        trainingNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                NotifyTrainingReceiver.setTrainingNotifyEnabled(isChecked);
                // The time row is clickable only while training reminders are on.
                mRemindTimeSetting.setEnabled(isChecked);
            }
        });
        atNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveNightNotification(isChecked);
            }
        });
        // Takes the training state from local storage; the interactive and night states wait for
        // loadNotificationSetting.
        trainingNotify.setChecked(NotifyTrainingReceiver.isTrainingNotifyEnabled());
        loadNotificationSetting();
        refreshRemindTimeValue();

    }


    private void saveNightNotification(final boolean isChecked) {
        RepositoryFactory.getOtherRepo().setNightNotification(isChecked).subscribe(new ApiSubscriber<Void>() {
            @Override
            public void onSuccess(Void data) {
                // On success the cache takes the new value, so a later failure reverts to it; for
                // example, with a cached 0 and a successful switch on, the cache becomes 1.
                if (settingResult != null) settingResult.slient_at_night = isChecked ? 1 : 0;
            }

            @Override
            public void onFailure(OkHttpException e) {
                super.onFailure(e);
                ToastUtils.showToast("夜间提醒设置失败");
                // Reverts the toggle to the cached value. atNight is checked because the view may
                // have been unbound while the request was running.
                if (settingResult != null && atNight != null) {
                    atNight.setChecked(settingResult.slient_at_night == 1);
                }
            }
        });
    }

    private void saveGlobalNotification(final boolean isChecked) {
        RepositoryFactory.getOtherRepo().setGlobalNotification(isChecked).subscribe(new ApiSubscriber<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (settingResult != null) settingResult.recv_global_notif = isChecked ? 1 : 0;
            }

            @Override
            public void onFailure(OkHttpException e) {
                super.onFailure(e);
                ToastUtils.showToast("互动提醒设置失败");
                // Same revert as the night toggle, for the interactive toggle.
                if (settingResult != null && interavtiveNotify != null) {
                    interavtiveNotify.setChecked(settingResult.recv_global_notif == 1);
                }
            }
        });
    }

    @OnClick(R.id.tv_time_push_setting)
    void showTimePicker() {

        int initialHour = NotifyTrainingReceiver.getHour();
        // The picker works in 5-minute steps
        int initialMinute = NotifyTrainingReceiver.getMinute() / 5;
        timePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                // The time must be stored first, because the label refresh and saveRemindTime both
                // read it back through formatRemindTime.
                NotifyTrainingReceiver.setRemindTime(hourOfDay, minute * 5);
                NotifyTrainingService.schedule(getActivity());
                refreshRemindTimeValue();
                saveRemindTime();
            }
        }, initialHour, initialMinute, true);
        timePicker.setTitle("训练提醒");
        timePicker.show();
    }

    private void saveRemindTime() {
        RepositoryFactory.getOtherRepo().setCustomNotification(formatRemindTime())
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void data) {

                    }
                });
    }

    /**
     * Only the minute is padded: hour 8 and minute 5 give "8:05", and 21 and 30 give "21:30".
     */
    private String formatRemindTime() {
        int hour = NotifyTrainingReceiver.getHour();
        int minute = NotifyTrainingReceiver.getMinute();

        String minuteFormat;
        if (minute < 10) {
            minuteFormat = "0" + minute;
        } else {
            minuteFormat = "" + minute;
        }
        return String.format(timeFormat, hour, minuteFormat);
    }

    private void refreshRemindTimeValue() {
        mRemindTimeValue.setText(formatRemindTime());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the settings load so its callback cannot touch views after unbinding; the save
        // requests keep running, which is why their callbacks check the views.
        if (settingsSubscription != null) settingsSubscription.unsubscribe();
        ButterKnife.unbind(this);
        // Clears any update listener registered with UmengUpdateAgent.
        UmengUpdateAgent.setUpdateListener(null);
    }

    private void loadNotificationSetting() {
        settingsSubscription = RepositoryFactory.getOtherRepo().getNotificationSetting()
                .subscribe(new ApiSubscriber<SettingResult>() {
                    @Override
                    public void onSuccess(SettingResult result) {

                        // The result is cached before the view check, so later saves can still
                        // revert from it even when the views are already gone.
                        settingResult = result;
                        if (interavtiveNotify == null || atNight == null) {
                            return;
                        }
                        interavtiveNotify.setChecked(result.recv_global_notif == 1);
                        atNight.setChecked(result.slient_at_night == 1);
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        super.onFailure(e);
                        ToastUtils.showToast("获取设置数据失败");
                    }
                });
    }


}
