package com.solsator.fitzero;

import static com.solsator.fitzero.JobWalk.click;
import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.shows;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.solsator.fitzero.data.network.core.ApiServer;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.web.common.CommonWebViewActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The discovery tab's camps and the reading tab's albums for a signed-in seed user against the
 * replacement server: the camp list shows the days a camp has left and opens its page, and a
 * selected album card opens the album's articles. Its own Robolectric sandbox (keyed by an
 * instrumented package that holds no class) keeps the app's network singletons from other tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.campalbum")
public class CampAndAlbumJobTest {

    private MainActivity mMain;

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
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void aCampShowsItsDaysLeftAndOpensItsPage() throws Exception {
        mMain.findViewById(R.id.main_tab_discovery).performClick();
        waitFor(() -> mMain.findViewById(R.id.tv_loss_fat) != null);
        mMain.findViewById(R.id.tv_loss_fat).performClick();
        final Activity camps = open(SimpleFragmentActivity.class, mMain);
        waitFor(() -> shows(camps.getWindow().getDecorView(), "剩余 10 天"));

        click(camps, "30-day squat challenge");
        final WebView page = open(CommonWebViewActivity.class, camps).findViewById(R.id.wv_content);
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(ApiServer.getServer() + "/media/camp.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aSelectedAlbumOpensItsArticles() throws Exception {
        mMain.findViewById(R.id.main_tab_read).performClick();
        waitFor(() -> mMain.findViewById(R.id.eiv_topic_background) != null);
        View card = mMain.findViewById(R.id.eiv_topic_background);
        while (!card.isClickable()) {
            card = (View) card.getParent();
        }
        card.performClick();
        final Activity album = open(SimpleFragmentActivity.class, mMain);
        waitFor(() -> shows(album.getWindow().getDecorView(), "Five minutes of stretching"));
    }
}
