package com.solsator.fitzero.ui.module.main.explore.timeline;

import static com.solsator.fitzero.JobWalk.click;
import static com.solsator.fitzero.JobWalk.next;
import static com.solsator.fitzero.JobWalk.shows;
import static com.solsator.fitzero.JobWalk.signIn;
import static com.solsator.fitzero.JobWalk.waitFor;

import android.app.Activity;

import com.solsator.fitzero.JobWalk;
import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The timeline (discovery tab, 动态) job: a user taps a photo feed's card and its detail opens. In a
 * sandbox of its own, so the app's network singletons built here reach no other test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.timeline")
public class TimelineJobTest {

    @Before
    public void startServer() throws Exception {
        JobWalk.startServer();
    }

    @After
    public void stopServer() {
        JobWalk.stopServer();
    }

    @Test
    public void aPhotoFeedOpensFromItsCard() throws Exception {
        signIn("13800000001", "fitzero1");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_discovery).performClick();
        click(main, "动态");
        // the seed's feed 2 by RunnerMia, a photo shared as experience: its card's label
        click(main, "经验分享");
        Activity detail = next(main);
        waitFor(() -> shows(detail.getWindow().getDecorView(), "Sunrise 5 km along the river"));
    }
}
