/*
 * Registers an object on the app's Otto bus, calls onSuccessPreparing on a StoryDelete and a
 * CategoryUnregister, and checks the events the object receives. Unregistering happens in finally,
 * so the object never stays on the shared bus after a failed assertion.
 */
package com.solsator.fitzero.io.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.event.CategoryEvent;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The old Volley requests post the same bus events that the newer feed and training screens
 * subscribe to: a deleted story and a left course reach them.
 */
@RunWith(RobolectricTestRunner.class)
public class OldLayerBusEventsTest {

    public static class Screen {
        FeedEvent feedEvent;
        CategoryEvent categoryEvent;

        @Subscribe
        public void onFeedEvent(FeedEvent event) {
            feedEvent = event;
        }

        @Subscribe
        public void onCategoryEvent(CategoryEvent event) {
            categoryEvent = event;
        }
    }

    @Test
    public void deletedStoryAndLeftCourseReachTheNewerScreens() {
        Screen screen = new Screen();
        BusUtils.register(screen);
        try {
            // onSuccessPreparing is called directly, with null and no network reply. The story id
            // 42 is expected back as the string "42".
            new StoryDelete(42L).onSuccessPreparing(null);
            new CategoryUnregister(7L).onSuccessPreparing(null);
            // Idling the main looper delivers any post queued there before the fields are read.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(FeedEvent.Type.DELETE, screen.feedEvent.getType());
            assertEquals("42", screen.feedEvent.getFeedId());
            assertEquals(CategoryEvent.TYPE_DELETE, screen.categoryEvent.type);
        } finally {
            BusUtils.unregister(screen);
        }
    }
}
