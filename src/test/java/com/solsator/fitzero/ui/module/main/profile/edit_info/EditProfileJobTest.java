package com.solsator.fitzero.ui.module.main.profile.edit_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.core.ApiServer;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.main.profile.SelfProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import server.FitServer;

/**
 * The profile tab's "edit profile" job for a seed user against the replacement API server: a new
 * name and signature typed on the edit screen are saved there, and the profile tab shows the name.
 * Its own Robolectric sandbox (the instrumented package, which holds no class, keys it) keeps the
 * app's network singletons, built here against this test's server, from other tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.editprofile")
public class EditProfileJobTest {

    @Before
    public void signIn() throws Exception {
        System.setProperty(ApiServer.PROPERTY, FitServer.start(0));
        LoggedInUser.setUserInfo(RepositoryFactory.getUserRepo().loginByPhone("13800000001", "fitzero1")
                .toBlocking().single().getData());
    }

    @After
    public void stopServer() {
        FitServer.stop();
        System.clearProperty(ApiServer.PROPERTY);
    }

    @Test
    public void savedNameAndSignatureReachTheServerAndTheProfileTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_profile).performClick();
        settle();

        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.edit_nickname)).setText("LinNew");
        ((EditText) edit.findViewById(R.id.edit_signature)).setText("Hello there");
        edit.findViewById(R.id.action_text_1).performClick();
        settle();
        assertTrue(edit.isFinishing());

        UserResult stored = RepositoryFactory.getUserRepo().getUserDetail(LoggedInUser.getUserInfo().getUserId())
                .toBlocking().single().getData();
        assertEquals("LinNew", stored.getUserName());
        assertEquals("Hello there", stored.getRealSignature());

        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SelfProfileFragment) {
                assertEquals("LinNew", ((TextView) fragment.getView().findViewById(R.id.tv_user_name)).getText().toString());
                return;
            }
        }
        throw new AssertionError("the profile tab is not shown");
    }

    /** Runs what the screens post while their server calls come back. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
