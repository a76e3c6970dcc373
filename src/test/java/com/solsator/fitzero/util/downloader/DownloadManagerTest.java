/*
 * Drives DownloadManager against a local MockWebServer under Robolectric. Each test builds a
 * DownloadTask whose path lies in a temporary folder, starts it with a Recorder as listener, and
 * waits in awaitEnd. awaitEnd keeps idling the paused main looper so that callbacks the manager
 * posts there get to run. The checks then read the request the server recorded, the Recorder's
 * fields and the file on disk.
 */
package com.solsator.fitzero.util.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The tutorial download service's downloads: a partial file is resumed from where it stopped and
 * the listener hears the finished task on the main thread; a stopped download ends with the
 * "stopped" code that the service ignores.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Keeps the last value of each callback; awaitEnd stops as soon as result or error is set, so
     * a test sees whichever one ended the download.
     */
    static class Recorder implements DownloadListener {
        Object result;
        Throwable error;
        /**
         * Stays -1 until any progress arrives; the resume test expects 100 at the end.
         */
        int lastPercent = -1;

        @Override
        public void onProgressUpdate(Object... progress) {
            // The cast needs the varargs array itself to be an Integer[]; an Object[] holding
            // Integers would throw ClassCastException.
            lastPercent = ((Integer[]) progress)[0];
        }

        @Override
        public void onSuccess(Object result) {
            this.result = result;
        }

        @Override
        public void onError(Throwable ex) {
            error = ex;
        }
    }

    /**
     * Runs up to 500 rounds of 10 ms, about five seconds; on timeout it returns quietly and the
     * asserts that follow fail instead.
     */
    private void awaitEnd(Recorder recorder) throws InterruptedException {
        for (int i = 0; i < 500 && recorder.result == null && recorder.error == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void resumesPartialFileAndReportsTheTask() throws Exception {
        MockWebServer server = new MockWebServer();
        // A 206 with the five missing bytes, as a server honouring the Range header would answer.
        server.enqueue(new MockResponse().setResponseCode(206).setBody("world"));
        server.start();
        // Six bytes are already on disk, so the request should ask for bytes=6- and the final file
        // should join both parts.
        File file = folder.newFile("a.mp4.nomedia.download");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("hello ".getBytes(StandardCharsets.UTF_8));
        }
        DownloadTask task = new DownloadTask(RuntimeEnvironment.getApplication());
        task.setUrl(server.url("/v/a.mp4").toString());
        task.setPath(file.getAbsolutePath());
        Recorder recorder = new Recorder();

        new DownloadManager(RuntimeEnvironment.getApplication()).start(task, recorder);
        awaitEnd(recorder);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("bytes=6-", request.getHeader("Range"));
        assertSame(task, recorder.result);
        assertEquals(100, recorder.lastPercent);
        // 11 = 6 bytes kept from the file + 5 from the response.
        assertEquals(11, task.getSize());
        assertEquals("hello world", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        server.shutdown();
    }

    @Test
    public void stoppedDownloadEndsWithStoppedCode() throws Exception {
        MockWebServer server = new MockWebServer();
        // The two-second body delay keeps the transfer running while stop is called.
        server.enqueue(new MockResponse().setBody("x").setBodyDelay(2, TimeUnit.SECONDS));
        server.start();
        DownloadTask task = new DownloadTask(RuntimeEnvironment.getApplication());
        task.setUrl(server.url("/v/b.mp4").toString());
        task.setPath(new File(folder.getRoot(), "b.download").getAbsolutePath());
        Recorder recorder = new Recorder();
        DownloadManager manager = new DownloadManager(RuntimeEnvironment.getApplication());

        manager.start(task, recorder);
        // Waiting for the request makes sure the download has started before it is stopped.
        server.takeRequest(5, TimeUnit.SECONDS);
        manager.stop(task, null);
        awaitEnd(recorder);

        assertTrue(recorder.error instanceof DownloadException);
        assertEquals(DownloadException.CODE_STOPPED, ((DownloadException) recorder.error).getCode());
        server.shutdown();
    }
}
