package com.solsator.fitzero;

import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.service.UmengPushService;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.activity.WelcomeActivity;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * The old profile page, which a push naming a user opens, for a signed-in seed user against the
 * replacement server: its editor saves a new name, and its settings log the user out. Its own
 * Robolectric sandbox (keyed by an instrumented package that holds no class) keeps the app's network
 * singletons from other tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.oldprofile")
public class OldProfileJobTest {

    private Activity mProfile;

    @BeforeClass
    public static void startServer() throws Exception {
        JobWalk.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobWalk.stopServer();
    }

    /** A push of type 3 names the user whose page it opens, as the push service hands it to the main screen. */
    @Before
    public void openFromPush() throws Exception {
        JobWalk.signIn("13800000001", "fitzero1");
        UmengPushService.Custom custom = new UmengPushService.Custom();
        custom.type = "3";
        custom.targetId = "1";
        Intent push = shadowOf(MainActivity.createUmengPushIntent(RuntimeEnvironment.getApplication(), custom)).getSavedIntent();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, push).setup();
        mProfile = open(SimpleFragmentActivity.class, main.get());
        // the main screen turned (made again from its saved state) opens the page no second time
        main.recreate();
        assertNull(shadowOf(main.get()).peekNextStartedActivity());
        final TextView name = mProfile.findViewById(R.id.tv_profile_user_name);
        waitFor(() -> name.getText().length() > 0);
    }

    @Test
    public void theEditorSavesANewName() throws Exception {
        mProfile.findViewById(R.id.tv_profile_operation).performClick();
        final Activity edit = open(SimpleFragmentActivity.class, mProfile);
        ((EditText) edit.findViewById(R.id.nickName)).setText("LinOld");
        edit.findViewById(R.id.action_text_1).performClick();
        waitFor(edit::isFinishing);
        assertEquals("LinOld", RepositoryFactory.getUserRepo().getUserDetail("1").toBlocking().single().getData().getUserName());
    }

    @Test
    public void theSettingsLogOut() throws Exception {
        mProfile.findViewById(R.id.ptv_profile_settings).performClick();
        final Activity settings = open(SimpleFragmentActivity.class, mProfile);
        settings.findViewById(R.id.logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.md_buttonDefaultPositive).performClick();
        open(WelcomeActivity.class, settings);
        assertFalse(LoggedInUser.isLoggedIn());
    }
}
