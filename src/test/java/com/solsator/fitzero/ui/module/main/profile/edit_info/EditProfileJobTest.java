package com.solsator.fitzero.ui.module.main.profile.edit_info;

import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.solsator.fitzero.JobWalk;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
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
        JobWalk.startServer();
        JobWalk.signIn("13800000001", "fitzero1");
    }

    @After
    public void stopServer() {
        JobWalk.stopServer();
    }

    @Test
    public void savedNameAndSignatureReachTheServerAndTheProfileTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_profile).performClick();
        waitFor(() -> main.findViewById(R.id.tv_edit) != null);
        main.findViewById(R.id.tv_edit).performClick();
        EditProfileActivity edit = open(EditProfileActivity.class, main);
        ((EditText) edit.findViewById(R.id.edit_nickname)).setText("LinNew");
        ((EditText) edit.findViewById(R.id.edit_signature)).setText("Hello there");
        edit.findViewById(R.id.action_text_1).performClick();
        waitFor(edit::isFinishing);

        UserResult stored = RepositoryFactory.getUserRepo().getUserDetail(LoggedInUser.getUserInfo().getUserId())
                .toBlocking().single().getData();
        assertEquals("LinNew", stored.getUserName());
        assertEquals("Hello there", stored.getRealSignature());
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof SelfProfileFragment) {
                waitFor(() -> "LinNew".contentEquals(((TextView) tab.getView().findViewById(R.id.tv_user_name)).getText()));
                return;
            }
        }
        throw new AssertionError("the profile tab is not shown");
    }
}
