/*
 * Opens the notification guide twice on one activity, once to tap confirm and once to tap close.
 * It checks which settings intent, if any, the activity started and whether the guide is still
 * showing.
 */
package com.solsator.fitzero.ui.module.basic.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.solsator.fitzero.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The notification guide: confirming opens this app's system settings page and closes the guide;
 * the close icon only closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionDialogTest {

    @Test
    public void confirmOpensTheAppsSettingsAndCloseOnlyCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        NotificationPermissionDialog dialog = new NotificationPermissionDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.tv_confirm).performClick();

        // Taking the next started intent also removes it, so the check after the close tap sees
        // only intents started after this point.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data is the "package" scheme with this app's package name, which makes the settings
        // page open on this app.
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), settings.getData());
        assertFalse(dialog.isShowing());

        // A fresh guide is used, because the first one was closed by confirm.
        NotificationPermissionDialog closed = new NotificationPermissionDialog(activity);
        closed.show();
        closed.findViewById(R.id.iv_close).performClick();
        assertFalse(closed.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
