package com.solsator.fitzero.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.UserSettingsConfig.TrainingNoticeConfig;
import com.solsator.fitzero.service.NotifyTrainingService;
import com.solsator.fitzero.ui.activity.MainActivity;

/**
 * The daily training reminder. NotifyTrainingService aims one alarm at this receiver for the
 * reminder time; when it fires, the reminder shows (if it is switched on) and the next
 * day's alarm is set. The switch and the time are the user's TrainingNoticeConfig, which every
 * settings screen reads and changes (here or there).
 */
public class NotifyTrainingReceiver extends BroadcastReceiver {

    private static final int NOTIFICATION_ID = 1001;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isNotifyEnabled()) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_notify_training)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(context.getString(R.string.notify_training_text))
                    .setAutoCancel(true)
                    .setContentIntent(MainActivity.createReminderIntent(context));
            notificationManager(context).notify(NOTIFICATION_ID, builder.build());
        }
        // The alarm is one-shot: the service aims the next one.
        NotifyTrainingService.start(context);
    }

    /**
     * The user opened the app from the reminder: it is taken off the notification bar.
     */
    public static void onReminderOpened(Context context) {
        notificationManager(context).cancel(NOTIFICATION_ID);
    }

    /**
     * Stores the reminder time (its default the first time the reminder is set up).
     */
    public static void initNotifyTime() {
        setRemindTime(getNotifyHour(), getNotifyMinute());
    }

    public static boolean isNotifyEnabled() {
        return TrainingNoticeConfig.isNeedNotification();
    }

    public static void setNotifyEnabled(boolean enabled) {
        TrainingNoticeConfig.setIsNeedNotification(enabled);
    }

    public static void setRemindTime(int hour, int minute) {
        TrainingNoticeConfig.setNotifyTime(hour, minute);
    }

    public static int getNotifyHour() {
        return TrainingNoticeConfig.getNotifyHourOfDay();
    }

    public static int getNotifyMinute() {
        return TrainingNoticeConfig.getNotifyMinute();
    }

    public static int getRemindHour() {
        return getNotifyHour();
    }

    public static int getRemindMinute() {
        return getNotifyMinute();
    }

    public static int getHour() {
        return getNotifyHour();
    }

    public static int getMinute() {
        return getNotifyMinute();
    }

    private static NotificationManager notificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
