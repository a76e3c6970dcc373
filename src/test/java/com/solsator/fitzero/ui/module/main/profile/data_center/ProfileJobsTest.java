package com.solsator.fitzero.ui.module.main.profile.data_center;

import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.shows;
import static com.solsator.fitzero.JobWalk.signIn;
import static com.solsator.fitzero.JobWalk.waitFor;

import android.app.Activity;

import com.solsator.fitzero.JobWalk;
import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.main.profile.add_friend.SearchFriendsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The profile tab's find friends for a signed-in seed user: it lists the server's recommendations
 * (the data center's figures are PunchCalendarJobTest's). In a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.profilejobs")
public class ProfileJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        JobWalk.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobWalk.stopServer();
    }

    @Test
    public void findFriendsListsTheRecommendedUsers() throws Exception {
        signIn("13800000001", "fitzero1");
        final Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_profile).performClick();
        waitFor(() -> main.findViewById(R.id.ll_add_friends_container) != null);
        main.findViewById(R.id.ll_add_friends_container).performClick();
        final SearchFriendsActivity friends = open(SearchFriendsActivity.class, main);
        waitFor(() -> shows(friends.getWindow().getDecorView(), "LiftingLeo"));
    }
}
