/*
 * Covers two profile features. The first test signs in a seed user, opens the profile tab, taps
 * the add-friends row once it exists and waits for the friend search screen to show the server's
 * recommended user. The second needs no server. It builds a HorizontalDoubleTextView from an
 * attribute set with a red bottom-line colour, measures and lays it out at 300 by 60 and draws it
 * into a bitmap. It then reads the red channel of the bottom-right pixel. The server is started
 * once for the class and stopped after both tests.
 */
package com.solsator.fitzero.ui.module.main.profile.data_center;

import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.shows;
import static com.solsator.fitzero.JobWalk.signIn;
import static com.solsator.fitzero.JobWalk.waitFor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.solsator.fitzero.JobWalk;
import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.main.explore.widget.HorizontalDoubleTextView;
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
 * (the data center's figures are PunchCalendarJobTest's), and the bottom line its rows draw when a
 * layout gives them a line colour. In a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.profilejobs")
public class ProfileJobsTest {

    /**
     * One server for the whole class, not one per test.
     */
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
        // The tab's content is built after the tap, so the row is waited for before it is clicked.
        waitFor(() -> main.findViewById(R.id.ll_add_friends_container) != null);
        main.findViewById(R.id.ll_add_friends_container).performClick();
        // The activity that the row's tap started, as a SearchFriendsActivity.
        final SearchFriendsActivity friends = open(SearchFriendsActivity.class, main);
        waitFor(() -> shows(friends.getWindow().getDecorView(), "LiftingLeo"));
    }

    @Test
    public void aProfileRowWithALineColourDrawsItsBottomLine() {
        // A bare Activity only supplies a context for the view; nothing of the app's screens is
        // involved.
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final HorizontalDoubleTextView row = new HorizontalDoubleTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.hdtBottomLineColor, "#ff0000").addAttribute(R.attr.hdtTextOne, "添加好友").build());
        final FrameLayout parent = new FrameLayout(activity);
        // Exact 300 by 60 specs give the row the same bounds as the bitmap, so the pixel at 299,
        // 59 lies on its bottom-right corner; without measure and layout the row would have no
        // size and draw nothing.
        parent.addView(row, 300, 60);
        parent.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 300, 60);
        // An ARGB_8888 bitmap starts fully transparent, so any red read back comes from the
        // drawing.
        final Bitmap drawn = Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(drawn));
        // the one-pixel line on the last row, half covered by anti-aliasing
        assertEquals(255, Color.red(drawn.getPixel(299, 59)));
    }
}
