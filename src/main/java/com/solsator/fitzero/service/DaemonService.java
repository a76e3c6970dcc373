/*
 * Acts as a periodic watchdog. startWatch schedules a repeating wake-up alarm that starts this
 * service, and stopWatch cancels that alarm. Each start asks RunningHelper for a restart intent,
 * launches that activity when one is given, and then stops the service. The service supports no
 * binding.
 */
package com.solsator.fitzero.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.util.LogUtils;
import com.solsator.fitzero.component.running.helper.RunningHelper;

public class DaemonService extends Service {

    public static void startWatch(Context context, int time) {
        // Cancelling first drops any alarm left by an earlier call, so only the newest interval
        // stays scheduled.
        stopWatch(context);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, DaemonService.class);
        PendingIntent pendingIntent = PendingIntent.getService(context, 1, i, PendingIntent.FLAG_UPDATE_CURRENT);
        // The first start is due right away and then repeats every time milliseconds; RTC_WAKEUP
        // wakes the device when the alarm fires.
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), time, pendingIntent);
    }

    public static void stopWatch(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, DaemonService.class);
        // The intent and request code 1 match those in startWatch, so this resolves to the same
        // PendingIntent, and cancel removes that alarm.
        PendingIntent pendingIntent = PendingIntent.getService(context, 1, i, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pendingIntent);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d("dev_user", "onStartCommand: DaemonService");
        RunningHelper.getRestartIntent(this)
                .subscribe(new ActionOnSubscriber<Intent>() {
                    @Override
                    protected void success(Intent intent) {
                        if (intent != null) {
                            startActivity(intent);
                        }
                        // The service stops after every result, whether or not an intent came
                        // back, and the next alarm starts it again.
                        stopSelf();
                    }
                });
        return super.onStartCommand(intent, flags, startId);
    }
}
