/*
 * Parses one canned training timeline reply with Gson and checks which node type and badge
 * condition each of its three days maps to.
 */
package com.solsator.fitzero.data.bean.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** API replies parsed with Gson into the app's beans, as the training tab reads them. */
@RunWith(RobolectricTestRunner.class)
public class ApiReplyParseTest {

    @Test
    public void trainingTimelineReplyGivesEachDayItsNodeType() {
        // The days differ in today, is_punched and badge: one is not today with an ungranted
        // badge, one is today and punched with a granted badge, and one is today and unpunched
        // with no badge.
        String json = "{\"status\":\"ok\",\"data\":{\"list\":["
                + "{\"date\":\"06-01\",\"today\":0,\"is_punched\":0,\"badge_ungranted\":{\"name\":\"7\",\"condition\":\"punch 7 days\"}},"
                + "{\"date\":\"06-02\",\"today\":1,\"is_punched\":1,\"badge_granted\":{\"name\":\"5\",\"condition\":\"punch 5 days\"}},"
                + "{\"date\":\"06-03\",\"today\":1,\"is_punched\":0}]}}";
        // The TypeToken subclass keeps the generic argument, so Gson builds a
        // TrainingTimelineModel inside Resp instead of a plain map.
        Resp<TrainingTimelineModel> resp =
                new Gson().fromJson(json, new TypeToken<Resp<TrainingTimelineModel>>() {}.getType());

        List<TrainingTimelineNode> days = resp.getData().getList();
        assertEquals(TrainingTimelineNode.TYPE_WILL_GET_MEDAL, days.get(0).getType());
        assertEquals("punch 7 days", days.get(0).getBadgeCondition());
        assertEquals(TrainingTimelineNode.TYPE_TODAY_GET_MEDAL, days.get(1).getType());
        assertEquals("punch 5 days", days.get(1).getBadgeCondition());
        assertEquals(TrainingTimelineNode.TYPE_TODAY_NOT_PUNCH, days.get(2).getType());
        // With no badge object, the condition stays null.
        assertNull(days.get(2).getBadgeCondition());
    }
}
