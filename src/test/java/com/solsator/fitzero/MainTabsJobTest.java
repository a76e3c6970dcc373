/*
 * Drives the app's main screen under Robolectric with native graphics, one job per test: each test
 * builds MainActivity, taps tabs and rows through JobWalk's click, next and open helpers, and
 * polls with waitFor and shows until the views hold the expected text. JobWalk's server starts
 * once before the class and stops after it. Before each test the seed account 13800000001 is
 * signed in and service binds are answered. Tests that need LiftingLeo sign in again as
 * 13800000003 before the activity is built, so the session is in place when setup() runs.
 * profileTab gives two tests the same way into the profile tab.
 */
package com.solsator.fitzero;

import static com.solsator.fitzero.JobWalk.click;
import static com.solsator.fitzero.JobWalk.findText;
import static com.solsator.fitzero.JobWalk.next;
import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.settle;
import static com.solsator.fitzero.JobWalk.shows;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs of the main tabs that stopped on their screens' layouts, for a signed-in seed user against
 * the replacement server: the main screen shows its four tab buttons, the discovery timeline passes
 * its recommended-follow row and names the friends who liked a feed, a reply shows in the feed detail
 * with the comment it answers, and the profile tab opens the friend ranking (friends by this month's
 * training minutes, as its overall training board counts them) and, from the settings, coach
 * certification. Its own sandbox keeps the app's network singletons from other tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.maintabs")
public class MainTabsJobTest {

    /**
     * Runs once for the class, so every test talks to the same server instance.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        JobWalk.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobWalk.stopServer();
    }

    /**
     * Runs before every test, so each test starts signed in as the seed user 13800000001.
     */
    @Before
    public void signIn() throws Exception {
        JobWalk.signIn("13800000001", "fitzero1");
        // Done after the sign-in, before any activity binds a service.
        JobWalk.answerServiceBinds();
    }

    @Test
    public void theMainScreenShowsItsFourTabButtons() throws Exception {
        // setup() drives the activity through create, start, resume and visible, so its window is
        // laid out before it is drawn.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a window that was never laid out has
        // zero width, and createBitmap rejects that.
        Bitmap shown = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The whole window is drawn, so anything painted over the tab bar shows in the pixels.
        screen.draw(new Canvas(shown));
        for (int id : new int[]{R.id.main_tab_training, R.id.main_tab_discovery, R.id.main_tab_read, R.id.main_tab_profile}) {
            TextView tab = main.findViewById(id);
            Rect at = new Rect();
            // getGlobalVisibleRect returns false when no part of the tab is on screen; otherwise
            // it fills the rectangle that the pixel scan covers.
            assertTrue(tab.getGlobalVisibleRect(at));
            // Turns true if any pixel is darker than the text colour's luminance plus 0.02; for
            // example, text at luminance 0.10 needs a pixel below 0.12, and a lighter opaque band
            // over the tab leaves none.
            boolean lettered = false;
            for (int x = at.left; x < at.right; x++) {
                for (int y = at.top; y < at.bottom; y++) {
                    // a pixel of the tab's dark text (an opaque band over the bar shows none)
                    lettered |= Color.luminance(shown.getPixel(x, y)) < Color.luminance(tab.getCurrentTextColor()) + 0.02f;
                }
            }
            assertTrue(tab.getText() + " shows on the bar", lettered);
        }
    }

    @Test
    public void theTimelinePassesItsRecommendedFollowRow() throws Exception {
        // LiftingLeo follows CoachLin and YogaYan, who both liked RunnerMia's feed 7
        JobWalk.signIn("13800000003", "fitzero3");
        final Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The timeline sits on the discovery tab's 动态 page, so the tab is opened first.
        main.findViewById(R.id.main_tab_discovery).performClick();
        click(main, "动态");
        // The retry layout is an anchor. The timeline's list is looked up through that layout's
        // parent because other pages may hold views with the same recycler_view id.
        waitFor(() -> main.findViewById(R.id.retryCommentLinearLayout) != null);
        final RecyclerView timeline = ((ViewGroup) main.findViewById(R.id.retryCommentLinearLayout).getParent())
                .findViewById(R.id.recycler_view);
        // Polls until the adapter holds more than four rows, so the loop below has the special
        // rows to reach.
        waitFor(() -> timeline.getAdapter() != null && timeline.getAdapter().getItemCount() > 4);
        boolean recommended = false;
        boolean friendsLiked = false;
        for (int i = 0; i < timeline.getAdapter().getItemCount(); i++) {
            // Only rows that are bound as views can be checked with shows, so each position is
            // scrolled into view and left to settle before the check.
            timeline.scrollToPosition(i);
            settle();
            recommended |= shows(timeline, "推荐关注");
            friendsLiked |= shows(timeline, "YogaYan 等 2 位好友赞过");
        }
        assertTrue("the timeline shows its recommended follows", recommended);
        assertTrue("the 好友赞过 row names the friends who liked", friendsLiked);
        // After the loop has scrolled to the last position, that row must have a view holder,
        // which shows the rows after the special ones were bound.
        assertTrue("the rows after them show", timeline.findViewHolderForAdapterPosition(timeline.getAdapter().getItemCount() - 1) != null);
    }

