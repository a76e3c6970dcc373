package com.solsator.fitzero;

import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.ReadRecommendModel;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.core.ApiServer;
import com.solsator.fitzero.ui.module.main.explore.post_feed.CreateFeedActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.post_finish.PostFeedAndShareActivity;
import com.solsator.fitzero.ui.module.main.explore.timeline.FocusTimeLinePresenter;
import com.solsator.fitzero.ui.module.web.blog.BlogDetailWebViewActivity;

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
 * The discovery tab's two reading-and-writing jobs for a signed-in seed user against the replacement
 * server: a text feed posted through the post form and its sending screen shows in the timeline
 * (动态), and an article of the reading tab opens in its web screen and closes again. Its own
 * Robolectric sandbox (keyed by an instrumented package that holds no class) keeps the app's
 * network singletons, built against this test's server, from other tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.postread")
public class PostAndReadJobTest {

    private Activity mHost;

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
    public void signIn() {
        JobWalk.signIn("13800000001", "fitzero1");
        mHost = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aPostedFeedShowsInTheTimeline() throws Exception {
        // the discovery tab's post button: CreateFeedActivity.start(activity, 1), a plain feed
        CreateFeedActivity.start(mHost, 1);
        final Activity form = Robolectric.buildActivity(CreateFeedActivity.class,
                shadowOf(mHost).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.et_text_post)).setText("Leg day done");
        form.findViewById(R.id.tv_title_finish).performClick();

        Intent sending = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(PostFeedAndShareActivity.class.getName(), sending.getComponent().getClassName());
        final Activity sender = Robolectric.buildActivity(PostFeedAndShareActivity.class, sending).setup().get();
        waitFor(() -> shadowOf(sender).getResultCode() == Activity.RESULT_OK);

        boolean shown = false;
        for (FeedTimeLineItemModelWrapper feed : new FocusTimeLinePresenter().doInitializeEx().toBlocking().single()) {
            shown |= feed.getMeta() != null && "Leg day done".equals(feed.getMeta().getText());
        }
        assertTrue("the posted feed is in the timeline", shown);
    }

    @Test
    public void anArticleOfTheReadingTabOpensAndCloses() throws Exception {
        // the list the reading tab's ReadRecommendPresenter loads
        String articleId = null;
        for (ReadRecommendModel.ReadRecommendItem item
                : RepositoryFactory.getFeedRepo().getRecommendRead(10, 0).toBlocking().single().getData().getLatest()) {
            if (item.getType() == 0 && articleId == null) {
                articleId = item.getData().getFeedId();
            }
        }
        assertNotNull("the reading tab lists an article", articleId);

        BlogDetailWebViewActivity.start(mHost, articleId);
        final Activity article = Robolectric.buildActivity(BlogDetailWebViewActivity.class,
                shadowOf(mHost).getNextStartedActivity()).setup().get();
        final WebView page = article.findViewById(R.id.wv_content);
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(ApiServer.getServer() + "/media/blog.html", shadowOf(page).getLastLoadedUrl());

        article.onBackPressed();
        assertTrue(article.isFinishing());
    }
}
