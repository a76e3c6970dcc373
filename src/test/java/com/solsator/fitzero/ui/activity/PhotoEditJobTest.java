package com.solsator.fitzero.ui.activity;

import static com.solsator.fitzero.JobWalk.findText;
import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.fitzero.JobWalk;
import com.solsator.fitzero.R;
import com.solsator.fitzero.ScreensOpenTest;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker.widget.InteractPhotoContainer;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;

/**
 * The old photo flow's editor: after the old player's lesson, the custom punch's camera opens the
 * gallery, a photo goes through CustomPhotoShowActivity to CustomPhotoEditActivity, whose two tabs
 * hold the server's theme and chartlet sticker groups; a picked sticker shows on the photo. The camera
 * that the old gallery opens takes its shutter back when its photo can't be saved. In a sandbox of
 * its own, as OldPlayerJobTest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.photoedit",
        shadows = {ScreensOpenTest.SurfaceViewWithSurface.class, ScreensOpenTest.VideoViewWithSurface.class})
public class PhotoEditJobTest {

    /** One server for the class: the app's network singletons keep the address they were built with. */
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
        JobWalk.answerServiceBinds();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void aThemeStickerAndAChartletPickedInTheEditorShowOnThePhoto() throws Exception {
        JobWalk.phonePictures(Color.RED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        CustomPunchActivity punch = OldPlayerJobTest.playWallStretch();
        punch.findViewById(R.id.tv_punch_camera).performClick();
        Activity gallery = open(CustomGalleryActivity.class, punch);
        ViewGroup folders = gallery.findViewById(R.id.gallery_floder_images);
        waitFor(() -> folders.getChildCount() > 0 && ((ViewGroup) folders.getChildAt(0)).getChildCount() == 1);
        ((ViewGroup) folders.getChildAt(0)).getChildAt(0).performClick();
        Activity show = open(CustomPhotoShowActivity.class, gallery);
        show.findViewById(R.id.tv_continue).performClick();
        Activity editor = open(CustomPhotoEditActivity.class, show);

        InteractPhotoContainer photo = editor.findViewById(R.id.photo_edit_container);
        ViewGroup stickers = editor.findViewById(R.id.photo_edit_vp_stickers);
        ViewGroup layers = photo.findViewById(R.id.layout);
        // the theme tab's first sticker, tapped (again) until its picture is in
        waitFor(() -> firstSticker(stickers, 0) != null && firstSticker(stickers, 0).performClick() && photo.isThemeStickerShow());
        Bitmap drawn = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        photo.draw(new Canvas(drawn));
        int stickerPixels = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                int pixel = drawn.getPixel(x, y);
                stickerPixels += Color.red(pixel) < 100 && Color.blue(pixel) > 150 ? 1 : 0;
            }
        }
        assertTrue("the (teal) theme sticker covers a part of the red photo", stickerPixels > drawn.getWidth() * drawn.getHeight() / 10);
        // the second tab's first sticker goes on top of it
        waitFor(() -> firstSticker(stickers, 1) != null && firstSticker(stickers, 1).performClick() && layers.getChildCount() == 3);

        editor.findViewById(R.id.photo_edit_tv_continue).performClick();
        Activity post = open(CustomPostFeedActivity.class, editor);
        assertNotNull("the post carries the theme sticker's name", findText(post.getWindow().getDecorView(), "Strong"));
    }

    @Test
    public void aPhotoTheCameraCannotWriteLeavesItsShutterToTapAgain() throws Exception {
        // the camera, as the old gallery opens it; the photo's file can't be written (a folder has its name)
        Activity gallery = Robolectric.buildActivity(Activity.class).setup().get();
        CustomCameraActivity.start(gallery, new Intent().putExtra("extra_camera_from_where", 3));
        CustomCameraActivity camera = open(CustomCameraActivity.class, gallery);
        assertTrue(FileUtils.getTempImageFile().mkdirs());
        View shutter = camera.findViewById(R.id.custom_camera_iv_capture);
        shutter.setEnabled(false); // as its tap leaves it until the photo is saved
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // the picture, as a phone's camera hands it
            ((Camera.PictureCallback) ReflectionHelpers.getField(camera, "pictureCallback")).onPictureTaken(jpeg.toByteArray(), null);
            waitFor(shutter::isEnabled);
            JobWalk.settle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertNull("the camera's thread ends well", crash[0]);
    }

    /** The first sticker of the photo editor's tab, once the server's groups fill it. */
    private static View firstSticker(ViewGroup stickers, int tab) {
        return stickers.getChildCount() > tab ? stickers.getChildAt(tab).findViewById(R.id.item_sticker_selector) : null;
    }
}
