/*
 * Parses one shared reply string with Gson for both tests. They check the values the model derives
 * from it: the order of the cards, the calorie shares, the punched days and the history totals.
 */
package com.solsator.fitzero.data.bean.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

/** The data center reply as the profile's data center reads it: its cards, calendar and histories. */
@RunWith(RobolectricTestRunner.class)
public class DataCenterModelTest {

    /**
     * Numbers arrive as strings, including an empty string and a -1. Calendar dates are in Unix
     * seconds.
     */
    private static final String REPLY = "{"
            + "\"total\":{\"punch\":\"12\",\"calorie\":{\"training\":\"\",\"run\":\"30\",\"walk\":\"12.5\"},\"cambo\":3},"
            + "\"week\":{\"punch\":\"2\",\"calorie\":{\"training\":\"5\",\"run\":\"-1\",\"walk\":\"0\"}},"
            + "\"calendar\":[{\"date\":1700000000,\"is_punched\":1},{\"date\":1700086400,\"is_punched\":0}],"
            + "\"training\":[{\"date\":1,\"duration\":20},{\"date\":2,\"duration\":15}],"
            + "\"run\":[{\"date\":1,\"distance\":2.5},{\"date\":2,\"distance\":1.5}],"
            + "\"walk\":[{\"step\":10000},{\"step\":0},{\"step\":5001}]}";

    @Test
    public void cardsComeInOrderAndTheirSharesSkipEmptyAndNegativeValues() {
        DataCenterModel model = new Gson().fromJson(REPLY, DataCenterModel.class);

        List<AccumulateData> cards = model.getAccumulateDataList();
        // The total card comes first and the week card second.
        assertEquals(2, cards.size());
        assertEquals("累计数据", cards.get(0).getDesc());
        assertEquals("近 7 天数据", cards.get(1).getDesc());
        assertTrue(model.isTrained());

        AccumulateData.SubDataList total = cards.get(0).getCalorie();
        // 42.5 is run 30 plus walk 12.5. The empty training value adds nothing and leaves two
        // shares.
        assertEquals(42.5f, total.getTotal(), 0.001f);
        assertEquals(2, total.getSubDataCount());
        assertEquals(AccumulateData.SubDataList.TYPE_RUN, total.getType(0));
        assertEquals(AccumulateData.SubDataList.TYPE_WALK, total.getType(1));
        AccumulateData.SubDataList week = cards.get(1).getCalorie();
        // Of the week's 5, -1 and 0, two shares remain, and walk's 0 is the second of them.
        assertEquals(2, week.getSubDataCount());
        assertEquals(AccumulateData.SubDataList.TYPE_WALK, week.getType(1));
    }

    @Test
    public void historiesGivePunchedDaysAndTotals() {
        DataCenterModel model = new Gson().fromJson(REPLY, DataCenterModel.class);

        // Only the entry with is_punched 1 is listed.
        List<CalendarDay> punched = model.getPunchDayList();
        assertEquals(1, punched.size());
        Calendar day = Calendar.getInstance();
        // Seconds times 1000 gives the milliseconds that Calendar expects.
        day.setTimeInMillis(1700000000L * 1000);
        assertEquals(CalendarDay.from(day), punched.get(0));
        // The second calendar entry, which is unpunched, gives today's time.
        assertEquals(1700086400L * 1000, model.getToday().getTimeInMillis());
        // Training is 20 + 15 minutes and running is 2.5 + 1.5 km. The steps average 10000 and
        // 5001 and skip the zero day: 15001 / 2 = 7500 in integer division.
        assertEquals(35, model.getTotalTrainingMinutes());
        assertEquals(4f, model.getTotalDistanceInKm(), 0.001f);
        assertEquals(7500, model.getValidAverageSteps());
    }
}
