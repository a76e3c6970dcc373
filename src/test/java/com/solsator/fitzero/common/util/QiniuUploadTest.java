/*
 * Starts the test's FitServer before each test, publishes its address through the ApiServer system
 * property, and clears the app's cached Retrofit, data-source and upload-manager singletons so
 * they are rebuilt against it. After each test the server stops and the caches are cleared again.
 * The test signs in, writes a small file, uploads it with QiniuUtils.resumableUploadImage, pumps
 * the main looper until a callback arrives, and fetches the reported URL to compare its bytes.
 */
package com.solsator.fitzero.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.net.SolsatorRetrofitBuilder;
import com.solsator.fitzero.data.net.source.OtherDataSource;
import com.solsator.fitzero.data.net.source.UserDataSource;
import com.solsator.fitzero.data.network.core.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import server.FitServer;

/**
 * An upload through the app's QiniuUtils reaches the server of the fitzero.server setting, and the
 * URL it reports serves the uploaded bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class QiniuUploadTest {

    @Before
    public void startServer() throws Exception {
        // The property is set before the caches are cleared, so clients built on first use read
        // the new address.
        System.setProperty(ApiServer.PROPERTY, FitServer.start(0));
        forgetBuiltClients();
    }

    @After
    public void stopServer() {
        FitServer.stop();
        System.clearProperty(ApiServer.PROPERTY);
        // Cleared after stopping as well, so a later test in the same JVM cannot reuse clients
        // aimed at this stopped server.
        forgetBuiltClients();
    }

    /** The app builds these once for the server of the moment; the tests of one JVM use several. */
    private static void forgetBuiltClients() {
        // The fields are found by name through reflection; renaming any of them in the app breaks
        // this step at run time.
        ReflectionHelpers.setStaticField(SolsatorRetrofitBuilder.class, "mRetrofit", null);
        ReflectionHelpers.setStaticField(UserDataSource.class, "sInstance", null);
        ReflectionHelpers.setStaticField(OtherDataSource.class, "sInstance", null);
        ReflectionHelpers.setStaticField(QiniuUtils.class, "sUploadManager", null);
    }

    @Test
    public void uploadedImageIsServedAtTheReportedUrl() throws Exception {
        // the seed's first user; the upload token is only given to a signed-in user
        RepositoryFactory.getUserRepo().loginByPhone("13800000001", "fitzero1").getObservable().toBlocking().first();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        byte[] bytes = "a small photo".getBytes("UTF-8");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }

        final String[] url = new String[1];
        final Exception[] error = new Exception[1];
        // Built but not created; it is only handed to QiniuUtils as the caller.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        QiniuUtils.resumableUploadImage(activity, file, new QiniuUtils.SimpleCallback() {
            @Override
            public void onSuccess(String fileUrl) {
                url[0] = fileUrl;
            }

            @Override
            public void onFailure(Exception exception) {
                error[0] = exception;
            }
        });
        // the token and the SDK's answer come back on the main thread
        for (long end = System.currentTimeMillis() + 20000; url[0] == null && error[0] == null
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Callbacks posted to the main looper run only when it is idled; the loop polls every
            // 20 ms for up to 20 s.
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNull(error[0]);
        // The URL doubles as the failure message; it must sit under the address that ApiServer
        // reports.
        assertTrue(url[0], url[0].startsWith(ApiServer.getServer() + "/"));
        try (InputStream in = new URL(url[0]).openStream()) {
            assertArrayEquals(bytes, readAll(in));
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at end of stream, which ends the loop.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
