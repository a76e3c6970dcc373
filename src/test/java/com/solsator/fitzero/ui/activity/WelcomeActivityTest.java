package com.solsator.fitzero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.network.core.ApiServer;
import com.solsator.fitzero.ui.logon.activity.PhoneLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import server.FitServer;

/**
 * The start: the launcher sends a logged-out user to the portal, the phone login signs a user in
 * against the server, and MainActivity opens with its four bottom tabs.
 */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own (the package holds no class): the app's network singletons take this server
@Config(instrumentedPackages = "com.solsator.fitzero.start")
public class WelcomeActivityTest {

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
    public void loggedOutUserLogsInThroughThePortalToTheMainTabs() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(PortalActivity.class.getName(), nextStarted().getComponent().getClassName());

        Activity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("fitzero1");
        login.findViewById(R.id.btn_login_by_phone).performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        Activity tabs = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(4, ((RadioGroup) tabs.findViewById(R.id.nav_bar_container)).getChildCount());
    }

    /** The next screen the app starts, waiting out its server calls (ten seconds at most). */
    private static Intent nextStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        assertNotNull("no screen was started", null);
        return null;
    }
}
