/*
 * Handles JPush broadcasts. Every non-null intent first starts the step counter in the background,
 * and the extras' custom JSON is then parsed into a PushMessage; without one, handling stops.
 * Custom messages post a local step reminder when today's steps are low. Received notifications
 * refresh the message count and may withdraw suppressed training reminders. Opened notifications
 * route a logged-out user to the portal, or else start or bring forward the main screen and jump
 * to the target, tracking analytics along each path.
 */
package com.solsator.fitzero.component.push;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.config.UserSettingsConfig;
import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.AppUtils;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.LogUtils;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.common.util.biz.NotifyMessageManager;
import com.solsator.fitzero.common.util.biz.calendar.CalendarUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.component.push.model.PushMessage;
import com.solsator.fitzero.component.running.StepCounter;
import com.solsator.fitzero.component.videoplayer.VideoPlayerActivity;
import com.solsator.fitzero.data.bean.event.JumpToSpecifiedTabInTrainingMainFragmentEvent;
import com.solsator.fitzero.global.FitApplication;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.activity.PortalActivity;

import java.util.Calendar;
import java.util.List;

public class PushReceiver extends BroadcastReceiver {
    private static final String TAG = "PushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }

        LogUtils.d(TAG, "onReceive: " + intent.getAction());

        // This runs before the extras check, so the step counter starts on every broadcast with a
        // non-null context and intent, even one without a payload.
        StepCounter.getInstance().init(context).startForBackground();

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        // EXTRA_EXTRA holds the push's custom JSON. An empty value or a null parse result ends
        // handling for all three actions.
        String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
        LogUtils.d(TAG, "EXTRA_EXTRA: " + json);

        if (TextUtils.isEmpty(json)) {
            return;
        }

