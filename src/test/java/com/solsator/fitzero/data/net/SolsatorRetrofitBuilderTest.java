/*
 * Drives services built by SolsatorRetrofitBuilder against a MockWebServer that is started once
 * and kept for the whole class. One test enqueues a 400 and a 401 reply. It expects the 400 to
 * reach onFailure with the server's status trimmed. It expects the 401 to log the user out and
 * show the need-login toast, without calling onFailure or onFinish. The other test checks the
 * cached badge request: it first emits the cached reply, then the server's reply, and with
 * only-cache set it makes no request at all. Replies come back on the main looper, which the tests
 * drive themselves, and the Rx Android schedulers are reset after each test.
 */
package com.solsator.fitzero.data.net;

import android.os.Looper;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.bean.model.BadgeQuery;
import com.solsator.fitzero.data.bean.model.NewPunchResult;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.net.service.PunchService;
import com.solsator.fitzero.data.network.core.ApiServer;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The middle layer (SolsatorRetrofitBuilder, ApiObservable, ApiSubscriber) against a local server.
 * The builder keeps its first Retrofit, so the tests of this class share one server.
 */
@RunWith(RobolectricTestRunner.class)
public class SolsatorRetrofitBuilderTest {

    /**
     * Both replies this subscriber is used for are errors, so a success fails the test.
     */
    private static class RecordingSubscriber extends ApiSubscriber<Resp<NewPunchResult>> {
        /**
         * failure stays null unless onFailure runs. finished is what runMainLooperUntil waits on
         * for the first call.
         */
        OkHttpException failure;
        boolean finished;

        @Override
        public void onSuccess(Resp<NewPunchResult> resp) {
            fail("an error reply must not succeed");
        }

        @Override
        public void onFailure(OkHttpException e) {
            failure = e;
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }

    private static MockWebServer server;

    @Before
    public void pointAtServer() throws Exception {
        // The server is made only once and kept static, because the builder keeps its first
        // Retrofit and with it the first address. A fresh server per test would never be reached.
        if (server == null) {
            server = new MockWebServer();
            server.start();
        }
        // ApiServer reads the base address from this system property. It is set before every test
        // and cleared only once the class is done.
        System.setProperty(ApiServer.PROPERTY, server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty(ApiServer.PROPERTY);
        server.shutdown();
        // Setting the field back to null lets a later run of this class start a new server in
        // pointAtServer.
        server = null;
    }

    /** The main-thread scheduler this test used is dropped, so later tests can set their own. */
    @After
    public void resetSchedulers() {
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    @Test
    public void errorReplyBecomesOkHttpExceptionWithTheServerStatusAndA401LogsOut() throws Exception {
        // MockWebServer answers in order: the 400 goes to the first punch, the 401 to the second.
        // The status has spaces around it, and the assertion below expects them trimmed.
        server.enqueue(new MockResponse().setResponseCode(400).setBody("{\"status\":\" Already punched today \"}"));
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{}"));
        PunchService service = SolsatorRetrofitBuilder.build().create(PunchService.class);

        final RecordingSubscriber rejected = new RecordingSubscriber();
        // The call answers on the main looper, so nothing has arrived until the looper is driven.
        service.punch().subscribe(rejected);
        runMainLooperUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rejected.finished;
            }
        });
        assertEquals(400, rejected.failure.getCode());
        assertEquals("Already punched today", rejected.failure.getMessage());
        assertEquals("/api/home/punch/finish_punch", server.takeRequest().getRequestUrl().encodedPath());

        // A logged-in user gives the 401 a session to end. The wait below ends only once
        // isLoggedIn() turns false.
        UserResult user = new UserResult();
        user.uid = "u42";
        LoggedInUser.setUserInfo(user);
        final RecordingSubscriber unauthorized = new RecordingSubscriber();
        service.punch().subscribe(unauthorized);
        runMainLooperUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !LoggedInUser.isLoggedIn();
            }
        });
        // One more idle runs any toast that was posted along with the logout, before the toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.net_status_error_need_login),
                ShadowToast.getTextOfLatestToast());
        // The 401 is expected to stop at the logout, so this subscriber gets neither onFailure nor
        // onFinish.
        assertNull(unauthorized.failure);
        assertFalse(unauthorized.finished);
        // takeRequest returns requests in arrival order, so this is the second punch.
        assertEquals("/api/home/punch/finish_punch", server.takeRequest().getRequestUrl().encodedPath());
    }

    @Test
    public void aCachedRequestAnswersFromTheCacheFirstThenFromTheServer() throws Exception {
        PunchService service = SolsatorRetrofitBuilder.build().create(PunchService.class);
        server.enqueue(new MockResponse().setBody("{\"granted\":[{\"name\":\"first\"}]}"));
        server.enqueue(new MockResponse().setBody("{\"granted\":[{\"name\":\"second\"}]}"));
        // The count is read first because the shared server may already hold requests from the
        // other test.
        int requestsBefore = server.getRequestCount();

        // Nothing is cached yet, so the list holds only the server's first reply.
        List<BadgeQuery> first = service.getBadges("u7").getObservable().toList().toBlocking().single();
        // This emits the cached first reply and then the server's second reply. The second reply
        // is then what the cache holds.
        List<BadgeQuery> second = service.getBadges("u7").getObservable().toList().toBlocking().single();
        // With only-cache set, the call emits just the cached second reply, so the count below
        // grows by two and not by three.
        List<BadgeQuery> cacheOnly = service.getBadges("u7").setOnlyUseCache(true).getObservable()
                .toList().toBlocking().single();

        assertEquals(1, first.size());
        assertEquals("first", first.get(0).granted.get(0).name);
        assertEquals(2, second.size());
        assertEquals("first", second.get(0).granted.get(0).name);
        assertEquals("second", second.get(1).granted.get(0).name);
        assertEquals(1, cacheOnly.size());
        assertEquals("second", cacheOnly.get(0).granted.get(0).name);
        assertEquals(requestsBefore + 2, server.getRequestCount());
        assertEquals("u7", server.takeRequest().getRequestUrl().queryParameter("uid"));
        assertEquals("u7", server.takeRequest().getRequestUrl().queryParameter("uid"));
    }

    /** The request runs on its own thread and answers on the main looper, which the test drives. */
    private static void runMainLooperUntil(Callable<Boolean> done) throws Exception {
        // There is a 10 s deadline. Each round sleeps 10 ms so the request thread can work, then
        // idles the main looper to run what it posted.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("no answer in time", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
