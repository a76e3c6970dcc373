package com.solsator.fitzero;

import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.solsator.fitzero.data.bean.model.PacerData;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.activity.SplashActivity;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.training.running.activity.FreeRunActivity;
import com.solsator.fitzero.ui.module.main.training.running.fragment.StartRunningFragment;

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

import java.util.Locale;

/**
 * The running jobs of a signed-in seed user against the replacement server, with the phone's part
 * (its GPS fixes, step detector and the system running the app's services and jobs): a free run
 * saved to the server, counted in the running page's total and punched, the steps counted and synced, and a
 * run whose app was swiped away taken up again by the restart. Its own sandbox keeps the app's
 * network and running singletons from other tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.runjobs", shadows = JobWalk.ServiceBinds.class)
public class RunningJobsTest {

    private Application mApp;
    private Activity mHost;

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
        mHost = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aFreeRunIsSavedCountedInTheTotalAndPunched() throws Exception {
        JobWalk.signIn("13800000001", "fitzero1");
        Activity main = open(MainActivity.class, start(mHost));
        final Activity run = startRun(main).get();
        run.findViewById(R.id.iv_pause).performClick();
        live(1000);
        run.findViewById(R.id.iv_stop).performClick();
        live(1000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final Activity result = open(SimpleFragmentActivity.class, run);
        waitFor(() -> result.findViewById(R.id.tv_upload_or_punch) != null);
        result.findViewById(R.id.tv_upload_or_punch).performClick();

        waitFor(() -> RepositoryFactory.getRunningRepo().getRunningHistoryData(1, 0).toBlocking().single()
                .getData().getTotalDistance() > 0.1f);
        float total = RepositoryFactory.getRunningRepo().getRunningHistoryData(1, 0).toBlocking().single()
                .getData().getTotalDistance();
        waitFor(() -> ((TextView) main.findViewById(R.id.tv_value)).getText().toString()
                .equals(String.format(Locale.getDefault(), "%.2f", total)));

        // the run's punch: the result counts the user's punched days, this one the first
        TextView punch = result.findViewById(R.id.tv_upload_or_punch);
        waitFor(() -> "打卡".contentEquals(punch.getText()));
        punch.performClick();
        waitFor(() -> mApp.getString(R.string.format_punch_days, 1)
                .contentEquals(((TextView) result.findViewById(R.id.tv_punch_count)).getText()));
    }

    @Test
    public void stepsAreCountedShownAndSynced() throws Exception {
        JobWalk.signIn("13800000002", "fitzero2");
        // the phone boots: the app counts steps in the background
        mApp.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(mApp.getPackageName()));
        live(1000);
        JobWalk.steps(120);
        live(6000);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.ftv_step_count) != null
                && "120".contentEquals(((TextView) main.findViewById(R.id.ftv_step_count)).getText()));
        PacerData.HistoryEntity today = RepositoryFactory.getRunningRepo().getPacerData(0).toBlocking().single()
                .getData().getHistory().get(0);
        assertEquals(120, today.getStep());
        // the history's figures are the day's screen's: 0.03 kcal a step
        assertEquals(3f, today.getCalories(), 0f);
    }

    @Test
    public void aRunWhoseAppWasSwipedAwayIsTakenUpAgain() throws Exception {
        JobWalk.signIn("13800000003", "fitzero3");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(start(mHost)).getNextStartedActivity()).setup();
        ActivityController<FreeRunActivity> run = startRun(main.get());
        String distance = distance(run.get());
        live(12000);

        // the user swipes the app away from the recent apps: its task's screens end, its services hear it
        run.pause().stop().destroy();
        main.destroy();
        JobWalk.removeTask(main.get().getIntent());

        // the app's watch (a periodic job) finds the run unfinished and restarts the app
        for (int minute = 0; minute < 16 && shadowOf(mApp).peekNextStartedActivity() == null; minute++) {
            JobWalk.idle(60000);
            live(200);
        }
        Intent restart = shadowOf(mApp).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        live(4000);
        Activity resumed = open(FreeRunActivity.class, splash);
        live(3000);
        // from the distance it had when last kept (every 10 s)
        float kept = Float.parseFloat(distance(resumed));
        assertTrue("the run goes on from " + kept, kept >= 0.1f && kept <= Float.parseFloat(distance));
    }

    /** The running page, as the app opens it. */
    private static Activity start(Activity from) {
        StartRunningFragment.show(from);
        return from;
    }

    /** Starts a free run from the running page and runs 200 m at a jog, the phone fixing a place every 6 s. */
    private ActivityController<FreeRunActivity> startRun(Activity main) throws Exception {
        waitFor(() -> main.findViewById(R.id.btn_start) != null);
        main.findViewById(R.id.btn_start).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ActivityController<FreeRunActivity> run = Robolectric.buildActivity(FreeRunActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        live(5000);
        for (int i = 0; i < 7; i++) {
            JobWalk.fix(39.9010 + i * 0.0003, 116.4);
            JobWalk.steps(16);
            live(6000);
        }
        waitFor(() -> Float.parseFloat(distance(run.get())) >= 0.1f);
        return run;
    }

    private static String distance(Activity run) {
        return ((TextView) run.findViewById(R.id.title_changed).findViewById(R.id.tv_first)).getText().toString();
    }

    /** The app's clock goes on for the given time while the system runs its services and jobs. */
    private static void live(long millis) throws Exception {
        for (long done = 0; done < millis; done += 100) {
            JobWalk.runServices();
            JobWalk.settle();
        }
    }
}
