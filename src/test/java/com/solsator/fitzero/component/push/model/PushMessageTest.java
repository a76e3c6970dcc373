package com.solsator.fitzero.component.push.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A push's walk_step, which makes it the step reminder that shows only below that many steps. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private static PushMessage push(String json) {
        return new Gson().fromJson(json, PushMessage.class);
    }

    @Test
    public void walkStepMakesAStepReminderWithItsFloor() {
        PushMessage reminder = push("{\"alert\":\"walk more\",\"walk_step\":\"3000\"}");
        assertTrue(reminder.isStepNotEnoughPush());
        assertEquals(3000, reminder.getMinWalkStep());

        PushMessage unreadable = push("{\"walk_step\":\"abc\"}");
        assertTrue(unreadable.isStepNotEnoughPush());
        assertEquals(-1, unreadable.getMinWalkStep());

        PushMessage plain = push("{\"alert\":\"new feed\",\"action\":\"feed\"}");
        assertFalse(plain.isStepNotEnoughPush());
        assertEquals(-1, plain.getMinWalkStep());
    }
}
