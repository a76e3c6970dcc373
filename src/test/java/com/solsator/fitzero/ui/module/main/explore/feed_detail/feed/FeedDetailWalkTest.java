package com.solsator.fitzero.ui.module.main.explore.feed_detail.feed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.core.ApiServer;
import com.solsator.fitzero.ui.module.main.profile.official_notice.OfficialMessageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.FitServer;

/**
 * The feed job: a user opens another's feed, likes it, comments on it (the comment joins its list)
 * and follows its author from the author's profile; the author then finds the like, the comment and
 * the new follower in the alerts. In a sandbox of its own (as ScreensOpenTest), so the app's network
 * singletons built here reach no other test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.solsator.fitzero.feedwalk")
public class FeedDetailWalkTest {

    @Before
    public void startServer() throws Exception {
        System.setProperty(ApiServer.PROPERTY, FitServer.start(0));
    }

    @After
    public void stopServer() {
        FitServer.stop();
        System.clearProperty(ApiServer.PROPERTY);
    }

    @Test
    public void likeCommentAndFollowReachTheAuthor() throws Exception {
        signIn("13800000001", "fitzero1");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // the seed's feed 4, "Evening yoga flow" by YogaYan (13800000004)
        FeedDetailActivity.start(host, "4", "其他");
        Activity detail = next(host);
        waitFor(() -> detail.findViewById(R.id.like_btn).isEnabled());
        detail.findViewById(R.id.like_btn).performClick();
        waitFor(() -> "2".contentEquals(((TextView) detail.findViewById(R.id.like_count)).getText()));
        settle(); // a later tap, as a user makes it: the click guard lets one tap through per main-loop turn
        EditText comment = detail.findViewById(R.id.commentEditText);
        comment.setText("Lovely flow");
        detail.findViewById(R.id.postCommentButton).performClick();
        waitFor(() -> comment.getText().length() == 0);
        RecyclerView list = detail.findViewById(R.id.feed_detail_recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> shows(list, "Lovely flow"));
        list.scrollToPosition(0);
        settle();
        detail.findViewById(R.id.feed_detail_avatar).performClick();
        Activity profile = next(detail);
        waitFor(() -> "YogaYan".contentEquals(((TextView) profile.findViewById(R.id.profile_username)).getText()));
        profile.findViewById(R.id.profile_operation).performClick();
        waitFor(() -> "2 fans".contentEquals(((TextView) profile.findViewById(R.id.profile_fans)).getText()));

        signIn("13800000004", "fitzero4");
        OfficialMessageFragment.start(host);
        Activity alerts = next(host);
        settle();
        alerts.findViewById(R.id.ll_like).performClick();
        Activity likes = next(alerts);
        waitFor(() -> shows(likes.getWindow().getDecorView(), "赞了你的状态"));
        alerts.findViewById(R.id.ll_comment).performClick();
        Activity comments = next(alerts);
        waitFor(() -> shows(comments.getWindow().getDecorView(), "Lovely flow"));
        alerts.findViewById(R.id.ll_follow).performClick();
        Activity followers = next(alerts);
        waitFor(() -> shows(followers.getWindow().getDecorView(), "CoachLin"));
    }

    private static void signIn(String phone, String password) {
        LoggedInUser.setUserInfo(RepositoryFactory.getUserRepo().loginByPhone(phone, password)
                .toBlocking().single().getData());
    }

    /** Opens the screen that the given one started. */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper while the app's server calls answer, until the condition holds (5 s at most). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            settle();
        }
    }

    private static void settle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A view of the tree shows a text that holds the given one. */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
