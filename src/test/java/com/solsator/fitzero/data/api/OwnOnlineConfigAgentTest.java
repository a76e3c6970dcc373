package com.solsator.fitzero.data.api;

import com.google.gson.JsonObject;
import com.solsator.fitzero.data.network.core.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The online config: fetched from the server on the first read of the day, cached, and handed to
 * the listener. The agent builds its Retrofit once, so this class is the only one that uses it.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnOnlineConfigAgentTest {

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

    @Test
    public void theFirstReadOfTheDayFetchesTheConfigWhichLaterReadsReturn() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"status\":\"ok\",\"hb_data_version\":7,\"data\":{\"hot_search\":[{\"keyword\":\"squat\"},{\"keyword\":\"yoga\"}],"
                + "\"share_title\":\"Train with me\"}}"));
        OwnOnlineConfigAgent agent = OwnOnlineConfigAgent.getInstance();
        final JsonObject[] received = new JsonObject[1];
        agent.setOnlineConfigListener(new OwnOnlineConfigAgent.OwnOnlineConfigureListener() {
            @Override
            public void onDataReceived(JsonObject jsonObject) {
                received[0] = jsonObject;
            }
        });

        assertEquals("none", agent.getConfigParams("share_title", "none"));
        long deadline = System.currentTimeMillis() + 10000;
        while (received[0] == null) {
            assertTrue("no config in time", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }

        assertEquals("Train with me", received[0].get("share_title").getAsString());
        assertEquals("Train with me", agent.getConfigParams("share_title", "none"));
        // A list value is kept as its JSON text, and the values after it are kept too.
        assertEquals("[{\"keyword\":\"squat\"},{\"keyword\":\"yoga\"}]", agent.getConfigParams("hot_search"));
        assertEquals(1, server.getRequestCount());
        RecordedRequest request = server.takeRequest();
        assertEquals("/configs", request.getRequestUrl().encodedPath());
        assertTrue(request.getBody().readUtf8().contains("terminal=android"));
        agent.removeOnlineConfigListener();
    }
}
