/*
 * Builds a plain Activity with Robolectric and takes it through setup, then pause and stop, then
 * destroy. After each step it checks FitApplication's running and active flags.
 */
package com.solsator.fitzero.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * FitApplication knows whether the app has a screen open and whether one is in front (what
 * PushReceiver asks).
 */
@RunWith(RobolectricTestRunner.class)
public class FitApplicationTest {

    @Test
    public void tracksOpenAndVisibleScreens() {
        // The starting values are kept so that the checks after stop and destroy compare against
        // them rather than against false.
        boolean runningBefore = FitApplication.isApplicationRunning();
        boolean activeBefore = FitApplication.isRunningProcessActive();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(FitApplication.isApplicationRunning());
        assertTrue(FitApplication.isRunningProcessActive());

        // A stopped screen is still open but no longer in front. So running stays true, while
        // active goes back to its value from before setup.
        screen.pause().stop();
        assertTrue(FitApplication.isApplicationRunning());
        assertEquals(activeBefore, FitApplication.isRunningProcessActive());

        screen.destroy();
        assertEquals(runningBefore, FitApplication.isApplicationRunning());
        // The test's application is expected to count as the main process.
        assertTrue(FitApplication.isMainProcess(RuntimeEnvironment.getApplication()));
    }
}
