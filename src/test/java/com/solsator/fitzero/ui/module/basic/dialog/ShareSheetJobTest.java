package com.solsator.fitzero.ui.module.basic.dialog;

import static com.solsator.fitzero.JobWalk.click;
import static com.solsator.fitzero.JobWalk.findText;
import static com.solsator.fitzero.JobWalk.shows;
import static com.solsator.fitzero.JobWalk.signIn;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.solsator.fitzero.JobWalk;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.ui.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * The share sheet of a timeline card (discovery tab, 动态): another's feed is reported with a reason
 * picked from the report list, and one's own feed is deleted and leaves the timeline. In a sandbox
 * of its own, so the app's network singletons built here reach no other test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.sharesheet")
public class ShareSheetJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        JobWalk.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobWalk.stopServer();
    }

    @Test
    public void anotherUsersFeedIsReportedWithAReason() throws Exception {
        signIn("13800000001", "fitzero1");
        Activity main = timeline();
        openShareSheet(main, "Sunrise 5 km along the river").findViewById(R.id.action_report).performClick();
        PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View reason = findText(reasons.getContentView(), "抄袭盗图");
        ((View) reason.getParent()).performClick();
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void onesOwnFeedIsDeletedAndLeavesTheTimeline() throws Exception {
        signIn("13800000001", "fitzero1");
        // a post of one's own, as the post form sends it
        RepositoryFactory.getFeedRepo().postFeed(Collections.singletonMap("text", "Leg day done")).toBlocking().single();
        final Activity main = timeline();
        openShareSheet(main, "Leg day done").findViewById(R.id.action_delete).performClick();
        waitFor(() -> card(main.getWindow().getDecorView(), "Leg day done") == null);
    }

    private static Activity timeline() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_discovery).performClick();
        click(main, "动态");
        return main;
    }

    /** Taps the share button of the timeline card that shows the text; the sheet's view. */
    private static View openShareSheet(final Activity main, final String text) throws Exception {
        waitFor(() -> card(main.getWindow().getDecorView(), text) != null);
        card(main.getWindow().getDecorView(), text).findViewById(R.id.ll_share).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The card (a list's row with a share button) of the tree that shows the text. */
    private static View card(View view, String text) {
        if (view.getParent() instanceof RecyclerView && view.findViewById(R.id.ll_share) != null && shows(view, text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View card = card(((ViewGroup) view).getChildAt(i), text);
            if (card != null) {
                return card;
            }
        }
        return null;
    }
}
