package com.solsator.fitzero.ui.module.main.profile.edit_info;

import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.solsator.fitzero.JobWalk;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.fragment.ProfileFragment2;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.profile.SelfProfileFragment;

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

    @BeforeClass
    public static void startServer() throws Exception {
        JobWalk.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobWalk.stopServer();
    }

    @Before
    public void signIn() {
        JobWalk.signIn("13800000001", "fitzero1");
    }

    @Test
    public void savedNameAndSignatureReachTheServerAndTheProfileTab() throws Exception {
        MainActivity main = saveNameAndSignature();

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

    /**
     * The old user pages stay as they were: another user's still shows that user, and one of the
     * user's own whose view went to the back stack takes the save without touching its views.
     */
    @Test
    public void aSaveLeavesAnotherUsersOldPageAndOneOffScreen() throws Exception {
        final TextView other = oldUserPage("2").findViewById(R.id.userNameTextView);
        waitFor(() -> other.getText().length() > 0);
        String otherName = other.getText().toString();
        SimpleFragmentActivity own = oldUserPage(LoggedInUser.getUserInfo().getUserId());
        own.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_fragment_container, new Fragment()).addToBackStack(null).commit();
        own.getSupportFragmentManager().executePendingTransactions();

        saveNameAndSignature();
        JobWalk.settle();
        assertEquals(otherName, other.getText().toString());
    }

    private static SimpleFragmentActivity oldUserPage(String uid) {
        Bundle args = new Bundle();
        args.putString(ProfileFragment2.ARG_UID, uid);
        args.putInt(ProfileFragment2.ARG_OPEN_TYPE, ProfileFragment2.OPEN_TYPE_USER);
        return Robolectric.buildActivity(SimpleFragmentActivity.class, SimpleFragmentActivity.newIntent(
                RuntimeEnvironment.getApplication(), null, ProfileFragment2.class, args)).setup().get();
    }

    /** The profile tab's editor saves a new name and signature; the main screen stays open. */
    private static MainActivity saveNameAndSignature() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_profile).performClick();
        waitFor(() -> main.findViewById(R.id.tv_edit) != null);
        main.findViewById(R.id.tv_edit).performClick();
        EditProfileActivity edit = open(EditProfileActivity.class, main);
        ((EditText) edit.findViewById(R.id.edit_nickname)).setText("LinNew");
        ((EditText) edit.findViewById(R.id.edit_signature)).setText("Hello there");
        edit.findViewById(R.id.action_text_1).performClick();
        waitFor(edit::isFinishing);
        return main;
    }
}
