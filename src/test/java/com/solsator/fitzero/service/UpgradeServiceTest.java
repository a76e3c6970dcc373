/*
 * Starts UpgradeService twice through its start helpers: once as the start-up check and once as a
 * check the user asked for. Each started intent is run through a Robolectric service controller.
 * The start-up run must show no toast and must stop itself. The user run must leave the expected
 * toast text.
 */
package com.solsator.fitzero.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The upgrade check: a check the user asked for tells the outcome, the start-up check stays
 * silent, and the service stops once the update agent has answered.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeServiceTest {

    @Test
    public void userAskedCheckTellsTheOutcomeAndStartUpCheckStaysSilent() {
        Context context = RuntimeEnvironment.getApplication();

        UpgradeService.start(context, "广东");
        UpgradeService silent = runStartedService(context);
        // No toast came before this point, so a null latest toast means the start-up check showed
        // none.
        assertNull(ShadowToast.getLatestToast());
        assertTrue(shadowOf(silent).isStoppedBySelf());

        // The boolean form marks the check as one the user asked for.
        UpgradeService.start(context, true);
        runStartedService(context);
        assertEquals("检查更新失败", ShadowToast.getTextOfLatestToast());
    }

    private static UpgradeService runStartedService(Context context) {
        // getNextStartedService takes the intent the helper has just sent, so each run handles its
        // own start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // create and then startCommand with flags 0 and start id 1 play the calls the system would
        // make.
        UpgradeService service = Robolectric.buildService(UpgradeService.class, intent).create().startCommand(0, 1).get();
        // Idling runs what the service posted to the main looper, such as its toast and its stop.
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }
}
