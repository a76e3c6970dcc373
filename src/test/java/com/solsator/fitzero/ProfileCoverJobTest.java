/*
 * Walks the cover change through its activities by hand. Tapping the profile header opens bottom
 * sheets; the gallery choice starts an activity for a result, and the test answers it with a PNG
 * written to the cache directory. The crop activity started next is built and confirmed, and its
 * own result is fed back to the profile. cover() reads the signed-in user's background_image from
 * the server through the user repository, so the test compares the value before and after.
 */
package com.solsator.fitzero;

import static com.solsator.fitzero.JobWalk.click;
import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.ui.activity.CropImageActivity;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The user's own page changes its cover: a picture picked from the gallery is cropped and
 * uploaded, and the server keeps it as the user's background image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.cover")
public class ProfileCoverJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        JobWalk.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobWalk.stopServer();
    }

    /**
     * Each test starts signed in as the seed user 13800000001.
     */
    @Before
    public void signIn() {
        JobWalk.signIn("13800000001", "fitzero1");
    }

    /** Taps the option of the bottom sheet that shows it. */
    private static void choose(String option) throws Exception {
        // Polls until the latest dialog exists and shows the option. When one sheet is followed by
        // another, the text is matched on the sheet that is on top.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && JobWalk.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option);
    }

    @Test
    public void aPickedPictureCroppedBecomesTheCover() throws Exception {
        // Read before any screen is opened, so any later value that differs shows the upload took
        // effect.
        final String before = cover();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_profile).performClick();
        waitFor(() -> main.findViewById(R.id.av_user_avatar) != null);
        main.findViewById(R.id.av_user_avatar).performClick();
        Activity profile = open(ProfileActivity.class, main);
        profile.findViewById(R.id.profile_header_image).performClick();
        choose("更改封面");
        choose(profile.getString(R.string.avatar_picker_gallery));

        // the gallery (another app) hands back a picture
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        // A 300 by 200 PNG stands in for the picked picture; PNG is lossless, so the quality of
        // 100 does not change it.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Taking the gallery request removes it from the started-for-result queue, so the next
        // peek finds the crop request.
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        // Hands back RESULT_OK with the file's Uri, which is how the profile receives the chosen
        // picture.
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // Peeking leaves the crop request queued; its intent is kept so the crop result can later
        // be matched to it.
        ShadowActivity.IntentForResult crop = shadowOf(profile).peekNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        Activity cropper = open(CropImageActivity.class, profile);
        cropper.findViewById(R.id.right_action).performClick();
        // The cropper finishes after it sets its result, so the result is read only once it is
        // finishing.
        waitFor(cropper::isFinishing);
        // The cropper's own result code and intent are forwarded, so the profile gets exactly what
        // the cropper returned.
        shadowOf(profile).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // the upload's file is the user's cover now
        waitFor(() -> !before.equals(cover()));
    }

    /**
     * String.valueOf turns a missing background_image into "null", so equals works even for a user
     * without a cover.
     */
    private static String cover() {
        return String.valueOf(RepositoryFactory.getUserRepo().getUserDetail(LoggedInUser.getUserId())
                .toBlocking().single().getData().background_image);
    }
}
