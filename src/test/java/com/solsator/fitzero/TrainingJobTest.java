package com.solsator.fitzero;

import static com.solsator.fitzero.JobWalk.click;
import static com.solsator.fitzero.JobWalk.findText;
import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.training.free.add_lesson.classification_lesson.ClassificationLevel1Activity;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.difficulty_detail.DifficultyDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The training tab's free-training job for a signed-in seed user against the replacement server:
 * the free-training page's "add training" lists the classifications, one opens its lessons, a
 * lesson opens its detail (its level, minutes and kilocalories under their labels; the level its
 * difficulty screen) and "添加课程" enrols it. Its own sandbox keeps the app's network singletons,
 * built against this test's server, from other tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.training")
public class TrainingJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        JobWalk.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobWalk.stopServer();
    }

    @Test
    public void aLessonOfTheClassificationsIsAdded() throws Exception {
        JobWalk.signIn("13800000001", "fitzero1");
        // the lesson detail binds DownloadService: it answers with its own binder, as Android does
        JobWalk.answerServiceBinds();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_training).performClick();
        click(main, "自由训练");
        click(main, "添加训练");
        Activity classifications = open(SimpleFragmentActivity.class, main);
        click(classifications, "Flexibility");
        Activity lessons = open(ClassificationLevel1Activity.class, classifications);
        click(lessons, "Morning yoga");

        final Activity detail = open(SimpleFragmentActivity.class, lessons);
        waitFor(() -> findText(detail.getWindow().getDecorView(), "添加课程") != null
                && findText(detail.getWindow().getDecorView(), "添加课程").isShown());
        assertEquals("L1 难度, 12 分钟, 60 千卡", figure(detail, R.id.tv_level) + ", "
                + figure(detail, R.id.tv_duration) + ", " + figure(detail, R.id.tv_calorie));
        // its level opens the difficulty screen, which describes the level in the app's words
        detail.findViewById(R.id.tv_level).performClick();
        Activity difficulty = open(DifficultyDetailActivity.class, detail);
        assertEquals("L1 零基础", ((TextView) difficulty.findViewById(R.id.difficulty_desc)).getText().toString());
        JobWalk.settle();
        detail.findViewById(R.id.layout_add_lesson).performClick();
        waitFor(() -> {
            for (Lesson lesson : RepositoryFactory.getTrainingRepo().getEnrolledSubjects().toBlocking().single().getData()) {
                if ("Morning yoga".equals(lesson.getName())) {
                    return true;
                }
            }
            return false;
        });
    }

    /** A figure of the lesson's head: its value and, under it, its label. */
    private static String figure(Activity detail, int id) {
        return ((TextView) detail.findViewById(id).findViewById(R.id.tv_first)).getText() + " "
                + ((TextView) detail.findViewById(id).findViewById(R.id.tv_second)).getText();
    }
}
