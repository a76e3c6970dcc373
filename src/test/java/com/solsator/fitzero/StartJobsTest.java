package com.solsator.fitzero;

import static com.solsator.fitzero.JobWalk.click;
import static com.solsator.fitzero.JobWalk.findText;
import static com.solsator.fitzero.JobWalk.idle;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solsator.fitzero.data.bean.model.AroundUser;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.service.LocationService;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.activity.SplashActivity;
import com.solsator.fitzero.ui.activity.WelcomeActivity;
import com.solsator.fitzero.ui.helper.LaunchState;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.module.main.training.running.activity.FreeRunActivity;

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

import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's start for a signed-in seed user against the replacement server: the server's splash
 * shows on the start after the one that fetched it, a push opened while the app is in the
 * background opens the feed that it links to, and a run's GPS fix stored by the main screen of the
 * app's next start. Its own sandbox keeps the app's network singletons, built against this test's
 * server, from other tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.appstart")
public class StartJobsTest {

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
    public void signIn() throws Exception {
        JobWalk.signIn("13800000001", "fitzero1");
        // a push starts the step counter, whose service answers its bind as on Android
        JobWalk.answerServiceBinds();
        mApp = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theServersSplashShowsOnTheSecondStart() throws Exception {
        // the first start's main screen fetches the splash, the second start shows it
        ActivityController<?> first = Robolectric.buildActivity(WelcomeActivity.class).setup();
        ActivityController<?> main = Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup();
        waitFor(() -> LaunchState.getInstance(mApp).getSplashInfo() != null);
        ActivityController<?> second = Robolectric.buildActivity(WelcomeActivity.class).setup();
        ActivityController<?> splash = Robolectric.buildActivity(SplashActivity.class, next(SplashActivity.class)).setup();
        assertTrue(splash.get().findViewById(R.id.iv_splash_ad).hasOnClickListeners());
        idle(6000);
        next(MainActivity.class);
        // the screens go, as the app's do when it is left
        for (ActivityController<?> screen : Arrays.asList(first, main, second, splash)) {
            screen.pause().stop().destroy();
        }
    }

    /** The screen that the app started last, which must be of the given type. */
    private Intent next(Class<? extends Activity> type) throws Exception {
        waitFor(() -> shadowOf(mApp).peekNextStartedActivity() != null);
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aPushOpensItsFeedInTheBackgroundAndARunsGoalOnAColdStart() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        mApp.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(mApp.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"custom\":\"solsator://feed_detail?feed_uid=1\"}"));
        ActivityController<?>[] feed = new ActivityController<?>[1];
        waitFor(() -> {
            Intent started;
            while ((started = shadowOf(mApp).getNextStartedActivity()) != null) {
                if (FeedDetailActivity.class.getName().equals(started.getComponent().getClassName())) {
                    feed[0] = Robolectric.buildActivity(FeedDetailActivity.class, started).setup();
                    waitFor(() -> findText(feed[0].get().getWindow().getDecorView(), "Leg day done. #30-day squat challenge#") != null);
                    return true;
                }
            }
            return false;
        });
        // the app swiped away, a running link's push opens a new main screen on its running page with the link's goal
        feed[0].pause().stop().destroy();
        main.destroy();
        mApp.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(mApp.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"custom\":\"solsator://run_distance?distance=5\"}"));
        View goal = Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup().get().findViewById(R.id.rl_running_goal);
        JobWalk.live(3000); // the page's total comes from the server meanwhile
        assertEquals("5.0 km 本次目标距离", ((TextView) goal.findViewById(R.id.tv_value)).getText() + " "
                + ((TextView) goal.findViewById(R.id.tv_unit)).getText() + " " + ((TextView) goal.findViewById(R.id.tv_desc)).getText());
    }

    @Test
    public void aRunsFixIsStoredByTheNextStartsMainScreen() throws Exception {
        // YogaYan, whose place the server doesn't know, so it finds no users near her
        JobWalk.signIn("13800000004", "fitzero4");
        JobWalk.phone();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // her first main screen sends no place: location is not allowed yet, and AMap's client
        // answers LocationService with its error, upon which the service ends
        waitFor(() -> {
            JobWalk.runServices();
            return ((ActivityManager) mApp.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(9).stream()
                    .noneMatch(running -> running.service.getClassName().equals(LocationService.class.getName()));
        });
        assertTrue(aroundUsers().isEmpty());
        // she starts a run on the training tab's running page, allowing location when it asks;
        // the GPS fixes her in Hangzhou, and the run's AMap client hears it
        main.get().findViewById(R.id.main_tab_training).performClick();
        click(main.get(), "户外跑步");
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        main.get().findViewById(R.id.btn_start).performClick();
        ActivityController<?> run = Robolectric.buildActivity(FreeRunActivity.class, next(FreeRunActivity.class)).setup();
        JobWalk.live(6000);
        JobWalk.fix(30.2741, 120.1551);
        JobWalk.live(3000);
        // she swipes the app away and starts it again: the new main screen's LocationService gets
        // AMap's last fix (under 30 s old) and sends it
        run.pause().stop().destroy();
        main.pause().stop().destroy();
        JobWalk.removeTask(main.get().getIntent());
        ActivityController<?> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        ActivityController<?> splash = Robolectric.buildActivity(SplashActivity.class, next(SplashActivity.class)).setup();
        JobWalk.live(4000);
        ActivityController<?> again = Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup();
        waitFor(() -> {
            JobWalk.runServices();
            return !aroundUsers().isEmpty();
        });
        // the server's own answer from the stored place: RunnerMia in Shanghai, about 160 km away, is the nearest
        assertEquals("RunnerMia", aroundUsers().get(0).getUserName());
        assertEquals(160, aroundUsers().get(0).getDistance(), 10);
        // the service, stopped once the place is sent, and the screens go
        JobWalk.runServices();
        for (ActivityController<?> screen : Arrays.asList(welcome, splash, again)) {
            screen.pause().stop().destroy();
        }
    }

    private static List<AroundUser> aroundUsers() {
        return RepositoryFactory.getUserRepo().aroundUsers().toBlocking().single().getData();
    }
}
