package com.solsator.fitzero;

import static com.solsator.fitzero.JobWalk.click;
import static com.solsator.fitzero.JobWalk.findText;
import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.solsator.fitzero.component.videoplayer.VideoPlayerActivity;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.training.free.add_lesson.AddSubjectFragment;
import com.solsator.fitzero.ui.module.main.training.free.add_lesson.classification_lesson.ClassificationLevel1Activity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The training tab's free-training job for a signed-in seed user against the replacement server:
 * the add-training entry lists the classifications, one opens its lessons, a lesson opens its
 * detail, "Add lesson" enrols it and "Start" starts the lesson player. Its own sandbox keeps the
 * app's network singletons, built against this test's server, from other tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.training")
public class TrainingJobTest {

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
    public void signIn() throws Exception {
        JobWalk.signIn("13800000001", "fitzero1");
        // the lesson detail binds DownloadService: it answers with its own binder, as Android does
        JobWalk.answerServiceBinds();
        mHost = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aLessonAddedFromTheClassificationsStartsThePlayer() throws Exception {
        // the free-training page's add-training header
        AddSubjectFragment.start(mHost, "训练首页 - 添加自由训练");
        Activity classifications = open(SimpleFragmentActivity.class, mHost);
        click(classifications, "Flexibility");

        Activity lessons = open(ClassificationLevel1Activity.class, classifications);
        click(lessons, "Morning yoga");

        final Activity detail = open(SimpleFragmentActivity.class, lessons);
        waitFor(() -> findText(detail.getWindow().getDecorView(), "Add lesson") != null);
        detail.findViewById(R.id.layout_add_lesson).performClick();
        waitFor(() -> {
            for (Lesson lesson : RepositoryFactory.getTrainingRepo().getEnrolledSubjects().toBlocking().single().getData()) {
                if ("Morning yoga".equals(lesson.getName())) {
                    return true;
                }
            }
            return false;
        });

        // start, once the lesson's script is checked: on mobile data the app asks before it downloads the lesson's videos
        waitFor(() -> JobWalk.asked() != null || !detail.findViewById(R.id.fl_start_root).performClick());
        JobWalk.asked().findViewById(android.R.id.button1).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(VideoPlayerActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