        PushMessage pushMessage = GsonUtils.fromJson(json, PushMessage.class);
        if (pushMessage == null) {
            return;
        }

        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String title = bundle.getString(JPushInterface.EXTRA_TITLE);
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);

            if (pushMessage.isStepNotEnoughPush()) {
                // A notification is shown only when today's steps are at or below the threshold.
                // For example, with a threshold of 200, 150 steps notifies and 201 does not.
                if (StepCounter.getInstance().getTodaySteps() <= pushMessage.getMinWalkStep()) {
                    NotificationManager notificationManager =
                            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                            .setSmallIcon(R.drawable.jpush_notification_icon)
                            .setContentTitle(title)
                            .setContentText(message)
                            .setContentIntent(AppUtils.getBringToFrontPendingIntent(context));
                    Notification notification = builder.build();
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    notification.defaults |= Notification.DEFAULT_VIBRATE;
                    notification.defaults |= Notification.DEFAULT_SOUND;

                    // Because the id 401 is fixed, a later reminder replaces an earlier one still
                    // on screen rather than stacking.
                    notificationManager.notify(401, notification);

                    // The event type is the constant label "<200" and is not derived from
                    // getMinWalkStep.
                    stepReminderShowEvent("<200").track();
                }
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

            // Every received notification refreshes the notify-message count, whatever its action.
            NotifyMessageManager.getInstance().fetchNotifyMessageCount();

            if ("NOTIFY_LOCAL_TRAINING".equals(pushMessage.getAction())) {

                // When any suppression condition holds, the local notification is removed using
                // the id parsed from the alert field. A non-numeric alert throws
                // NumberFormatException, which is not caught here.
                if (cantShowTrainingNotification(context, pushMessage.getContent())) {
                    if (!TextUtils.isEmpty(pushMessage.getAlert())) {
                        JPushInterface.removeLocalNotification(context.getApplicationContext(), Integer.parseInt(pushMessage.getAlert()));
                    }
                }

                if (!cantShowTrainingNotification(context, pushMessage.getContent())) {
                    ZhuGeIO.Event.id("训练提醒 - 展示").put("文案", pushMessage.getContent()).track();
                }
            } else if ("achieve_step_target".equals(pushMessage.getAction())) {
                stepReminderShowEvent("完成").track();
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // A logged-out user goes to the portal in a new, cleared task, and no click event is
            // tracked or route taken.
            if (!LoggedInUser.isLoggedIn()) {
                Intent intent1 = new Intent(context, PortalActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent1);
                return;
            }

            if (pushMessage.isStepNotEnoughPush()) {
                stepReminderClickEvent("<200").track();
            }

            if ("achieve_step_target".equals(pushMessage.getAction())) {
                stepReminderClickEvent("完成").track();
            }

            // With no custom target and the app not running, MainActivity starts with the original
            // extras. NEW_TASK is needed because a receiver context has no activity task.
            if (TextUtils.isEmpty(pushMessage.getCustom()) && !FitApplication.isApplicationRunning()) {
                Intent intent1 = new Intent(context, MainActivity.class);
                intent1.putExtras(intent.getExtras());
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            } else if ("NOTIFY_LOCAL_TRAINING".equals(pushMessage.getAction())) {

                ZhuGeIO.Event.id("训练提醒 - 点击").put("文案", pushMessage.getContent()).track();
                // When the app is running, it is brought forward first, and then the tab switch is
                // posted on the main thread. A non-numeric custom value is reported to the crash
                // platform instead of escaping, but the app has already been brought forward.
                if (FitApplication.isApplicationRunning()) {
                    try {
                        AppUtils.bringAppToFront(context);
                        BusUtils.mainThreadPost(new JumpToSpecifiedTabInTrainingMainFragmentEvent(Integer.valueOf(pushMessage.getCustom())));
                    } catch (NumberFormatException e) {
                        CrashPlatform.postCatchedException(e);
                    }
                } else {
                    // When the app is not running, MainActivity starts in a new, cleared task,
                    // carrying the reminder action and the raw custom string as extras.
                    Intent intent1 = new Intent(context, MainActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent1.putExtra("action", "action_remider");
                    intent1.putExtra("NOTIFY_TRAINING_TYPE", pushMessage.getCustom());
                    context.startActivity(intent1);
                }
            } else {
                if (!FitApplication.isApplicationRunning()) {
                    Intent intent1 = new Intent(context, MainActivity.class);
                    intent1.putExtras(intent.getExtras());
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                }

                AppUtils.bringAppToFront(context);
                // The wrapper overrides only startActivity, so every other context call made by
                // JumpUtils goes straight through to the receiver's context.
                if (!FitApplication.isRunningProcessActive()) {
                    // a receiver starts a screen only in a task of its own
                    JumpUtils.jump(new ContextWrapper(context) {
                        @Override
                        public void startActivity(Intent intent) {
                            super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }, pushMessage.getCustom());
                }
            }
        }
    }

    /**
     * Returns true if any suppression reason holds: the time is not the configured minute, the
     * video player is on top, notifications are off, training is already done today, the text is
     * empty, or the remaining training days are negative. Evaluation stops at the first true term,
     * so the running-task query happens only within the configured minute.
     */
    private boolean cantShowTrainingNotification(Context context, String content) {
        return !isTimeToNotify() || isPlayVideo(context)
                || !UserSettingsConfig.TrainingNoticeConfig.isNeedNotification()
                || isTrainedAtToday()
                || TextUtils.isEmpty(content)
                || LoggedInUser.getRemainTrainingDays() < 0;
    }

    /**
     * Hour and minute must match the settings exactly in the device's default time zone. For
     * example, with a 20:00 setting, a push received at 20:01 counts as out of time.
     */
    private boolean isTimeToNotify() {
        long nowTimeStamp = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nowTimeStamp);

        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        return hourOfDay == UserSettingsConfig.TrainingNoticeConfig.getNotifyHourOfDay()
                && minute == UserSettingsConfig.TrainingNoticeConfig.getNotifyMinute();
    }


    /**
     * Looks only at the top activity of the most recent task. A null or empty task list counts as
     * not playing.
     */
    private boolean isPlayVideo(Context context) {
        //检测当前页面是否在播放视频
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);

        //获取当前页面的activity;
        if (runningTaskInfo != null) {
            if (runningTaskInfo.size() > 0) {
                ComponentName componentInfo = runningTaskInfo.get(0).topActivity;
                String activityName = componentInfo.getClassName();
                return activityName.equals(VideoPlayerActivity.class.getName());
            }
        }
        return false;
    }

    /**
     * The default of zero means no training end was stored, and it is treated as not trained
     * today.
     */
    private boolean isTrainedAtToday() {
        long lastTrainingEndTimeStamp = PreferencesUtils.getExitRemovePreferences().getLong("last_training_end_timestamp", 0);
        return lastTrainingEndTimeStamp != 0 && CalendarUtils.isToday(lastTrainingEndTimeStamp);
    }

    private ZhuGeIO.Event stepReminderShowEvent(String type) {
        return typeEvent("计步每日提醒 - 展示", type);
    }

    private ZhuGeIO.Event stepReminderClickEvent(String type) {
        return typeEvent("计步每日提醒 - 点击", type);
    }

    private ZhuGeIO.Event typeEvent(String id, String type) {
        return appendType(ZhuGeIO.Event.id(id), type);
    }

    /**
     * Adds the type property only when the type is non-empty, then returns the same event so
     * callers can chain track().
     */
    private ZhuGeIO.Event appendType(ZhuGeIO.Event id, String type) {
        if (!TextUtils.isEmpty(type)) {
            id.put("类型", type);
        }
        return id;
    }

}
