package com.solsator.fitzero.ui.module.main.explore.post_feed;

import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.signIn;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.solsator.fitzero.JobWalk;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.post_finish.PostFeedAndShareActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.CameraActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.PostFeedGuideActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker.StickerThemeSelectorActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.choose_ratio.PhotoRatioActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.gallery.CustomGalleryActivity;
import com.solsator.fitzero.ui.module.main.explore.timeline.FocusTimeLinePresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;

/**
 * The photo post job: from the discovery tab's post button, a picture of the phone's gallery is cut to
 * its ratio, goes through the sticker screen back to the post form and is posted; the server keeps the
 * uploaded picture, which the feed in the timeline shows. In a sandbox of its own, so the app's network
 * singletons built here reach no other test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.photopost")
public class PhotoPostJobTest {

    @Before
    public void startServer() throws Exception {
        JobWalk.startServer();
    }

    @After
    public void stopServer() {
        JobWalk.stopServer();
    }

    @Test
    public void aGalleryPhotoIsUploadedAndShownInTheTimeline() throws Exception {
        signIn("13800000001", "fitzero1");
        // a green photo, the newest of the gallery; the user allowed the gallery and the location
        JobWalk.phonePictures(Color.RED, Color.GREEN);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_discovery).performClick();
        main.findViewById(R.id.fl_title_bar_btn_left).performClick();
        Activity form = open(CreateFeedActivity.class, main);
        ((EditText) form.findViewById(R.id.et_text_post)).setText("Green day");

        form.findViewById(R.id.iv_post_feed_image).performClick();
        Activity guide = open(PostFeedGuideActivity.class, form);
        guide.findViewById(R.id.btn_ok).performClick();
        Activity camera = open(CameraActivity.class, guide);
        camera.findViewById(R.id.btn_gallery).performClick();
        Activity gallery = open(CustomGalleryActivity.class, camera);
        ViewPager folders = gallery.findViewById(R.id.gallery_floder_images);
        waitFor(() -> folders.getChildCount() > 0 && ((ViewGroup) folders.getChildAt(0)).getChildCount() == 2);
        ((ViewGroup) folders.getChildAt(0)).getChildAt(0).performClick();
        Activity ratio = open(PhotoRatioActivity.class, gallery);
        ratio.findViewById(R.id.tv_title_action).performClick();
        Activity stickers = open(StickerThemeSelectorActivity.class, ratio);
        stickers.findViewById(R.id.tv_title_action).performClick();
        // each screen hands the picture back to the one below; the guide forwarded its request to the camera
        handBack(stickers, ratio, stickers.getIntent());
        handBack(ratio, gallery, ratio.getIntent());
        handBack(gallery, camera, gallery.getIntent());
        handBack(camera, form, guide.getIntent());

        JobWalk.settle(); // a later tap, as a user makes it: the click guard lets one tap through per main-loop turn
        form.findViewById(R.id.tv_title_finish).performClick();
        Activity sender = open(PostFeedAndShareActivity.class, form);
        waitFor(() -> shadowOf(sender).getResultCode() == Activity.RESULT_OK);

        String image = null;
        for (FeedTimeLineItemModelWrapper feed : new FocusTimeLinePresenter().doInitializeEx().toBlocking().single()) {
            if (feed.getMeta() != null && "Green day".equals(feed.getMeta().getText())) {
                image = feed.getMeta().getImage();
            }
        }
        assertNotNull("the posted feed with its picture is in the timeline", image);
        Bitmap picture;
        try (InputStream in = new URL(image).openStream()) {
            picture = BitmapFactory.decodeStream(in);
        }
        int middle = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        assertTrue("the server keeps the green photo", Color.green(middle) > 200 && Color.red(middle) < 60);
    }

    /** A finished screen's result reaches the one that asked for it (under the given request). */
    private static void handBack(Activity from, Activity to, Intent request) throws Exception {
        waitFor(from::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(from).getResultCode());
        shadowOf(to).receiveResult(request, Activity.RESULT_OK, shadowOf(from).getResultIntent());
    }
}
