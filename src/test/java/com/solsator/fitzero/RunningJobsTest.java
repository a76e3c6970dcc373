package com.solsator.fitzero;

import static com.solsator.fitzero.JobWalk.click;
import static com.solsator.fitzero.JobWalk.findText;
import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.shows;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.component.running.helper.RunningService;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.service.MyJobService;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.activity.SplashActivity;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.CreateFeedActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.post_finish.PostFeedAndShareActivity;
import com.solsator.fitzero.ui.module.main.profile.data_center.DataCenterActivity;
import com.solsator.fitzero.ui.module.main.profile.data_center.training_record.TrainingRecordActivity;
import com.solsator.fitzero.ui.module.main.training.running.activity.DistanceRunActivity;
import com.solsator.fitzero.ui.module.main.training.running.activity.FreeRunActivity;
import com.solsator.fitzero.ui.module.main.training.running.activity.RunningSimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.training.running.activity.OfflineCityListActivity;
import com.solsator.fitzero.ui.module.main.training.step.PacerActivity;
import com.solsator.fitzero.ui.module.main.training.step.StepsGoalActivity;
import com.solsator.fitzero.ui.module.main.training.step.StepsHistoryActivity;
import com.solsator.fitzero.ui.module.web.common.CommonWebViewActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The running jobs of a signed-in seed user against the replacement server, from the training
 * tab's running page (户外跑步), with the phone's part (its GPS fixes, step detector and the system
 * running the app's services and jobs): a free run saved, counted in the page's total, punched,
 * posted and opened from its feed, and in the data center's running history; a run too short to
 * save; goals set with the goal picker; the running settings' voice switch and help page; the steps
 * counted, on the Pacer and in the step history; and a run whose app was swiped away taken up again
 * by the restart. Its own sandbox keeps the app's network and running singletons from other tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.runjobs", shadows = JobWalk.ServiceBinds.class)
public class RunningJobsTest {

    private Application mApp;

    @BeforeClass
    public static void startServer() throws Exception {
        JobWalk.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobWalk.stopServer();
    }

    @Before
    public void phone() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        JobWalk.phone();
        JobWalk.answerServiceBinds();
        // the user has allowed the app its location
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void settled() throws Exception {
        // the main thread runs what it has due, as a phone goes on: the click guard (a static of the
        // process that the next test's screens share) is let go
        JobWalk.settle();
    }

    @Test
    public void aFreeRunIsSavedCountedPunchedPostedAndInTheHistory() throws Exception {
        JobWalk.signIn("13800000001", "fitzero1");
        Activity main = runningPage().get();
        final Activity run = startRun(main, 7).get();
        run.findViewById(R.id.iv_pause).performClick();
        JobWalk.live(1000);
        run.findViewById(R.id.iv_stop).performClick();
        JobWalk.live(1000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final Activity result = open(SimpleFragmentActivity.class, run);
        waitFor(() -> result.findViewById(R.id.tv_upload_or_punch) != null);
        result.findViewById(R.id.tv_upload_or_punch).performClick();

        waitFor(() -> RepositoryFactory.getRunningRepo().getRunningHistoryData(1, 0).toBlocking().single()
                .getData().getTotalDistance() > 0.1f);
        TextView total = main.findViewById(R.id.tv_value);
        waitFor(() -> !"0.00".contentEquals(total.getText()));
        String km = total.getText().toString();

        // the run's punch: the result counts the user's punched days, this one the first
        TextView punch = result.findViewById(R.id.tv_upload_or_punch);
        waitFor(() -> "打卡".contentEquals(punch.getText()));
        punch.performClick();
        waitFor(() -> mApp.getString(R.string.format_punch_days, 1)
                .contentEquals(((TextView) result.findViewById(R.id.tv_punch_count)).getText()));

        // posted, then opened from its card in the timeline: the run's detail
        result.findViewById(R.id.tv_post).performClick();
        Activity post = open(CreateFeedActivity.class, result);
        ((EditText) post.findViewById(R.id.et_text_post)).setText("River loop");
        JobWalk.settle(); // a later tap, as a user makes it: the click guard lets one tap through per main-loop turn
        post.findViewById(R.id.tv_title_finish).performClick();
        Activity sent = open(PostFeedAndShareActivity.class, post);
        waitFor(() -> shadowOf(sent).getResultCode() == Activity.RESULT_OK);
        sent.findViewById(R.id.tv_upload_finish).performClick();
        main.findViewById(R.id.main_tab_discovery).performClick();
        click(main, "动态");
        waitFor(() -> findText(main.getWindow().getDecorView(), "River loop") != null);
        View card = findText(main.getWindow().getDecorView(), "River loop");
        while (card.findViewById(R.id.iv_running_trace_img) == null) {
            card = (View) card.getParent();
        }
        // the card counts the poster's punched days, as the post screen did
        assertEquals(mApp.getString(R.string.format_timeline_card_punch_count, "1"),
                ((TextView) card.findViewById(R.id.tv_running_punch_count)).getText().toString());
        card.findViewById(R.id.iv_running_trace_img).performClick();
        Activity detail = open(SimpleFragmentActivity.class, main);
        waitFor(() -> (km + "km").contentEquals(((TextView) detail.findViewById(R.id.tv_distance)).getText()));

        // the data center's running history
        main.findViewById(R.id.main_tab_profile).performClick();
        waitFor(() -> main.findViewById(R.id.group_data_center) != null);
        JobWalk.settle();
        main.findViewById(R.id.group_data_center).performClick();
        Activity center = open(DataCenterActivity.class, main);
        String shown = mApp.getString(R.string.text_running_km, Float.parseFloat(km));
        waitFor(() -> shows(center.findViewById(R.id.hdt_running_record), shown));
        center.findViewById(R.id.hdt_running_record).performClick();
        Activity history = open(TrainingRecordActivity.class, center);
        waitFor(() -> shown.contentEquals(((TextView) history.findViewById(R.id.tv_current_desc)).getText()));
    }

    @Test
    public void aRunTooShortIsNotSaved() throws Exception {
        JobWalk.signIn("13800000004", "fitzero4");
        Activity run = startRun(runningPage().get(), 0).get();
        run.findViewById(R.id.iv_pause).performClick();
        JobWalk.live(1000);
        run.findViewById(R.id.iv_stop).performClick();
        JobWalk.live(1000);
        AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(findText(asked.getWindow().getDecorView(), mApp.getString(R.string.running_distance_is_too_short)) != null);
        asked.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(run::isFinishing);
        JobWalk.live(3000);
        assertEquals(0f, RepositoryFactory.getRunningRepo().getRunningHistoryData(1, 0).toBlocking().single()
                .getData().getTotalDistance(), 0f);
    }

    @Test
    public void aTimeAndADistanceRunAreSetWithTheGoalPicker() throws Exception {
        JobWalk.signIn("13800000004", "fitzero4");
        Activity main = runningPage().get();
        // a time run of custom hours and minutes: 0 h moves the minutes from 0 to 5
        main.findViewById(R.id.btn_set_goal).performClick();
        android.app.AlertDialog goal = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        pick(goal, "时长跑");
        pick(goal, "0" + mApp.getString(R.string.hour));
        assertEquals("5 " + mApp.getString(R.string.minute) + " 本次目标时长", goalShown(main));
        // a distance run of custom kilometres, started with its goal
        main.findViewById(R.id.btn_set_goal).performClick();
        pick(goal, "距离跑");
        pick(goal, "5");
        String km = "5.0 " + mApp.getString(R.string.kilometre);
        assertEquals(km + " 本次目标距离", goalShown(main));
        main.findViewById(R.id.btn_start).performClick();
        Activity run = open(DistanceRunActivity.class, main);
        assertEquals(mApp.getString(R.string.format_target, km), ((TextView) run.findViewById(R.id.tv_progressbar_des)).getText().toString());
    }

    @Test
    public void theRunningSettingsKeepTheVoiceSwitchAndOpenTheHelpPage() throws Exception {
        JobWalk.signIn("13800000002", "fitzero2");
        Activity main = runningPage().get();
        main.findViewById(R.id.iv_running_setting).performClick();
        Activity settings = open(RunningSimpleFragmentActivity.class, main);
        // keeping the run in the background: the help page, on a phone that is no special ROM
        JobWalk.settle();
        settings.findViewById(R.id.tv_prevent_killed_setting).performClick();
        open(CommonWebViewActivity.class, settings);
        // the offline maps' city list, whenever AMap's check of the downloaded maps ends
        JobWalk.settle();
        settings.findViewById(R.id.tv_offline_map).performClick();
        Activity maps = open(RunningSimpleFragmentActivity.class, settings);
        JobWalk.settle();
        maps.findViewById(R.id.action_text_1).performClick();
        Activity cities = open(OfflineCityListActivity.class, maps);
        waitFor(() -> findText(cities.getWindow().getDecorView(), "热门城市和直辖市") != null);
        // the voice switch, as the settings show it when opened again
        boolean speak = ((CheckBox) settings.findViewById(R.id.cb_tts)).isChecked();
        settings.findViewById(R.id.cb_tts).performClick();
        settings.onBackPressed();
        main.findViewById(R.id.iv_running_setting).performClick();
        assertEquals(!speak, ((CheckBox) open(RunningSimpleFragmentActivity.class, main).findViewById(R.id.cb_tts)).isChecked());
    }

    @Test
    public void stepsAreCountedShownAndInTheHistory() throws Exception {
        JobWalk.signIn("13800000002", "fitzero2");
        // the phone boots: the app counts steps in the background
        mApp.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(mApp.getPackageName()));
        JobWalk.live(1000);
        JobWalk.steps(1000);
        JobWalk.live(6000);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_training).performClick();
        waitFor(() -> main.findViewById(R.id.ftv_step_count) != null
                && "1000".contentEquals(((TextView) main.findViewById(R.id.ftv_step_count)).getText()));
        // the day's steps (Pacer): 0.6 km, 30 kcal
        main.findViewById(R.id.ll_step_layout).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ActivityController<PacerActivity> pacerScreen = Robolectric.buildActivity(PacerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Activity pacer = pacerScreen.get();
        waitFor(() -> "1000".contentEquals(((TextView) pacer.findViewById(R.id.rise_number_step_count)).getText()));
        assertEquals("0.6 30", ((TextView) pacer.findViewById(R.id.tv_distance)).getText() + " "
                + ((TextView) pacer.findViewById(R.id.tv_calories)).getText());
        // a new goal saved on the goal screen that the Pacer opens: back on the Pacer, that goal
        pacer.findViewById(R.id.tv_target).performClick();
        Activity goal = open(StepsGoalActivity.class, pacer);
        pacerScreen.pause().stop();
        waitFor(() -> findText(goal.getWindow().getDecorView(), "10000") != null);
        JobWalk.dragToMiddle(findText(goal.getWindow().getDecorView(), "10000"));
        String chosen = ((TextView) goal.findViewById(R.id.tv_current_goal)).getText().toString();
        goal.findViewById(R.id.action_text_1).performClick();
        waitFor(goal::isFinishing);
        pacerScreen.restart().resume();
        waitFor(() -> mApp.getString(R.string.format_pacer_target, chosen).contentEquals(((TextView) pacer.findViewById(R.id.tv_target)).getText()));
        // synced: the data center's step history has the same figures
        main.findViewById(R.id.main_tab_profile).performClick();
        waitFor(() -> main.findViewById(R.id.group_data_center) != null);
        JobWalk.settle();
        main.findViewById(R.id.group_data_center).performClick();
        Activity center = open(DataCenterActivity.class, main);
        JobWalk.settle();
        center.findViewById(R.id.hdt_walk_record).performClick();
        Activity history = open(StepsHistoryActivity.class, center);
        waitFor(() -> "1000".contentEquals(((TextView) history.findViewById(R.id.tv_steps_of_day)).getText()));
        assertEquals("0.60 30", ((TextView) history.findViewById(R.id.tv_distance)).getText() + " "
                + ((TextView) history.findViewById(R.id.tv_calories)).getText());
    }

    @Test
    public void aRunWhoseAppWasSwipedAwayIsTakenUpAgain() throws Exception {
        JobWalk.signIn("13800000003", "fitzero3");
        ActivityController<MainActivity> main = runningPage();
        ActivityController<FreeRunActivity> run = startRun(main.get(), 7);
        String distance = distance(run.get());
        JobWalk.live(12000);

        // the user swipes the app away from the recent apps: its task's screens end, its services hear it
        run.pause().stop().destroy();
        main.destroy();
        JobWalk.removeTask(main.get().getIntent());

        // the app's watch (a periodic job) finds the run unfinished and restarts the app
        for (int minute = 0; minute < 16 && shadowOf(mApp).peekNextStartedActivity() == null; minute++) {
            JobWalk.idle(60000);
            JobWalk.live(200);
        }
        Intent restart = shadowOf(mApp).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        JobWalk.live(4000);
        Activity resumed = open(FreeRunActivity.class, splash);
        JobWalk.live(3000);
        // from the distance it had when last kept (every 10 s)
        float kept = Float.parseFloat(distance(resumed));
        assertTrue("the run goes on from " + kept, kept >= 0.1f && kept <= Float.parseFloat(distance));
        // and keeps that distance for a further restart, though no new fix has come
        JobWalk.live(1000);
        assertTrue(PreferencesUtils.getRunningPreference().getFloat(RunningService.EXTRA_DISTANCE, 0f) >= 0.1f);
    }

    @Test
    public void theWatchJobIsDoneOnlyWhenItsRestartLookupEnds() throws Exception {
        // the system runs the app's watch: the job holds on while the lookup runs off the main thread
        MyJobService watch = Robolectric.buildService(MyJobService.class).create().get();
        assertTrue(watch.onStartJob(null));
        waitFor(() -> shadowOf(watch).getIsJobFinished());
    }

    /** The main screen's training tab, on its running page (户外跑步), as a user opens it. */
    private static ActivityController<MainActivity> runningPage() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.main_tab_training).performClick();
        click(main.get(), "户外跑步");
        return main;
    }

    /** Starts a free run from the running page and jogs, the phone fixing a place 33 m on every 6 s. */
    private ActivityController<FreeRunActivity> startRun(Activity main, int fixes) throws Exception {
        waitFor(() -> main.findViewById(R.id.btn_start) != null);
        main.findViewById(R.id.btn_start).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ActivityController<FreeRunActivity> run = Robolectric.buildActivity(FreeRunActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        JobWalk.live(5000);
        for (int i = 0; i < fixes; i++) {
            JobWalk.fix(39.9010 + i * 0.0003, 116.4);
            JobWalk.steps(16);
            JobWalk.live(6000);
        }
        waitFor(() -> fixes == 0 || Float.parseFloat(distance(run.get())) >= 0.1f);
        return run;
    }

    /** A wheel's row dragged to its middle: the row picked, then the goal picker's confirm. */
    private static void pick(android.app.AlertDialog goal, String row) throws Exception {
        JobWalk.idle(1000); // the wheels come to rest
        waitFor(() -> findText(goal.getWindow().getDecorView(), row) != null && findText(goal.getWindow().getDecorView(), row).getHeight() > 0);
        JobWalk.dragToMiddle(findText(goal.getWindow().getDecorView(), row));
        goal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The goal (or total) on the running page: value, unit and what it is. */
    private static String goalShown(Activity main) {
        return ((TextView) main.findViewById(R.id.tv_value)).getText() + " " + ((TextView) main.findViewById(R.id.tv_unit)).getText()
                + " " + ((TextView) main.findViewById(R.id.tv_desc)).getText();
    }

    private static String distance(Activity run) {
        return ((TextView) run.findViewById(R.id.title_changed).findViewById(R.id.tv_first)).getText().toString();
    }
}
