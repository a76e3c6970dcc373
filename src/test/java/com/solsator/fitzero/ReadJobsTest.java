package com.solsator.fitzero;

import static com.solsator.fitzero.JobWalk.click;
import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.settle;
import static com.solsator.fitzero.JobWalk.shownPage;
import static com.solsator.fitzero.JobWalk.shows;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.core.ApiServer;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.video.VideoFeedDetailActivity;
import com.solsator.fitzero.ui.module.main.read.ReadFragment;
import com.solsator.fitzero.ui.module.web.blog.BlogDetailWebViewActivity;
import com.solsator.fitzero.ui.search.activity.SearchActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import java.util.Collections;

/**
 * The reading jobs of the main tabs for a signed-in seed user against the replacement server: the
 * timeline (discovery tab, 动态) pages on past its first page and refreshes on a pull; the search shows the hot searches and finds users, articles and lessons; the reading
 * tab lists a category's articles and opens an article's page (its links loaded once, an unknown scheme dropped) and a video article. Its own sandbox keeps the app's
 * network singletons from other tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.read")
public class ReadJobsTest {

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
    public void theTimelinePagesOnPastItsFirstPage() throws Exception {
        // twenty posts of one's own fill the first page; the older feeds come on the next
        for (int i = 1; i <= 20; i++) {
            post("Set " + i);
        }
        final RecyclerView list = timeline();
        waitFor(() -> shows(list, "Set 20"));
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shows(list, "Sunrise 5 km along the river");
        });
    }

    @Test
    public void aPullRefreshesTheTimeline() throws Exception {
        final RecyclerView list = timeline();
        waitFor(() -> list.getChildCount() > 0);
        post("Fresh set");
        // the spinner's animation ends in the refresh as the frames draw it (Robolectric's own runner ends no view's animation)
        ShadowView.setUseRealViewAnimations(true);
        JobWalk.drag((ViewGroup) list.getParent(), list.getChildAt(0), 600);
        waitFor(() -> {
            JobWalk.frame((View) list.getParent());
            return shows(list, "Fresh set");
        });
    }

    @Test
    public void theSearchShowsTheHotSearchesAndFindsUsersArticlesAndLessons() throws Exception {
        mMain.findViewById(R.id.iv_search).performClick();
        final Activity search = open(SearchActivity.class, mMain);
        waitFor(() -> shows(search.findViewById(R.id.fl_hot_search), "squat") && shows(search.findViewById(R.id.fl_hot_search), "yoga"));
        ((EditText) search.findViewById(R.id.query_text)).setText("yoga");
        final ViewPager pages = search.findViewById(R.id.viewPager_search);
        click(search, "用户");
        waitFor(() -> shows(shownPage(pages), "YogaYan"));
        click(search, "文章");
        waitFor(() -> shows(shownPage(pages), "Evening yoga flow"));
        assertFalse(search.findViewById(R.id.fl_hot_search).isShown());
        click(search, "课程");
        waitFor(() -> shows(shownPage(pages), "Morning yoga"));
    }

    @Test
    public void theReadingTabListsACategorysArticles() throws Exception {
        final ViewPager pages = readingTab();
        click(mMain, "Nutrition");
        waitFor(() -> shows(shownPage(pages), "What to eat before a run"));
        assertFalse(shows(shownPage(pages), "Five minutes of stretching"));
    }

    @Test
    public void anArticleOfTheReadingTabOpensItsPageAndCloses() throws Exception {
        readingTab();
        click(mMain, "What to eat before a run");
        final Activity article = open(BlogDetailWebViewActivity.class, mMain);
        final WebView page = article.findViewById(R.id.wv_content);
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(ApiServer.getServer() + "/media/blog.html", shadowOf(page).getLastLoadedUrl());
        article.onBackPressed();
        assertTrue(article.isFinishing());
    }

    @Test
    public void aLinkOfAnArticleLoadsOnceAndAnUnknownSchemeIsDropped() throws Exception {
        readingTab();
        click(mMain, "What to eat before a run");
        final WebView page = open(BlogDetailWebViewActivity.class, mMain).findViewById(R.id.wv_content);
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        // a tapped link, as the page's engine asks its client: an http one the client loads, and
        // the engine does not load it again
        String link = ApiServer.getServer() + "/media/invite.html";
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "market://details?id=fitzero"));
        assertEquals("an unknown scheme is dropped", link, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aVideoArticleOfTheReadingTabShowsItsDetails() throws Exception {
        readingTab();
        click(mMain, "Sun salutation in two minutes");
        final Activity video = open(VideoFeedDetailActivity.class, mMain);
        // its details, the play just made counted
        waitFor(() -> shows(video.getWindow().getDecorView(), "31 次播放") && shows(video.getWindow().getDecorView(), "YogaYan"));
    }

    @Test
    public void theRecommendedPageLoadsAgainOnANewView() throws Exception {
        final ViewPager pages = readingTab();
        waitFor(() -> shows(shownPage(pages), "What to eat before a run"));
        // its view let go and made again, as a pager does with a page out of its reach
        Fragment page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0);
        page.getFragmentManager().beginTransaction().detach(page).commitNow();
        page.getFragmentManager().beginTransaction().attach(page).commitNow();
        final View view = page.getView();
        // the new view loads its list
        waitFor(() -> shows(view, "What to eat before a run"));
    }

    private static void post(String text) {
        RepositoryFactory.getFeedRepo().postFeed(Collections.singletonMap("text", text)).toBlocking().single();
    }

    /** The timeline's list, on the discovery tab. */
    private RecyclerView timeline() throws Exception {
        mMain.findViewById(R.id.main_tab_discovery).performClick();
        click(mMain, "动态");
        settle();
        return shownPage((ViewPager) mMain.findViewById(R.id.vp_more_tab_pager)).findViewById(R.id.recycler_view);
    }

    /** The reading tab's pages. */
    private ViewPager readingTab() throws Exception {
        mMain.findViewById(R.id.main_tab_read).performClick();
        for (Fragment tab : mMain.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ReadFragment) {
                return tab.getView().findViewById(R.id.vp_more_tab_pager);
            }
        }
        throw new AssertionError("no reading tab");
    }
}
