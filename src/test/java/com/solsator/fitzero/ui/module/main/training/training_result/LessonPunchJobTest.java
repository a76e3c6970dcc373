package com.solsator.fitzero.ui.module.main.training.training_result;

import static com.solsator.fitzero.JobWalk.click;
import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.shows;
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
import com.solsator.fitzero.data.bean.model.TrainingTimelineNode;
import com.solsator.fitzero.data.bean.vo.CustomPunchVO;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.profile.badge.detail.BadgeDetailActivity;
import com.solsator.fitzero.ui.module.main.profile.data_center.DataCenterActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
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
 * free-training page played to its end, its result uploads it (the day not yet punched) and offers
 * the day's punch, which the server stores, and the feeling chosen then goes with the post of the
 * training; back on the main screen, the card of the badge that the lesson won ("First training")
 * tells the day it was won, today, the training tab shows the lesson's calories as the week's, and
 * the data center counts the day punched and the lesson's minutes. The player's video view holds a
 * Surface and the media player plays its (placeholder) media, as on a device. Its own sandbox keeps
 * the app's network and download singletons from other tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.punch",
        shadows = {ScreensOpenTest.SurfaceViewWithSurface.class, ScreensOpenTest.VideoViewWithSurface.class})
public class LessonPunchJobTest {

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

    @Test
    public void aLessonDoneIsPunchedAndTheTabAndTheDataCenterCountIt() throws Exception {
        final ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = mainScreen.get();
        main.findViewById(R.id.main_tab_training).performClick();
        click(main, "自由训练");
        click(main, "Core basics");
        final Activity detail = open(SimpleFragmentActivity.class, main);
        mainScreen.pause().stop();

        // the player plays the lesson to its end, then the result uploads it: the day is not punched yet
        final Activity result = JobWalk.playToTheEnd(detail);
        CustomPunchVO done = (CustomPunchVO) result.getIntent().getSerializableExtra("lesson_training_result");
        final TextView punch = (TextView) result.findViewById(R.id.tv_upload_or_punch);
        waitFor(() -> punch.isShown() && result.getString(R.string.punch).contentEquals(punch.getText()));
        assertEquals(0, today().getIsPunched());
        punch.performClick();
        waitFor(() -> today().getIsPunched() == 1);

        // how it felt, chosen after the punch, goes with the post of the training
        waitFor(() -> result.findViewById(R.id.rb_feel_hard) != null);
        result.findViewById(R.id.rb_feel_hard).performClick();
        result.findViewById(R.id.tv_post).performClick();
        Intent post = shadowOf(result).getNextStartedActivity();
        assertEquals(3, post.getIntExtra("experience", 0));
        assertEquals("吃力", post.getStringExtra("training_feelings_text"));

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
        waitFor(() -> String.valueOf(done.getTrainingCalories()).contentEquals(tabCalories.getText()));
        assertTrue(done.getTrainingCalories() > 0);

        main.findViewById(R.id.main_tab_profile).performClick();
        waitFor(() -> main.findViewById(R.id.group_data_center) != null);
        main.findViewById(R.id.group_data_center).performClick();
        final DataCenterActivity center = open(DataCenterActivity.class, main);
        waitFor(() -> "1".contentEquals(((TextView) center.findViewById(R.id.tv_total_punch_days)).getText()));
        waitFor(() -> shows(center.findViewById(R.id.hdt_training_record), done.getTrainingDurationMinute() + " 分钟"));
    }

    /** Today, as the server's training timeline tells it. */
    private static TrainingTimelineNode today() {
        List<TrainingTimelineNode> days = RepositoryFactory.getUserRepo().getTrainingTimeline().toBlocking().single().getData().getList();
        return days.get(days.size() - 1);
    }
}
