package com.solsator.fitzero.ui.module.main.explore.feed_detail.feed;

import static com.solsator.fitzero.JobWalk.click;
import static com.solsator.fitzero.JobWalk.next;
import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.settle;
import static com.solsator.fitzero.JobWalk.shows;
import static com.solsator.fitzero.JobWalk.signIn;
import static com.solsator.fitzero.JobWalk.waitFor;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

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
 * The feed job: a user opens another's feed from the discovery tab, likes it, comments on it (the
 * comment joins its list) and follows its author from the author's profile (the author's alerts are
 * SocialJobsTest's). In a sandbox of its own (as ScreensOpenTest), so the app's network singletons
 * built here reach no other test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.feedwalk")
public class FeedDetailWalkTest {

    @Before
    public void startServer() throws Exception {
        JobWalk.startServer();
    }

    @After
    public void stopServer() {
        JobWalk.stopServer();
    }

    @Test
    public void likeCommentAndFollowTheAuthor() throws Exception {
        signIn("13800000001", "fitzero1");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_discovery).performClick();
        // the seed's feed 4 by YogaYan, among the plaza's selected feeds
        click(main, "Evening yoga flow");
        Activity detail = open(FeedDetailActivity.class, main);
        waitFor(() -> detail.findViewById(R.id.like_btn).isEnabled());
        detail.findViewById(R.id.like_btn).performClick();
        waitFor(() -> "2".contentEquals(((TextView) detail.findViewById(R.id.like_count)).getText()));
        settle(); // a later tap, as a user makes it: the click guard lets one tap through per main-loop turn
        EditText comment = detail.findViewById(R.id.commentEditText);
        comment.setText("Lovely flow");
        detail.findViewById(R.id.postCommentButton).performClick();
        waitFor(() -> comment.getText().length() == 0);
        RecyclerView list = detail.findViewById(R.id.feed_detail_recycler_view);
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shows(list, "Lovely flow");
        });
        list.scrollToPosition(0);
        settle();
        detail.findViewById(R.id.feed_detail_avatar).performClick();
        Activity profile = next(detail);
        waitFor(() -> "YogaYan".contentEquals(((TextView) profile.findViewById(R.id.profile_username)).getText()));
        profile.findViewById(R.id.profile_operation).performClick();
        waitFor(() -> "粉丝 2".contentEquals(((TextView) profile.findViewById(R.id.profile_fans)).getText()));
    }
}
