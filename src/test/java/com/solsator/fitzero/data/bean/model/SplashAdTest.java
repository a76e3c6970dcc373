package com.solsator.fitzero.data.bean.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The launch screen's ad: cached from the splash reply, shown in its time window once its file is downloaded. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    private static Splash reply(int type, long startSecond, long endSecond) {
        return new Gson().fromJson("{\"ad\":{\"id\":7,\"type\":" + type + ",\"source\":\"http://localhost/ads/splash.jpg\","
                + "\"sd\":" + startSecond + ",\"ed\":" + endSecond + ",\"ad_type\":1}}", Splash.class);
    }

    @Test
    public void cachedAdShowsOnlyOnceDownloadedAndInsideItsWindow() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis() / 1000;
        Splash splash = reply(SplashAd.TYPE_ANDROID, now - 60, now + 60);
        splash.putAdCache(context);

        assertEquals("广告", Splash.getAdCache().getLabel());
        assertFalse(Splash.needToShow(context));

        File file = Splash.getAdCache().getSourceFile(context);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        assertTrue(Splash.needToShow(context));

        reply(SplashAd.TYPE_ANDROID, now - 120, now - 60).putAdCache(context);
        assertFalse(Splash.needToShow(context));
        reply(SplashAd.TYPE_IOS, now - 60, now + 60).putAdCache(context);
        assertFalse(Splash.needToShow(context));

        new Splash().putAdCache(context);
        assertNull(Splash.getAdCache());
    }
}
