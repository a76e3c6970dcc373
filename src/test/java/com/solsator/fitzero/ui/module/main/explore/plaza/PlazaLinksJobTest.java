package com.solsator.fitzero.ui.module.main.explore.plaza;

import static com.solsator.fitzero.JobWalk.click;
import static com.solsator.fitzero.JobWalk.findText;
import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.shows;
import static com.solsator.fitzero.JobWalk.signIn;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsator.fitzero.JobWalk;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.network.core.ApiServer;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.main.explore.plaza.fitness_topic.FitnessTopicActivity;
import com.solsator.fitzero.ui.module.main.explore.plaza.hot_topic.detail.TopicDetailActivity;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The plaza (discovery tab, 发现): its banner and a hot topic open their topic's page, the hot topics'
 * list shows several topics at once, the fitness topics list each topic's articles, the profile's
 * banner opens its web page, and the nearby tab (同城) stops loading when locating fails. In a sandbox of its own, so the app's network singletons built here reach
 * no other test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.plaza")
public class PlazaLinksJobTest {

    /** One server for the class: the app's network singletons keep the address they were built with. */
    @BeforeClass
    public static void startServer() throws Exception {
        JobWalk.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobWalk.stopServer();
    }

    @Before
    public void signInTheSeedUser() {
        signIn("13800000001", "fitzero1");
    }

    @Test
    public void theBannerATopicAndTheFitnessTopicsOpen() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_discovery).performClick();
        // the seed's plaza banner links to the squat challenge
        ViewPager banners = main.findViewById(R.id.plaza_publicity_pagers);
        waitFor(() -> banners.getChildCount() > 0);
        ((ViewGroup) banners.getChildAt(0)).getChildAt(0).performClick();
        Activity challenge = open(TopicDetailActivity.class, main);
        waitFor(() -> shows(challenge.getWindow().getDecorView(), "Post your squats every day"));

        JobWalk.settle();
        TextView hotTopic = main.findViewById(R.id.item_topic_two).findViewById(R.id.tv_topic_name);
        main.findViewById(R.id.item_topic_two).performClick();
        Activity topic = open(TopicDetailActivity.class, main);
        waitFor(() -> hotTopic.getText().toString().equals(
                "#" + ((TextView) topic.findViewById(R.id.topic_title_text)).getText() + "#"));

        // the 热门话题 list: each topic's image takes a banner's height, so several topics show
        JobWalk.settle();
        main.findViewById(R.id.plaza_hot_topic).performClick();
        Activity hotTopics = open(SimpleFragmentActivity.class, main);
        waitFor(() -> hotTopics.findViewById(R.id.iv_topic_image) != null
                && ((ImageView) hotTopics.findViewById(R.id.iv_topic_image)).getDrawable() != null);
        JobWalk.settle();
        assertTrue("several topics show at once", shows(hotTopics.getWindow().getDecorView(), "#Morning run#"));

        JobWalk.settle();
        main.findViewById(R.id.plaza_special_topic).performClick();
        Activity fitnessTopics = open(FitnessTopicActivity.class, main);
        waitFor(() -> shows(fitnessTopics.getWindow().getDecorView(), "What to eat before a run"));
        click(fitnessTopics, "Stretching");
        waitFor(() -> shows(fitnessTopics.getWindow().getDecorView(), "Five minutes of stretching"));

        // the profile's banner, a page of the server
        JobWalk.settle();
        main.findViewById(R.id.main_tab_profile).performClick();
        click(main, "Invite a friend");
        WebView invite = open(CommonWebViewActivity.class, main).findViewById(R.id.wv_content);
        assertEquals(ApiServer.getServer() + "/media/invite.html", shadowOf(invite).getLastLoadedUrl());
    }

    @Test
    public void theNearbyTabStopsLoadingWhenLocatingFails() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        main.findViewById(R.id.main_tab_discovery).performClick();
        click(main, "同城");
        // no fix and no AMap server here, so locating fails; the 同城 page's spinner must stop
        waitFor(() -> "定位失败".equals(ShadowToast.getTextOfLatestToast()));
        JobWalk.settle();
        View tabs = findText(main.getWindow().getDecorView(), "同城");
        while (tabs.findViewById(R.id.vp_more_tab_pager) == null) {
            tabs = (View) tabs.getParent();
        }
        View nearby = JobWalk.shownPage((ViewPager) tabs.findViewById(R.id.vp_more_tab_pager));
        assertFalse(((SwipeRefreshLayout) nearby.findViewById(R.id.swipe_root)).isRefreshing());
    }
}
