package com.solsator.fitzero.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.service.NotifyTrainingService;
import com.solsator.fitzero.ui.activity.MainActivity;

/**
 * The daily training reminder. NotifyTrainingService aims one alarm at this receiver for the
 * reminder time kept here; when it fires, the reminder shows (if it is switched on) and the next
 * day's alarm is set. The switch and the time live in the app's preferences, so the settings
 * screens read and change them here.
 */
public class NotifyTrainingReceiver extends BroadcastReceiver {

    private static final String PREFERENCES = "notify_training";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_HOUR = "hour";
    private static final String KEY_MINUTE = "minute";

    private static final int DEFAULT_HOUR = 20;
    private static final int DEFAULT_MINUTE = 0;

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
     * Stores the default reminder time the first time the reminder is set up.
     */
    public static void initNotifyTime() {
        if (!preferences().contains(KEY_HOUR)) {
            setRemindTime(DEFAULT_HOUR, DEFAULT_MINUTE);
        }
    }

    public static boolean isNotifyEnabled() {
        return preferences().getBoolean(KEY_ENABLED, true);
    }

    public static void setNotifyEnabled(boolean enabled) {
        preferences().edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    public static boolean isTrainingNotifyEnabled() {
        return isNotifyEnabled();
    }

    public static void setTrainingNotifyEnabled(boolean enabled) {
        setNotifyEnabled(enabled);
    }

    public static boolean isAlertEnabled() {
        return isNotifyEnabled();
    }

    public static void setAlertEnabled(boolean enabled) {
        setNotifyEnabled(enabled);
    }

    public static void setRemindTime(int hour, int minute) {
        preferences().edit().putInt(KEY_HOUR, hour).putInt(KEY_MINUTE, minute).apply();
    }

    public static void setAlertTime(int hour, int minute) {
        setRemindTime(hour, minute);
    }

    public static int getNotifyHour() {
        return preferences().getInt(KEY_HOUR, DEFAULT_HOUR);
    }

    public static int getNotifyMinute() {
        return preferences().getInt(KEY_MINUTE, DEFAULT_MINUTE);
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

    public static int getAlertHour() {
        return getNotifyHour();
    }

    public static int getAlertMinute() {
        return getNotifyMinute();
    }

    private static SharedPreferences preferences() {
        return ResourceUtils.getAppContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static NotificationManager notificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
