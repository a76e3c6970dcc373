package com.solsator.fitzero.global;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's Application is FitApplication, and its start runs the init chain.
 */
@RunWith(RobolectricTestRunner.class)
public class FitApplicationTest {

    @Test
    public void manifestApplicationRunsItsInitChain() {
        Application application = RuntimeEnvironment.getApplication();

        assertTrue(application instanceof FitApplication);
        assertSame(application, ResourceUtils.getAppContext());
        assertTrue(Fresco.hasBeenInitialized());
    }
}
