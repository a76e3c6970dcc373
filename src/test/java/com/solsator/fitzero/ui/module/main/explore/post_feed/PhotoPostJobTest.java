package com.solsator.fitzero.ui.module.main.explore.post_feed;

import static com.solsator.fitzero.JobWalk.click;
import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.solsator.fitzero.JobWalk;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.choose_at.AtListActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.choose_tag.SelectTopicActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.post_finish.PostFeedAndShareActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.CameraActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.PostFeedGuideActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker.StickerThemeSelectorActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.choose_ratio.PhotoRatioActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.gallery.CustomGalleryActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.puzzle.PuzzleSelectPicActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.puzzle.choose_mode.SelectPuzzleModeActivity;
import com.solsator.fitzero.ui.module.main.explore.timeline.FocusTimeLinePresenter;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;

/**
 * The photo post jobs: from the discovery tab's post button, the post form's picture comes from the
 * camera screen, either a picture of the phone's gallery cut to its ratio (the post given a topic and
 * an @ user) or a puzzle of two, through the sticker screen back to the form, and is posted; the
 * server keeps the uploaded picture and the feed's text. In a sandbox of its own, so the app's
 * network singletons built here reach no other test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.photopost")
public class PhotoPostJobTest {

    /** The form's request for a picture, which the guide hands on to the camera. */
    private Intent mAsked;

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
        // the user allowed the gallery and the location
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void aGalleryPhotoIsPostedWithATopicAndAnAtUser() throws Exception {
        // a green photo, the newest of the gallery
        JobWalk.phonePictures(Color.RED, Color.GREEN);
        Activity form = form("Green day");
        Activity camera = camera(form);
        camera.findViewById(R.id.btn_gallery).performClick();
        waitFor(() -> shadowOf(camera).peekNextStartedActivity() != null);
        ActivityController<CustomGalleryActivity> galleryScreen = Robolectric.buildActivity(CustomGalleryActivity.class,
                shadowOf(camera).getNextStartedActivity()).setup();
        tile(galleryScreen.get(), 0);
        // turned (made again from its saved state, its loader kept), the gallery still shows the phone's pictures
        galleryScreen.recreate();
        Activity gallery = galleryScreen.get();
        tile(gallery, 0).performClick();
        Activity ratio = open(PhotoRatioActivity.class, gallery);
        ratio.findViewById(R.id.tv_title_action).performClick();
        Activity stickers = open(StickerThemeSelectorActivity.class, ratio);
        stickers.findViewById(R.id.tv_title_action).performClick();
        handBack(stickers, ratio, stickers.getIntent());
        handBack(ratio, gallery, ratio.getIntent());
        handBack(gallery, camera, gallery.getIntent());
        handBack(camera, form, mAsked);

        JobWalk.settle();
        form.findViewById(R.id.iv_post_feed_add_tags).performClick();
        Activity topics = open(SelectTopicActivity.class, form);
        click(topics, "Morning run");
        handBack(topics, form, topics.getIntent());
        JobWalk.settle();
        form.findViewById(R.id.iv_post_feed_at_users).performClick();
        Activity users = open(AtListActivity.class, form);
        click(users, "RunnerMia");
        handBack(users, form, users.getIntent());

        MetaModelWrapper feed = post(form, "Green day");
        assertTrue(feed.getText(), feed.getText().contains("#Morning run#") && feed.getText().contains("@RunnerMia"));
        Bitmap picture = picture(feed);
        int middle = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        assertTrue("the server keeps the green photo", Color.green(middle) > 200 && Color.red(middle) < 60);
    }

    @Test
    public void aPuzzleOfTwoPhotosIsPosted() throws Exception {
        // a blue photo, the newest, and a red one
        JobWalk.phonePictures(Color.RED, Color.BLUE);
        Activity form = form("Two colours");
        Activity camera = camera(form);
        camera.findViewById(R.id.btn_puzzle).performClick();
        Activity pick = open(PuzzleSelectPicActivity.class, camera);
        View start = pick.findViewById(R.id.action_text_1);
        tile(pick, 0).performClick();
        assertFalse("a puzzle takes two pictures at least", start.isEnabled());
        tile(pick, 1).performClick();
        start.performClick();
        Activity mode = open(SelectPuzzleModeActivity.class, pick);
        // the second mode: one above the other
        mode.findViewById(R.id.puzzle_2_mode_2).performClick();
        mode.findViewById(R.id.tv_title_action).performClick();
        Activity stickers = open(StickerThemeSelectorActivity.class, mode);
        stickers.findViewById(R.id.tv_title_action).performClick();
        handBack(stickers, mode, stickers.getIntent());
        handBack(mode, pick, mode.getIntent());
        handBack(pick, camera, pick.getIntent());
        handBack(camera, form, mAsked);

        Bitmap picture = picture(post(form, "Two colours"));
        int top = picture.getPixel(picture.getWidth() * 3 / 4, picture.getHeight() / 4);
        int bottom = picture.getPixel(picture.getWidth() / 4, picture.getHeight() * 3 / 4);
        assertTrue("the blue photo on top", Color.blue(top) > 200 && Color.red(top) < 60);
        assertTrue("the red photo below", Color.red(bottom) > 200 && Color.blue(bottom) < 60);
    }

    /** The discovery tab's post button: the post form, with the text typed. */
    private static Activity form(String text) throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_discovery).performClick();
        main.findViewById(R.id.fl_title_bar_btn_left).performClick();
        Activity form = open(CreateFeedActivity.class, main);
        ((EditText) form.findViewById(R.id.et_text_post)).setText(text);
        return form;
    }

    /** The form's picture button: the guide, whose OK hands the form's request on to the camera and closes. */
    private Activity camera(Activity form) throws Exception {
        form.findViewById(R.id.iv_post_feed_image).performClick();
        Activity guide = open(PostFeedGuideActivity.class, form);
        mAsked = guide.getIntent();
        guide.findViewById(R.id.btn_ok).performClick();
        Activity camera = open(CameraActivity.class, guide);
        assertTrue("the camera answers the form", guide.isFinishing()
                && (camera.getIntent().getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        return camera;
    }

    /** The gallery's picture at the index (the newest first), once it shows the phone's two. */
    private static View tile(Activity gallery, int index) throws Exception {
        ViewPager folders = gallery.findViewById(R.id.gallery_floder_images);
        waitFor(() -> folders.getChildCount() > 0 && ((ViewGroup) folders.getChildAt(0)).getChildCount() == 2);
        return ((ViewGroup) folders.getChildAt(0)).getChildAt(index);
    }

    /** A finished screen's result reaches the one that asked for it (under the given request), as Android hands it. */
    private static void handBack(Activity from, Activity to, Intent request) throws Exception {
        waitFor(from::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(from).getResultCode());
        shadowOf(to).receiveResult(request, Activity.RESULT_OK, shadowOf(from).getResultIntent());
    }

    /** The form's post button sends the feed; the feed of the text as the timeline lists it. */
    private static MetaModelWrapper post(Activity form, String text) throws Exception {
        JobWalk.settle(); // a later tap, as a user makes it: the click guard lets one tap through per main-loop turn
        form.findViewById(R.id.tv_title_finish).performClick();
        Activity sender = open(PostFeedAndShareActivity.class, form);
        waitFor(() -> shadowOf(sender).getResultCode() == Activity.RESULT_OK);
        for (FeedTimeLineItemModelWrapper feed : new FocusTimeLinePresenter().doInitializeEx().toBlocking().single()) {
            if (feed.getMeta() != null && String.valueOf(feed.getMeta().getText()).contains(text)) {
                return feed.getMeta();
            }
        }
        throw new AssertionError("the posted feed is not in the timeline");
    }

    /** The feed's picture, as the server keeps it. */
    private static Bitmap picture(MetaModelWrapper feed) throws Exception {
        assertNotNull("the feed has its picture", feed.getImage());
        try (InputStream in = new URL(feed.getImage()).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
