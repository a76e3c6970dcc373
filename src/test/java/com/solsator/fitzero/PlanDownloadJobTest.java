package com.solsator.fitzero;

import static com.solsator.fitzero.JobWalk.asked;
import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.waitFor;

import android.app.Activity;
import android.app.Application;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import com.solsator.fitzero.common.util.biz.TutorialUtils;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.service.DownloadService;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.main.training.plan.settings.TrainingPlanMenuActivity;
import com.solsator.fitzero.ui.module.main.training.widget.LessonStartButton;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * A plan's videos downloading (the plan menu's "download the plan's videos") while a course's are
 * fetched on the middle lesson page: the course's come first, then the plan's go on to their end.
 * Its own sandbox and server, as each download test has.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.plandownload")
public class PlanDownloadJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        JobWalk.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobWalk.stopServer();
    }

    @Test
    public void aPlansVideosGoOnDownloadingOnceALessonsAreFetched() throws Exception {
        JobWalk.signIn("13800000001", "fitzero1");
        JobWalk.answerServiceBinds();
        RepositoryFactory.getTrainingRepo().addPlan(1, System.currentTimeMillis() / 1000).toBlocking().single();
        // the phone holds the actions' video from an earlier lesson: the plan lacks its sounds and
        // pictures, the course its picture (the downloader fetches no file twice at once)
        Application app = RuntimeEnvironment.getApplication();
        File video = TutorialUtils.getDownloadFile(app, "/media/video.mp4");
        try (InputStream in = getClass().getResourceAsStream("/server/media/video.mp4")) {
            Files.copy(in, video.toPath());
        }
        final Activity lesson = LessonDetailJobTest.openCourse("Wall stretch");
        // on mobile data the course asks before it fetches its videos
        waitFor(() -> asked() != null || lesson.findViewById(R.id.fl_start_root).isShown() && !lesson.findViewById(R.id.fl_start_root).performClick());

        // the plan page's menu: "download the plan's videos", asked on mobile data too
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_training).performClick();
        waitFor(() -> main.findViewById(R.id.plan_menu) != null);
        main.findViewById(R.id.plan_menu).performClick();
        open(TrainingPlanMenuActivity.class, main).findViewById(R.id.rl_download_plan_resources).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != asked() && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // the plan's download starts off the main thread; once it is the service's task,
        waitFor(() -> "1".equals(JobWalk.service(DownloadService.class).getDownloadTaskId()));
        // and, while they download, the course's are fetched
        asked().findViewById(android.R.id.button1).performClick();
        JobWalk.idle(0);

        LessonStartButton start = lesson.findViewById(R.id.btn_lesson_start);
        waitFor(() -> start.getDownloadProgress() == 100, 30000);
        waitFor(() -> TutorialUtils.isDownloadedTutorials(app, 1), 30000);
    }
}
