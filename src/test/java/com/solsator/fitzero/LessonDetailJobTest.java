package com.solsator.fitzero;

import static com.solsator.fitzero.JobWalk.click;
import static com.solsator.fitzero.JobWalk.findText;
import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.solsator.fitzero.service.UmengPushService;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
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

/**
 * The middle lesson page, opened from the all-courses list (MainActivity's push of type 8): its
 * list shows the course's head and its lesson's actions, and an action opens its slow motion.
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
    public void aCourseShowsItsActionsAndOneOpensItsSlowMotion() throws Exception {
        // a pushed message of type 8, whose notification the user taps
        UmengPushService.Custom custom = new UmengPushService.Custom();
        custom.type = "8";
        Intent push = shadowOf(MainActivity.createUmengPushIntent(RuntimeEnvironment.getApplication(), custom)).getSavedIntent();
        Activity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        Activity courses = open(SimpleFragmentActivity.class, main);
        final ListView list = (ListView) ((PullToRefreshListView) courses.findViewById(R.id.listview)).getRefreshableView();
        waitFor(() -> JobWalk.shows(list, "Dumbbell back"));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (JobWalk.shows(list.getChildAt(i), "Dumbbell back")) {
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
                break;
            }
        }

        final Activity detail = open(SimpleFragmentActivity.class, courses);
        waitFor(() -> findText(detail.findViewById(R.id.rv_lessons_detail), "Dumbbell row") != null);
        click(detail, "Dumbbell row");
        open(SlomoActionActivity.class, detail);
    }
}
