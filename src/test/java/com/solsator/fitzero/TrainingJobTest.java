package com.solsator.fitzero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.component.videoplayer.VideoPlayerActivity;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.core.ApiServer;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import server.FitServer;

/**
 * The training tab's free-training job for a signed-in seed user against the replacement server:
 * the add-training entry lists the classifications, one opens its lessons, a lesson opens its
 * detail, "Add lesson" enrols it and "Start" starts the lesson player. Its own sandbox keeps the
 * app's network singletons, built against this test's server, from other tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.solsator.fitzero.training")
public class TrainingJobTest {

    private Activity mHost;

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(ApiServer.PROPERTY, FitServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        FitServer.stop();
        System.clearProperty(ApiServer.PROPERTY);
    }

    @Before
    public void signIn() throws Exception {
        LoggedInUser.setUserInfo(RepositoryFactory.getUserRepo().loginByPhone("13800000001", "fitzero1")
                .toBlocking().single().getData());
        // the lesson detail binds DownloadService: it answers with its own binder, as Android does
        Application app = RuntimeEnvironment.getApplication();
        for (ServiceInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            Intent intent = new Intent().setClassName(app, info.name);
            android.os.IBinder binder = Robolectric.buildService(
                    Class.forName(info.name).asSubclass(android.app.Service.class), intent).create().get().onBind(intent);
            if (binder != null) {
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
            }
        }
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

        // start: on mobile data the app asks before it downloads the lesson's videos
        idle(600);
        detail.findViewById(R.id.fl_start_root).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(android.R.id.button1).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(VideoPlayerActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** The screen that the given one started last, created, started and shown. */
    private static Activity open(Class<? extends Activity> type, Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Taps the row showing the text, once the screen's list shows it. */
    private static void click(final Activity screen, final String text) throws Exception {
        waitFor(() -> findText(screen.getWindow().getDecorView(), text) != null);
        View view = findText(screen.getWindow().getDecorView(), text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(text + " can be tapped", view.performClick());
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper while the app's background work (its server calls) goes on, until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle(100);
        }
    }
}
