/*
 * Checks how the static BlockLoadingDialog helpers share one dialog. A second showLoading hides
 * the first dialog, the back key leaves the dialog open, and showFailure closes it and shows its
 * text as a toast.
 */
package com.solsator.fitzero.ui.module.basic.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The blocking progress dialog that screens show while they save: one at a time, back does not
 * close it, and the outcome closes it and tells the user.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockLoadingDialogTest {

    @Test
    public void oneDialogAtATimeUntilTheOutcomeClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        BlockLoadingDialog.showLoading(activity, "Saving");
        Dialog first = ShadowDialog.getLatestDialog();
        // Each call creates a new dialog, and the earlier one must no longer be showing.
        BlockLoadingDialog.showLoading(activity, "Uploading");
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());

        // Back is ignored, so only an outcome call can close the dialog.
        second.onBackPressed();
        assertTrue(second.isShowing());

        BlockLoadingDialog.showFailure("Upload failed");
        // Pending main-looper tasks are run first, so anything showFailure posted has happened
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());
        assertEquals("Upload failed", ShadowToast.getTextOfLatestToast());
    }
}
