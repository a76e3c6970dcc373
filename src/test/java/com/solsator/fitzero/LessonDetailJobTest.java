package com.solsator.fitzero;

import static com.solsator.fitzero.JobWalk.asked;
import static com.solsator.fitzero.JobWalk.click;
import static com.solsator.fitzero.JobWalk.findText;
import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.solsator.fitzero.component.videoplayer.VideoPlayerActivity;
import com.solsator.fitzero.component.videoplayer.model.TimeLineManagerModel;
import com.solsator.fitzero.component.videoplayer.model.VideoModel;
import com.solsator.fitzero.data.bean.model.CategoriesResult;
import com.solsator.fitzero.service.UmengPushService;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.training.widget.LessonStartButton;
import com.solsator.fitzero.ui.training.activity.SlomoActionActivity;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;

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

import java.util.ArrayList;
import java.util.List;

/**
 * The middle lesson page, opened from the all-courses list (MainActivity's push of type 8): its
 * list shows the course's head and its lesson's actions, and an action opens its slow motion, whose
 * downloaded video the list then shows on the phone; its start plays the lesson that it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.lessondetail")
public class LessonDetailJobTest {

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
        // the lesson page binds DownloadService: it answers with its own binder, as Android does
        JobWalk.answerServiceBinds();
    }

    @Test
    public void aCourseShowsItsActionsOneOpensItsSlowMotionAndItsStartPlaysTheLessonShown() throws Exception {
        final Activity detail = openCourse("Dumbbell back");
        waitFor(() -> findText(detail.findViewById(R.id.rv_lessons_detail), "Dumbbell row") != null);
        assertTrue("the action's video is not on the phone yet", downloadMarks(detail) > 0);
        click(detail, "Dumbbell row");
        final Activity slomo = open(SlomoActionActivity.class, detail);
        slomo.onEnterAnimationComplete(); // as the system calls it once the window has opened
        // on mobile data it asks before it downloads the video
        waitFor(() -> JobWalk.shows(slomo.getWindow().getDecorView(), "当前不是 Wi-Fi 网络"));
        click(slomo, "继续下载");
        // once downloaded, the slow motion plays the video from the phone
        final VideoView slomoVideo = slomo.findViewById(R.id.videoView_lessonaction);
        waitFor(() -> String.valueOf(shadowOf(slomoVideo).getVideoURIString()).endsWith(".nomedia") && slomoVideo.isPlaying(), 30000);

        // the course opened again marks no action of it as still to download
        final Activity again = openCourse("Dumbbell back");
        waitFor(() -> findText(again.findViewById(R.id.rv_lessons_detail), "Dumbbell row") != null);
        assertEquals(0, downloadMarks(again));

        // its start plays the lesson that it shows (Dumbbell back's first, id 9; the course is 5)
        List<String> shown = new ArrayList<>();
        RecyclerView rows = again.findViewById(R.id.rv_lessons_detail);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_action_name);
            if (name != null) {
                shown.add(name.getText().toString());
            }
        }
        // on mobile data it asks before it downloads the lesson's videos; once they are on the phone, start plays them
        waitFor(() -> asked() != null || again.findViewById(R.id.fl_start_root).isShown() && !again.findViewById(R.id.fl_start_root).performClick());
        asked().findViewById(android.R.id.button1).performClick();
        final LessonStartButton start = again.findViewById(R.id.btn_lesson_start);
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null
                || start.getDownloadProgress() == 100 && !again.findViewById(R.id.fl_start_root).performClick(), 30000);
        Intent player = shadowOf(again).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        List<String> played = new ArrayList<>();
        for (VideoModel video : ((TimeLineManagerModel) player.getSerializableExtra("extra_script")).video) {
            played.add(video.getName());
        }
        assertEquals(shown, played);
    }

    /** The all-courses list, as MainActivity's pushed message of type 8 opens it (the user taps its notification), and a course of it opened. */
    static Activity openCourse(String name) throws Exception {
        UmengPushService.Custom custom = new UmengPushService.Custom();
        custom.type = "8";
        Intent push = shadowOf(MainActivity.createUmengPushIntent(RuntimeEnvironment.getApplication(), custom)).getSavedIntent();
        Activity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        Activity courses = open(SimpleFragmentActivity.class, main);
        final ListView list = ((PullToRefreshListView) courses.findViewById(R.id.listview)).getRefreshableView();
        waitFor(() -> list.getCount() > 2);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof CategoriesResult
                    && name.equals(((CategoriesResult) list.getItemAtPosition(i)).categories.get(0).name)) {
                list.setSelection(i);
                list.performItemClick(list, i, i);
            }
        }
        return open(SimpleFragmentActivity.class, courses);
    }

    /** The actions that the course's list marks as still to download. */
    private static int downloadMarks(Activity detail) {
        int marks = 0;
        RecyclerView rows = detail.findViewById(R.id.rv_lessons_detail);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View mark = rows.getChildAt(i).findViewById(R.id.iv_download_state);
            marks += mark != null && mark.isShown() ? 1 : 0;
        }
        return marks;
    }
}
