package com.solsator.fitzero.ui.module.main.training.training_result;

import static com.solsator.fitzero.JobWalk.asked;
import static com.solsator.fitzero.JobWalk.click;
import static com.solsator.fitzero.JobWalk.idle;
import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.solsator.fitzero.JobWalk;
import com.solsator.fitzero.R;
import com.solsator.fitzero.ScreensOpenTest;
import com.solsator.fitzero.component.videoplayer.VideoPlayerActivity;
import com.solsator.fitzero.data.bean.model.TrainingTimelineNode;
import com.solsator.fitzero.data.bean.vo.CustomPunchVO;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.profile.badge.detail.BadgeDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The punch after a lesson for a seed user against the replacement server: a lesson of the
 * free-training page plays to its end, its result offers the day's punch, the punch is stored on
 * the server; back on the main screen, the card of the badge that the lesson won ("First
 * training") tells the day it was won, today, and the training tab shows the lesson's calories as
 * the week's. The player's video
 * view holds a Surface and the media player plays its (placeholder) media, as on a device. Its own
 * sandbox keeps the app's network and download singletons from other tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.punch",
        shadows = {ScreensOpenTest.SurfaceViewWithSurface.class, ScreensOpenTest.VideoViewWithSurface.class})
public class LessonPunchJobTest {

    @Before
    public void signIn() throws Exception {
        JobWalk.startServer();
        JobWalk.signIn("13800000001", "fitzero1");
        JobWalk.answerServiceBinds();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void stopServer() {
        JobWalk.stopServer();
    }

    @Test
    public void aLessonDoneIsPunchedAndTheTabShowsItsCalories() throws Exception {
        final ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = mainScreen.get();
        // an enrolled lesson of the free-training page
        click(main, "Core basics");
        final Activity detail = open(SimpleFragmentActivity.class, main);
        mainScreen.pause().stop();
        // start, once the lesson's script is checked; on mobile data the app asks before it downloads the videos
        waitFor(() -> asked() != null || !detail.findViewById(R.id.fl_start_root).performClick());
        asked().findViewById(android.R.id.button1).performClick();

        // the player plays the lesson to its end, then the result uploads it
        final VideoPlayerActivity player = open(VideoPlayerActivity.class, detail);
        for (int second = 0; second < 600 && shadowOf(player).peekNextStartedActivity() == null; second++) {
            idle(1000);
        }
        final Activity result = open(LessonTrainingResultActivity.class, player);
        int calories = ((CustomPunchVO) result.getIntent().getSerializableExtra("lesson_training_result")).getTrainingCalories();
        final TextView punch = (TextView) result.findViewById(R.id.tv_upload_or_punch);
        waitFor(() -> punch.isShown() && result.getString(R.string.punch).contentEquals(punch.getText()));
        punch.performClick();

        waitFor(() -> {
            List<TrainingTimelineNode> days = RepositoryFactory.getUserRepo().getTrainingTimeline().toBlocking().single().getData().getList();
            return days.get(days.size() - 1).getIsPunched() == 1;
        });
        result.onBackPressed();
        mainScreen.restart().resume();
        Intent shown = shadowOf(main).getNextStartedActivity();
        assertEquals(BadgeDetailActivity.class.getName(), shown.getComponent().getClassName());
        ActivityController<BadgeDetailActivity> card = Robolectric.buildActivity(BadgeDetailActivity.class, shown).setup();
        assertEquals(main.getString(R.string.text_badge_unlocked_at, new SimpleDateFormat("yyyy-MM-dd").format(new Date())),
                ((TextView) card.get().findViewById(R.id.tv_unlock_badge_date)).getText().toString());
        // the user closes the card: the tab's figures, held while it showed, come
        card.pause().stop().destroy();
        final TextView tabCalories = (TextView) main.findViewById(R.id.ftv_calorie);
        waitFor(() -> String.valueOf(calories).contentEquals(tabCalories.getText()));
        assertTrue(calories > 0);
    }
}
