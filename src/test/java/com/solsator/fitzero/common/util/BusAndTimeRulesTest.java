/*
 * Exercises shared utilities under Robolectric, where the main looper runs queued work only when a
 * test idles it. One test posts an Otto event from a worker thread and checks that it is held
 * until the main looper is idled, then delivered on that looper's thread. Another checks that an
 * exception thrown in ClassicOnSubscribe's onAction reaches ActionOnSubscriber's error as the same
 * instance. The rest pin TimeUtils' week numbering and CalendarUtils' today check against fixed
 * dates.
 */
package com.solsator.fitzero.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.ClassicOnSubscribe;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.util.biz.calendar.CalendarUtils;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Locale;

import rx.Observable;

/**
 * Otto events reach their subscribers on the main thread whatever thread posts them; Rx work
 * hands a thrown error to error(); the week rules the training screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class BusAndTimeRulesTest {

    /**
     * Records the last String event and the thread that delivered it, for comparison with the main
     * looper's thread.
     */
    public static class Listener {
        String received;
        Thread thread;

        @Subscribe
        public void onEvent(String event) {
            received = event;
            thread = Thread.currentThread();
        }
    }

    @Test
    public void eventPostedFromAWorkerArrivesOnTheMainThread() throws Exception {
        Listener listener = new Listener();
        BusUtils.register(listener);
        // Drains the main looper, so afterwards the only queued work is the worker's post.
        shadowOf(Looper.getMainLooper()).idle();

        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                BusUtils.mainThreadPost("trained");
            }
        });
        worker.start();
        worker.join();
        // Still null after join: the post was queued for the main looper rather than delivered on
        // the worker.
        assertNull(listener.received);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("trained", listener.received);
        assertSame(Looper.getMainLooper().getThread(), listener.thread);
        BusUtils.unregister(listener);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anActionThatThrowsEndsInError() {
        final IllegalStateException failure = new IllegalStateException("no file");
        final Throwable[] caught = new Throwable[1];
        Observable.create(new ClassicOnSubscribe<String>() {
            @Override
            protected String onAction() throws Throwable {
                // The assertSame below requires error() to get this very object, not a wrapper.
                throw failure;
            }
        }).subscribe(new ActionOnSubscriber<String>() {
            @Override
            protected void success(String s) {
                throw new AssertionError("no result expected");
            }

            @Override
            protected void error(Throwable e) {
                caught[0] = e;
            }
        });

        // Passes only if error() ran before subscribe returned, on this thread.
        assertSame(failure, caught[0]);
    }

    private static Calendar at(int year, int month, int day, int hour, int minute) {
        // clear() drops the current time's seconds and milliseconds, so each date is exact to the
        // minute; months are the zero-based Calendar constants.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        return calendar;
    }

    @Test
    public void weekStartsOnMondayAtMidnight() {
        assertEquals(0, TimeUtils.getWeekDayIndex(Calendar.MONDAY));
        assertEquals(6, TimeUtils.getWeekDayIndex(Calendar.SUNDAY));
        // 0 is not a Calendar day constant (SUNDAY is 1), so the index is -1.
        assertEquals(-1, TimeUtils.getWeekDayIndex(0));

        // June 3, 2024 is a Monday; June 5 is that week's Wednesday and June 9 its Sunday, and
        // both must map back to the Monday's midnight.
        Calendar monday = at(2024, Calendar.JUNE, 3, 0, 0);
        // A Wednesday afternoon and the Sunday that ends the same week.
        assertEquals(monday.getTimeInMillis(),
                TimeUtils.getMondayCalendar(at(2024, Calendar.JUNE, 5, 15, 30)).getTimeInMillis());
        assertEquals(monday.getTimeInMillis(),
                TimeUtils.getMondayCalendar(at(2024, Calendar.JUNE, 9, 21, 0)).getTimeInMillis());
        // the same Sunday where the week starts on Monday
        Calendar mondayFirst = Calendar.getInstance(Locale.FRANCE);
        // Same instant in the default time zone, but a calendar whose locale puts Monday first;
        // the result must still be the same Monday.
        mondayFirst.setTimeInMillis(at(2024, Calendar.JUNE, 9, 21, 0).getTimeInMillis());
        assertEquals(monday.getTimeInMillis(), TimeUtils.getMondayCalendar(mondayFirst).getTimeInMillis());
    }

    @Test
    public void todaysDateOfAnEarlierYearIsNotToday() {
        // four years back, so both years have the same day of the year
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.YEAR, -4);
        // Only the year differs from today, so isInToday has to compare the year too.
        assertFalse(CalendarUtils.isInToday(earlier.getTimeInMillis()));
    }
}
