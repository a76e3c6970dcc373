package com.solsator.fitzero.ui.activity;

import static com.solsator.fitzero.JobWalk.asked;
import static com.solsator.fitzero.JobWalk.findText;
import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.solsator.fitzero.JobWalk;
import com.solsator.fitzero.R;
import com.solsator.fitzero.ScreensOpenTest;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.data.bean.model.CategoriesResult;
import com.solsator.fitzero.data.bean.model.TrainingRecord;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.service.UmengPushService;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.training.widget.LessonStartButton;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

/**
 * The old player's job for a seed user against the replacement server: a pushed message opens all
 * the courses, an older course (no script) downloads its videos, the old player plays them through
 * and ends on the custom punch, and the training reaches the server. The player's video view gets
 * its Surface and the media player plays its (placeholder) videos, as on a device. Its own sandbox
 * keeps the app's network and download singletons from other tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.oldplayer",
        shadows = {ScreensOpenTest.SurfaceViewWithSurface.class, ScreensOpenTest.VideoViewWithSurface.class})
public class OldPlayerJobTest {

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
    public void anOlderLessonPlaysInTheOldPlayerUpToItsCustomPunch() throws Exception {
        Activity detail = startWallStretch();
        // the player paused as it opens counts all the lesson's actions as left
        ActivityController<PlayVideoActivity> paused = Robolectric.buildActivity(PlayVideoActivity.class,
                shadowOf(detail).peekNextStartedActivity()).create();
        paused.get().findViewById(R.id.play_video_root_view).performClick();
        CategoryResult course = paused.get().getIntent().getParcelableExtra("extra_category_category");
        assertEquals(String.valueOf(course.lesson.actions.size()),
                ((TextView) paused.get().findViewById(R.id.tv_control_actions_left)).getText().toString());
        paused.destroy();
        final CustomPunchActivity punch = open(CustomPunchActivity.class, open(PlayVideoActivity.class, detail));
        waitFor(() -> findText(punch.getWindow().getDecorView(), "完成Wall stretch") != null);
        // the training that the punch screen reports is stored: the user's training records up to now hold it
        waitFor(() -> {
            List<TrainingRecord> records = RepositoryFactory.getUserRepo()
                    .getTrainingRecord(System.currentTimeMillis() / 1000).toBlocking().single().getData();
            return !records.isEmpty() && "Wall stretch".equals(records.get(0).getName());
        });
    }

    /** The seed's older course, played in the old player: the custom punch that it opens. */
    static CustomPunchActivity playWallStretch() throws Exception {
        return open(CustomPunchActivity.class, open(PlayVideoActivity.class, startWallStretch()));
    }

    /** The seed's older course, its videos downloaded and started: its page, which opens the old player. */
    static Activity startWallStretch() throws Exception {
        // a pushed message of type 8 opens all the courses, as its notification does
        UmengPushService.Custom route = new UmengPushService.Custom();
        route.type = "8";
        Intent push = shadowOf(MainActivity.createUmengPushIntent(RuntimeEnvironment.getApplication(), route)).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        final Activity courses = open(SimpleFragmentActivity.class, main);
        final ListView list = ((PullToRefreshListView) courses.findViewById(R.id.listview)).getRefreshableView();
        // a course without a script (an older player version)
        waitFor(() -> list.getCount() > 2);
        for (int i = 1; i < list.getCount(); i++) {
            if ("Wall stretch".equals(((CategoriesResult) list.getItemAtPosition(i)).categories.get(0).name)) {
                list.setSelection(i);
                list.performItemClick(list, i, i);
            }
        }

        final Activity detail = open(SimpleFragmentActivity.class, courses);
        waitFor(() -> asked() != null || detail.findViewById(R.id.fl_start_root).isShown() && !detail.findViewById(R.id.fl_start_root).performClick());
        asked().findViewById(android.R.id.button1).performClick();
        // once its videos are downloaded, start plays them in the old player
        final LessonStartButton start = (LessonStartButton) detail.findViewById(R.id.btn_lesson_start);
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null
                || start.getDownloadProgress() == 100 && !detail.findViewById(R.id.fl_start_root).performClick());
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        return detail;
    }
}
