package com.solsator.fitzero.ui.module.main.profile.settings.about_use;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The settings' "about us" screen, opened as settings opens it: its views are bound (it has no
 * generated binder), so it shows the app's version, and its back button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUsFragmentTest {

    @Test
    public void showsTheVersionAndBackCloses() {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        AboutUsFragment.start(settings);
        Intent intent = shadowOf(settings).getNextStartedActivity();

        SimpleFragmentActivity about = Robolectric.buildActivity(SimpleFragmentActivity.class, intent).setup().get();
        assertEquals("5.9.0", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());

        about.findViewById(R.id.iv_back).performClick();
        assertTrue(about.isFinishing());
        // Lets bound clicks through again for the tests that follow.
        ShadowLooper.idleMainLooper();
    }
}
