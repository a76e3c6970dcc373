/*
 * Checks SolsaTorRetrofit against a MockWebServer rule that is made afresh for each test. Its
 * address reaches ApiServer through a system property, set before each test and cleared after. The
 * tests cover four cases: the signed query and User-Agent of a config request; a 400 reply
 * arriving at ApiSubscriber.onFailure as a RequestException with the server's code and message;
 * the no-connection toast for a shut-down server; and an offline request answered from the cache
 * next to one that fails. Each service is built from the one SolsaTorRetrofit instance.
 */
package com.solsator.fitzero.data.network.retrofit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.data.bean.model.NewPunchResult;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.core.ApiServer;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.service.OnlineConfigService;
import com.solsator.fitzero.data.network.service.PunchService;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.data.network.utils.RequestErrorMessageUtils;
import com.solsator.fitzero.io.net.base.volley.VolleyUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's Retrofit builder, pointed at a local server by the ApiServer setting.
 */
@RunWith(RobolectricTestRunner.class)
public class SolsaTorRetrofitTest {

    /**
     * As a JUnit rule, the server starts before each test and shuts down after it, so its address
     * can differ between tests.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Before
    public void pointAtServer() {
        System.setProperty(ApiServer.PROPERTY, server.url("/").toString());
    }

    @After
    public void clearServer() {
        System.clearProperty(ApiServer.PROPERTY);
    }

    private static <T> T service(Class<T> serviceClass) {
        // getInstance() is asked each time, so every service comes from the same Retrofit.
        return SolsaTorRetrofit.getInstance().get().create(serviceClass);
    }

    @Test
    public void requestIsSignedCarriesTheUserAgentAndItsReplyIsParsed() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":\"ok\",\"data\":{\"feature\":\"on\"}}"));

        Resp<JsonObject> resp = service(OnlineConfigService.class).getOnlineConfig("2.0", "android")
                .toBlocking().single();

        assertEquals("on", resp.getData().get("feature").getAsString());
        RecordedRequest request = server.takeRequest();
        assertEquals("/configs/configs", request.getRequestUrl().encodedPath());
        // The expected sign is computed from the same two query values with the Volley layer's MD5
        // helper, so the new layer has to sign a parameter map the same way.
        Map<String, String> params = new HashMap<>();
        params.put("version", "2.0");
        params.put("terminal", "android");
        assertEquals(VolleyUtils.encryptParamsByMd5(params), request.getRequestUrl().queryParameter("sign"));
        // Only the dt:android part of the User-Agent is checked.
        assertTrue(request.getHeader("User-Agent").contains("dt:android"));
    }

    @Test
    public void errorReplyReachesTheSubscriberAsRequestExceptionWithTheServerMessage() {
        server.enqueue(new MockResponse().setResponseCode(400)
                .setBody("{\"code\":\"1001\",\"message\":\"Already punched today\"}"));
        // A one-slot array lets the anonymous subscriber store the exception in a final local.
        final RequestException[] failure = new RequestException[1];

        service(PunchService.class).punch().subscribe(new ApiSubscriber<Resp<NewPunchResult>>() {
            @Override
            public void onSuccess(Resp<NewPunchResult> resp) {
                fail("an error reply must not succeed");
            }

            @Override
            public void onFailure(RequestException exception) {
                failure[0] = exception;
            }

            @Override
            protected boolean isShowNetErrorToast(RequestException exception) {
                // Returning false keeps this failure from showing a network-error toast.
                return false;
            }
        });

        // No looper is driven here, so the reply is expected to reach onFailure before subscribe
        // returns.
        assertNotNull(failure[0]);
        assertEquals(400, failure[0].getCode());
        // The code in the JSON body lands on the error response. RequestErrorMessageUtils is
        // expected to take the body's message for display.
        assertEquals("1001", failure[0].getErrorResponse().getCode());
        assertEquals("Already punched today",
                RequestErrorMessageUtils.getMessage(RuntimeEnvironment.getApplication(), failure[0]));
    }

    @Test
    public void aServerThatCannotBeReachedShowsTheNoConnectionMessage() throws Exception {
        // Shutting the server down before any request makes the connection fail.
        server.shutdown();

        service(PunchService.class).punch().subscribe(new ApiSubscriber<Resp<NewPunchResult>>() {
            @Override
            public void onSuccess(Resp<NewPunchResult> resp) {
                fail("an unreachable server must not succeed");
            }
        });

        // The toast is posted to the main looper, so the looper is idled before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.net_status_error_no_connection),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineARequestIsAnsweredFromTheCacheOrFailsAsNoConnection() throws Exception {
        // NetworkUtils keeps the connectivity service of the first application it saw; this test's
        // application must be the one it asks.
        Field instance = NetworkUtils.class.getDeclaredField("sNetworkUtils");
        instance.setAccessible(true);
        instance.set(null, null);
        server.enqueue(new MockResponse().setBody("{\"status\":\"ok\",\"data\":{\"feature\":\"on\"}}"));
        OnlineConfigService service = service(OnlineConfigService.class);
        // Fetched online with version 2.1. This reply is cached and is the one asked for again
        // offline.
        service.getOnlineConfig("2.1", "android").toBlocking().single();

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the device counts as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        try {
            Resp<JsonObject> cached = service.getOnlineConfig("2.1", "android").toBlocking().single();
            assertEquals("on", cached.getData().get("feature").getAsString());
            // There is still one request in total, so the offline answer came from the cache.
            assertEquals(1, server.getRequestCount());
            try {
                // Version 2.2 is a different request that was never cached, so offline it has
                // nothing to answer with.
                service.getOnlineConfig("2.2", "android").toBlocking().single();
                fail("a request that was never cached must fail offline");
            } catch (RuntimeException e) {
                // toBlocking wraps the failure in a RuntimeException. Its cause is the request
                // error, whose message is expected to be the no-connection text.
                assertEquals(RuntimeEnvironment.getApplication().getString(R.string.net_status_error_no_connection),
                        RequestErrorMessageUtils.getMessage(RuntimeEnvironment.getApplication(), e.getCause()));
            }
        } finally {
            // The field is cleared again so later tests do not keep an instance tied to this
            // application and its cut connection.
            instance.set(null, null);
        }
    }
}
