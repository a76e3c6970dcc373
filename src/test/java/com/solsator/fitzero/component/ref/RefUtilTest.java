package com.solsator.fitzero.component.ref;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The record of open screens that the tracking reads "where the user came from" from: the newest
 * screen is on top with the fragment it shows, a screen opened again moves to the top, a closed
 * one leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class RefUtilTest {

    @After
    public void clear() {
        RefUtil.clearAllData();
    }

    @Test
    public void reopenedScreenMovesToTopAndClosedOneLeaves() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentActivity second = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        second.getSupportFragmentManager().beginTransaction().add(fragment, "shown").commitNow();

        RefUtil.addCurrentActivityToStack(first);
        RefUtil.addCurrentActivityToStack(second);
        RefUtil.addCurrentFragmentToStack(fragment);
        assertEquals("FragmentActivity - Fragment", RefUtil.getCurrentName());
        assertEquals("Activity", RefUtil.getPreviousName());

        RefUtil.addCurrentActivityToStack(first);
        assertEquals("Activity", RefUtil.getCurrentName());
        assertEquals("FragmentActivity - Fragment", RefUtil.getPreviousName());

        RefUtil.removeActivityInStack(first);
        assertEquals("FragmentActivity - Fragment", RefUtil.getCurrentName());
        assertEquals("", RefUtil.getPreviousName());
    }
}
