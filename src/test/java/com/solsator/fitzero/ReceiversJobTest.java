/*
 * Exercises the app's alarm and notification handling under Robolectric, with a test server
 * started once for the class and a fresh sign-in before each test. Each test builds MainActivity,
 * lets JobWalk run the services and main-thread work that the screens start, and then reads the
 * results from the shadow AlarmManager and NotificationManager. Pending intents taken from these
 * shadows are sent by hand, in the way the system would fire them. Activities started by those
 * intents are only recorded by the shadow application, so the tests build them themselves from the
 * recorded Intent.
 */
package com.solsator.fitzero;

import static com.solsator.fitzero.JobWalk.next;
import static com.solsator.fitzero.JobWalk.settle;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.activity.SplashActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * What the app does on the system's calls, for a signed-in seed user against the replacement
 * server: the training reminder's alarm, set when the main screen shows, puts up its notification,
 * which opens the training tab; the settings' training alerts aim it at the time chosen there and
 * switch it off; the step counter's notification brings the app to the front. Its own sandbox keeps
 * the app's network and step-counter singletons from other tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.receivers", shadows = JobWalk.ServiceBinds.class)
public class ReceiversJobTest {

    private Application mApp;
    /**
     * Taken from mApp so that shadowOf sees exactly the notifications the app posts through it.
     */
    private NotificationManager mNotifications;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server for the whole class; JUnit requires @BeforeClass methods to be static.
        JobWalk.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobWalk.stopServer();
    }

    @Before
    public void signIn() throws Exception {
        // The sign-in comes first so that every MainActivity built afterwards opens as a signed-in
        // user.
        JobWalk.signIn("13800000001", "fitzero1");
        JobWalk.answerServiceBinds();
        mApp = RuntimeEnvironment.getApplication();
        mNotifications = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void theReminderAlarmsNotificationOpensTheTrainingTab() throws Exception {
        // setup() takes the screen through create, start and resume, and showing the screen is
        // what sets the reminder alarm.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the services the screen started, so the alarm is scheduled before the shadow is
        // queried.
        JobWalk.runServices();
        // getNextScheduledAlarm removes the alarm from the shadow's queue, which is why the alarm
        // is kept in a local.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        // The trigger time is read in the default time zone, as the app's Calendar would set it.
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals("the default reminder time", 20, at.get(Calendar.HOUR_OF_DAY));
        // The alarm must lie ahead of now, so today's 20:00 counts only if it has not passed yet.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());

        // the alarm goes off, the user taps the reminder
        alarm.operation.send();
        // The reminder's receiver runs on the main looper, so it has to be settled before the
        // notifications are read.
        settle();
        assertEquals(1, shadowOf(mNotifications).getAllNotifications().size());
        Notification reminder = shadowOf(mNotifications).getAllNotifications().get(0);
        assertEquals(mApp.getString(R.string.notify_training_text), shadowOf(reminder).getContentText());
        // Sending the content intent only records the start on the shadow application; the
        // activity itself is built from the recorded Intent below.
        reminder.contentIntent.send();
        Intent opened = shadowOf(mApp).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // Building the screen with the opened Intent passes on its extras, which select the
        // training tab.
        Activity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        assertTrue(((RadioButton) main.findViewById(R.id.main_tab_training)).isChecked());
        assertEquals(0, shadowOf(mNotifications).getAllNotifications().size());
    }

    @Test
    public void theReminderSettingsAimTheAlarmAndSwitchItOff() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JobWalk.runServices();
        // The settings entry sits on the profile tab, which fills in later, so the test polls for
        // the container instead of finding it at once.
        main.findViewById(R.id.main_tab_profile).performClick();
        waitFor(() -> main.findViewById(R.id.ll_my_settings_container) != null);
        main.findViewById(R.id.ll_my_settings_container).performClick();
        // next gives the screen that the previous screen started.
        Activity settings = next(main);
        settings.findViewById(R.id.ll_punch_alert).performClick();
        Activity alerts = next(settings);

        // 21:30 chosen: once the server keeps it, the alarm is aimed at it
        alerts.findViewById(R.id.ll_time_container).performClick();
        // The latest dialog is the time picker that the click on the time row opened.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(21, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE));
        Calendar at = Calendar.getInstance();
        // Services are rerun on every poll because the alarm is re-aimed only after the server
        // keeps the time. peek leaves the alarm queued for the getNextScheduledAlarm that follows.
        waitFor(() -> {
            JobWalk.runServices();
            at.setTimeInMillis(alarms.peekNextScheduledAlarm().triggerAtTime);
            return at.get(Calendar.HOUR_OF_DAY) == 21 && at.get(Calendar.MINUTE) == 30;
        });

        // switched off: the alarm goes off with no reminder
        alerts.findViewById(R.id.cb_accept_punch_alert).performClick();
        // Firing the alarm by hand shows that the receiver still runs once the alerts are switched
        // off.
        alarms.getNextScheduledAlarm().operation.send();
        settle();
        // Every posted notification is checked, because a step-counter notification may also be
        // present; only the reminder's text must be missing.
        for (Notification shown : shadowOf(mNotifications).getAllNotifications()) {
            assertNotEquals(mApp.getString(R.string.notify_training_text), shadowOf(shown).getContentText());
        }
    }

    @Test
    public void theStepCountersNotificationBringsTheAppToTheFront() throws Exception {
        // the phone boots: the app counts steps in the background, with no notification
        mApp.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(mApp.getPackageName()));
        // The receiver runs first, then the services it starts, then their posts to the main
        // thread.
        settle();
        JobWalk.runServices();
        settle();
        // the settings' training alerts: "step counter in the notifications", switched off and on again
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_profile).performClick();
        waitFor(() -> main.findViewById(R.id.ll_my_settings_container) != null);
        main.findViewById(R.id.ll_my_settings_container).performClick();
        Activity settings = next(main);
        settings.findViewById(R.id.ll_punch_alert).performClick();
        CheckBox shown = next(settings).findViewById(R.id.cb_sc_notification);
        // Two clicks switch the option off and on again, so the counter's notification is posted
        // anew.
        shown.performClick();
        shown.performClick();
        waitFor(() -> shadowOf(mNotifications).getAllNotifications().size() == 1);

        shadowOf(mNotifications).getAllNotifications().get(0).contentIntent.send();
        waitFor(() -> shadowOf(mApp).peekNextStartedActivity() != null);
        Intent front = shadowOf(mApp).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), front.getComponent().getClassName());
        // A launcher-style Intent with NEW_TASK brings the existing task to the front. The mask
        // allows other flags besides this one.
        assertTrue(front.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, front.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
