package com.solsator.fitzero.ui.module.main.profile.badge.detail;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.solsator.fitzero.JobWalk;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.LessonFinishTrainingResult;
import com.solsator.fitzero.data.network.RepositoryFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The badge card after a user's first lesson: the server grants "First training" with the lesson's
 * log, and the card that the app opens with the reply's badges tells the day it was won, today.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.badgecard")
public class BadgeCardJobTest {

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
    public void aBadgeWonTodayShowsTodaysDate() throws Exception {
        LessonFinishTrainingResult result = RepositoryFactory.getTrainingRepo()
                .finishTraining(null, null, 1, 120, 900, 10, 3, "[]", null).toBlocking().single().getData();
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        BadgeDetailActivity.launchAsMoreBadges(main, result.badges);

        BadgeDetailActivity card = JobWalk.open(BadgeDetailActivity.class, main);
        assertEquals(main.getString(R.string.text_badge_unlocked_at, new SimpleDateFormat("yyyy-MM-dd").format(new Date())),
                ((TextView) card.findViewById(R.id.tv_unlock_badge_date)).getText().toString());
    }
}
