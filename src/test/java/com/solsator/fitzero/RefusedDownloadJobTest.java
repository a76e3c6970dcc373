package com.solsator.fitzero;

import static com.solsator.fitzero.JobWalk.asked;
import static com.solsator.fitzero.JobWalk.shows;
import static com.solsator.fitzero.JobWalk.waitFor;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A course's download that the server refuses, on the middle lesson page opened from the
 * all-courses list: its start button shows the failed download. Its own sandbox and server: the
 * downloader's singletons of another download test would keep their tasks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.refused")
public class RefusedDownloadJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        JobWalk.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobWalk.stopServer();
    }

    @Test
    public void aCourseWhoseVideoTheServerRefusesShowsTheFailedDownload() throws Exception {
        JobWalk.signIn("13800000001", "fitzero1");
        JobWalk.answerServiceBinds();
        // the seed's Hip mobility names a video that the server does not hold
        final Activity detail = LessonDetailJobTest.openCourse("Hip mobility");
        // on mobile data the app asks before it downloads the videos
        waitFor(() -> asked() != null || detail.findViewById(R.id.fl_start_root).isShown() && !detail.findViewById(R.id.fl_start_root).performClick());
        asked().findViewById(android.R.id.button1).performClick();
        waitFor(() -> shows(detail.findViewById(R.id.btn_lesson_start), "下载失败，点击重试"));
    }
}
