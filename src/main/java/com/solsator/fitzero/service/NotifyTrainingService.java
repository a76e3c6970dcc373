/*
 * Keeps a daily training reminder alarm scheduled. Each start command refreshes the reminder time
 * held by NotifyTrainingReceiver and cancels the alarm this instance set earlier. It then sets a
 * one-shot wakeup alarm that broadcasts to that receiver at the next occurrence of the configured
 * hour and minute.
 */
package com.solsator.fitzero.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.solsator.fitzero.receiver.NotifyTrainingReceiver;

import java.util.Calendar;

public class NotifyTrainingService extends Service {

    /**
     * The same request code and receiver intent are used every time, so each new PendingIntent
     * matches the previous one and FLAG_UPDATE_CURRENT reuses it.
     */
    private static final int requestCode = 0;

    private PendingIntent alarmIntent;

    public static void start(Context context) {
        try {
            // Any exception from startService is swallowed, so callers never see a failure to
            // start.
            context.startService(new Intent(context, NotifyTrainingService.class));
        } catch (Exception ignored) {
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotifyTrainingReceiver.initNotifyTime();
        cancelAlarm(this);
        scheduleAlarm(this);
        // START_STICKY asks the system to recreate the service after it is killed, which reruns
        // this method and reschedules the alarm.
        return START_STICKY;
    }

    // Schedules the reminder for the configured time today, or tomorrow if that time has passed
    private void scheduleAlarm(Context context) {
        Intent intent = new Intent(context, NotifyTrainingReceiver.class);
        alarmIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, NotifyTrainingReceiver.getNotifyHour());
        calendar.set(Calendar.MINUTE, NotifyTrainingReceiver.getNotifyMinute());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Example: with the reminder at 07:30 and the time now 09:00, today's 07:30 is already
        // past, so one day is added and the alarm fires tomorrow at 07:30; at 08:59 with a 09:00
        // reminder, it fires today.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
    }

    private void cancelAlarm(Context context) {
        // alarmIntent is only set by scheduleAlarm, so the first start of a new instance cancels
        // nothing here; set() still replaces any alarm with a matching PendingIntent.
        if (alarmIntent != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(alarmIntent);
        }
    }
}
