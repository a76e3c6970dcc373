/*
 * Checks that CameraDataPresenter.savePhoto, given a 40 by 30 red JPEG, reports start, success and
 * finish in that order and writes a 30 by 30 image. setUp routes every RxJava computation and IO
 * scheduler and the RxAndroid main-thread scheduler to one immediate scheduler. The presenter's
 * work and view callbacks therefore finish inside savePhoto, before the assertions read the
 * recorded calls. tearDown clears those hooks again.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * A picture the post camera takes is cut to a square of its shorter side and saved, with the
 * processing start and end told around it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraDataPresenterTest {

    /**
     * Callback names in arrival order; a failure entry carries the throwable's text so an
     * unexpected error shows in the assertion message.
     */
    private final List<String> calls = new ArrayList<>();
    private File saved;

    @Before
    public void setUp() {
        final Scheduler immediate = Schedulers.immediate();
        // Ignores the scheduler asked for and always hands back the same immediate one.
        Func1<Scheduler, Scheduler> toImmediate = new Func1<Scheduler, Scheduler>() {
            @Override public Scheduler call(Scheduler scheduler) { return immediate; }
        };
        RxJavaHooks.setOnComputationScheduler(toImmediate);
        RxJavaHooks.setOnIOScheduler(toImmediate);
        // Main-thread delivery is made immediate too, so the view callbacks are not queued on a
        // looper after savePhoto returns.
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override public Scheduler getMainThreadScheduler() { return immediate; }
        });
    }

    @After
    public void tearDown() {
        // Later tests get the default schedulers back.
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
    }

    @Test
    public void savesTheCaptureAsASquareOfItsShorterSide() throws Exception {
        // Width 40 and height 30: the shorter side is 30, so the expected square is 30 by 30.
        Bitmap capture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        capture.eraseColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The presenter gets compressed JPEG bytes, as a camera capture would give, not a Bitmap.
        capture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);

        CameraDataPresenter presenter = new CameraDataPresenter(RuntimeEnvironment.getApplication());
        presenter.attachView(new CameraDataView() {
            @Override public void processingPhotoStart() { calls.add("start"); }
            @Override public void processingPhotoFinish() { calls.add("finish"); }
            @Override public void savePhotoSuccess(File file) { calls.add("success"); saved = file; }
            @Override public void savePhotoFailure(Throwable throwable) { calls.add("failure " + throwable); }
        });
        presenter.savePhoto(jpeg.toByteArray());

        // The order matters: start before success, and finish only after the file is reported.
        assertEquals("[start, success, finish]", calls.toString());
        assertNotNull(saved);
        byte[] savedBytes = Files.readAllBytes(saved.toPath());
        Bitmap photo = BitmapFactory.decodeByteArray(savedBytes, 0, savedBytes.length);
        // Width 40 cut down to the shorter side; the height stays 30.
        assertEquals(30, photo.getWidth());
        assertEquals(30, photo.getHeight());
    }
}
