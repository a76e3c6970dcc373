package com.solsator.fitzero.ui.module.main.training.calendar;

import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.signIn;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.DayView;
import com.solsator.fitzero.JobWalk;
import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.main.profile.data_center.DataCenterActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;
import java.util.Set;
import java.util.TreeSet;

/**
 * The profile's data center and its punch calendar for a signed-in seed user against the
 * replacement server: RunnerMia punched her lessons three days ago, yesterday and today; the data
 * center counts every day punched beside the days in a row, and the calendar marks those of this
 * month and counts them. In a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.punchcalendar")
public class PunchCalendarJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        JobWalk.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobWalk.stopServer();
    }

    @Test
    public void theDataCenterCountsThePunchedDaysAndTheCalendarMarksThem() throws Exception {
        signIn("13800000002", "fitzero2");
        final Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_profile).performClick();
        waitFor(() -> main.findViewById(R.id.group_data_center) != null);
        main.findViewById(R.id.group_data_center).performClick();
        final DataCenterActivity center = open(DataCenterActivity.class, main);
        // every day punched, beside the days in a row
        waitFor(() -> "3".contentEquals(((TextView) center.findViewById(R.id.tv_total_punch_days)).getText()));
        assertEquals("连续打卡 2 天", ((TextView) center.findViewById(R.id.tv_continuous_punch_days)).getText().toString());
        center.findViewById(R.id.hdt_calendar).performClick();
        final PunchCalendarActivity calendar = open(PunchCalendarActivity.class, center);

        Set<Integer> punched = new TreeSet<>();
        for (int daysAgo : new int[] {3, 1, 0}) {
            Calendar day = Calendar.getInstance();
            int month = day.get(Calendar.MONTH);
            day.add(Calendar.DAY_OF_MONTH, -daysAgo);
            if (day.get(Calendar.MONTH) == month) {
                punched.add(day.get(Calendar.DAY_OF_MONTH));
            }
        }
        final String count = calendar.getString(R.string.format_month_punch_days, String.valueOf(punched.size()));
        waitFor(() -> count.contentEquals(((TextView) calendar.findViewById(R.id.tv_punch_days)).getText()));
        assertEquals(punched, marked(calendar.findViewById(R.id.calendarView), new TreeSet<>()));
    }

    /** The days of the calendar drawn with a punch's background or mark. */
    private static Set<Integer> marked(View view, Set<Integer> days) {
        if (view instanceof DayView) {
            DayView day = (DayView) view;
            CharSequence text = day.getText();
            if (day.getForeground() != null || ((Spanned) text).getSpans(0, text.length(), Object.class).length > 0) {
                days.add(Integer.parseInt(text.toString()));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                marked(((ViewGroup) view).getChildAt(i), days);
            }
        }
        return days;
    }
}