    @Test
    public void theFriendsLikedRowSlidesToAllTheFeedsFriendsLiked() throws Exception {
        // LiftingLeo's 好友赞过 row, its list at its end, pulled left past its edge and let go
        JobWalk.signIn("13800000003", "fitzero3");
        final Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_discovery).performClick();
        click(main, "动态");
        waitFor(() -> main.findViewById(R.id.retryCommentLinearLayout) != null);
        final RecyclerView timeline = ((ViewGroup) main.findViewById(R.id.retryCommentLinearLayout).getParent())
                .findViewById(R.id.recycler_view);
        // A one-slot array lets the waitFor lambda store the row it finds, since a lambda cannot
        // assign a local.
        final View[] row = new View[1];
        waitFor(() -> {
            // Scans the bound children for the row whose title shows 好友赞过; the loop condition
            // stops at the first match, so the null assigned for later rows never overwrites it.
            for (int i = 0; i < timeline.getChildCount() && row[0] == null; i++) {
                View title = timeline.getChildAt(i).findViewById(R.id.hdt_title);
                row[0] = title != null && shows(title, "好友赞过") ? timeline.getChildAt(i) : null;
            }
            if (row[0] == null) {
                // When no child matches, the list moves half a screen down, and waitFor's next try
                // scans the newly bound rows.
                timeline.scrollBy(0, timeline.getHeight() / 2);
            }
            return row[0] != null;
        });
        RecyclerView feeds = row[0].findViewById(R.id.scrolling_friend_liked_feeds_view);
        // The horizontal list is brought to its last item, so the pull below goes past its right
        // edge.
        feeds.scrollToPosition(feeds.getAdapter().getItemCount() - 1);
        settle();
        ViewGroup slide = row[0].findViewById(R.id.slide_to_see_more_layout);
        // The drag starts at 80% of the row's width and half its height; for a 1000-pixel-wide row
        // it starts at x 800.
        float x = slide.getWidth() * 0.8f;
        float y = slide.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten moves of 30 pixels, 16 ms apart, carry the finger left; with the example width
            // it goes from 800 to 500.
            slide.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16, MotionEvent.ACTION_MOVE, x - step * 30, y, 0));
        }
        // The release is at 300 pixels left of the start and 200 ms after the down event, which
        // completes the slide gesture.
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x - 300, y, 0));
        // The slide must start a new activity, which next returns.
        Activity liked = next(main);
        // An article title from the liked feeds shows that the opened list holds the feeds the
        // friends liked.
        waitFor(() -> shows(liked.getWindow().getDecorView(), "What to eat before a run"));
    }

    @Test
    public void aReplyShowsInTheFeedDetailWithTheCommentItAnswers() throws Exception {
        // the seed's feed 2 among the plaza's selected feeds, with YogaYan's comment "Beautiful morning"
        final Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_discovery).performClick();
        click(main, "Sunrise 5 km along the river");
        final Activity detail = open(FeedDetailActivity.class, main);
        final RecyclerView list = detail.findViewById(R.id.feed_detail_recycler_view);
        // The comments load after the page opens, so each try scrolls to the current last row
        // until the comment is bound.
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shows(list, "Beautiful morning");
        });
        click(detail, "Beautiful morning");
        // Tapping the comment opens a dialog. The test waits until the latest dialog exists and
        // holds 回复 before it taps.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "回复") != null);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "回复");
        settle();
        EditText reply = detail.findViewById(R.id.commentEditText);
        reply.setText("See you tomorrow");
        detail.findViewById(R.id.postCommentButton).performClick();
        // The reply must show in a row whose quote view is visible and contains the text of the
        // comment it answers; a reply without a shown quote keeps the wait going.
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                View quote = row.findViewById(R.id.feed_comment_replay_to_comment);
                if (shows(row, "See you tomorrow") && quote != null && quote.isShown()
                        && ((TextView) quote).getText().toString().contains("Beautiful morning")) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void theFriendRankingOrdersFriendsByThisMonthsMinutes() throws Exception {
        // LiftingLeo follows YogaYan, who trained 60 minutes this month, and CoachLin
        JobWalk.signIn("13800000003", "fitzero3");
        Activity main = profileTab();
        main.findViewById(R.id.ll_friend_ranking_list).performClick();
        final Activity ranking = next(main);
        // CoachLin's name showing means the ranking has loaded both friends.
        waitFor(() -> shows(ranking.getWindow().getDecorView(), "CoachLin"));
        RecyclerView rows = ranking.findViewById(R.id.recycler_view);
        // Row 0 must be YogaYan with 60 minutes, so the friend with the most minutes this month
        // comes first.
        assertTrue(shows(rows.getChildAt(0), "YogaYan") && shows(rows.getChildAt(0), "60"));
        // The signed-in user's own rank reads 2, placing LiftingLeo below YogaYan.
        assertEquals("2", ((TextView) ranking.findViewById(R.id.rank_list_rank_self)).getText().toString());
        // 查看总榜 opens the 训练榜 first: all users by the same minutes (its row 0 is the month)
        ranking.findViewById(R.id.action_text_1).performClick();
        final Activity total = next(ranking);
        waitFor(() -> shows(total.getWindow().getDecorView(), "RunnerMia"));
        // Child 1 is read because child 0 of the overall board is not a user row.
        View first = ((RecyclerView) total.findViewById(R.id.recycler_view)).getChildAt(1);
        assertTrue(shows(first, "YogaYan") && shows(first, "60"));
    }

    @Test
    public void coachCertificationOpensFromTheSettings() throws Exception {
        Activity main = profileTab();
        main.findViewById(R.id.ll_my_settings_container).performClick();
        Activity settings = next(main);
        settings.findViewById(R.id.ll_solsator_coach_certification).performClick();
        final Activity certification = next(settings);
        // the seed's 13800000001 is a certified coach
        waitFor(() -> "更新认证资料".contentEquals(((TextView) certification.findViewById(R.id.tv_apply_auth)).getText()));
    }

    /**
     * Builds the main screen, opens the profile tab, and waits until the friend ranking entry has
     * been inflated before returning, so callers can click it directly.
     */
    private static Activity profileTab() throws Exception {
        final Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_profile).performClick();
        waitFor(() -> main.findViewById(R.id.ll_friend_ranking_list) != null);
        return main;
    }
}
