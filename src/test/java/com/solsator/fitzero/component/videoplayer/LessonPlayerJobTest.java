package com.solsator.fitzero.component.videoplayer;

import static com.solsator.fitzero.JobWalk.asked;
import static com.solsator.fitzero.JobWalk.click;
import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.shows;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solsator.fitzero.JobWalk;
import com.solsator.fitzero.R;
import com.solsator.fitzero.ScreensOpenTest;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.training.activity.LanscapeSlomoActionActivity;
import com.solsator.fitzero.ui.training.activity.SlomoActionActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * A lesson's players, for a seed user against the replacement server, from a lesson of the
 * free-training page: started, the lesson's player paused (the phone's back key) names the action
 * playing, and "结束训练" closes it; an action tapped on the page opens its slow motion, which goes on
 * to the lesson's next action and expands to the landscape one at that action. The player's video view holds a Surface and the media player plays its
 * (placeholder) media, as on a device. Its own sandbox keeps the app's network and download
 * singletons from other tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.player",
        shadows = {ScreensOpenTest.SurfaceViewWithSurface.class, ScreensOpenTest.VideoViewWithSurface.class})
public class LessonPlayerJobTest {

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
        JobWalk.answerServiceBinds();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** An enrolled lesson of the free-training page, tapped on the main screen's training tab: its page. */
    private static Activity lesson(String name) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_training).performClick();
        click(main, "自由训练");
        click(main, name);
        return open(SimpleFragmentActivity.class, main);
    }

    @Test
    public void aLessonPausedInThePlayerNamesItsActionAndIsLeft() throws Exception {
        final Activity detail = lesson("Leg strength");
        // start, once the lesson's script is checked; on mobile data the app asks before it downloads the videos
        waitFor(() -> asked() != null || detail.findViewById(R.id.fl_start_root).isShown() && !detail.findViewById(R.id.fl_start_root).performClick());
        asked().findViewById(android.R.id.button1).performClick();
        final VideoPlayerActivity player = open(VideoPlayerActivity.class, detail);
        JobWalk.idle(3000);

        player.onBackPressed();
        waitFor(() -> shows(player.findViewById(R.id.tv_current_action_name), "Squat"));
        player.findViewById(R.id.btn_exit_training).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void aLessonsActionGoesOnToTheNextInTheSlowMotionAndExpands() throws Exception {
        final Activity detail = lesson("Core basics");
        click(detail, "Plank");
        SlomoActionActivity slomo = open(SlomoActionActivity.class, detail);
        waitFor(() -> shows(slomo.findViewById(R.id.tv_action_name), "Plank"));
        slomo.findViewById(R.id.iv_next_action).performClick();
        waitFor(() -> shows(slomo.findViewById(R.id.tv_action_name), "Crunch"));
        slomo.findViewById(R.id.iv_expand).performClick();
        LanscapeSlomoActionActivity expanded = open(LanscapeSlomoActionActivity.class, slomo);
        waitFor(() -> shows(expanded.findViewById(R.id.tv_action_name), "Crunch"));
    }
}
