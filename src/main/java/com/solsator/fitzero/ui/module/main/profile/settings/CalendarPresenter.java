package com.solsator.fitzero.ui.module.main.profile.settings;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;

import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.common.util.RxPermissionsUtil;
import com.solsator.fitzero.common.util.biz.calendar.CalendarUtils;
import com.solsator.fitzero.common.util.biz.calendar.CreateCalendarParams;
import com.solsator.fitzero.common.util.biz.calendar.CreateEventParams;
import com.solsator.fitzero.receiver.NotifyTrainingReceiver;
import com.solsator.mvp.MoreStateLoadView;
import com.solsator.mvp.RxMvpPresenter;

import java.util.Calendar;
import java.util.TimeZone;

import rx.Subscription;

/**
 * Keeps today's training in the system calendar, at the training reminder's time, while the user
 * has the sync switched on.
 */
public class CalendarPresenter extends RxMvpPresenter<MoreStateLoadView> {

    static final String KEY_SYNC_TO_SYSTEM_CALENDAR = "sync_training_event_to_system_calendar";
    static final String CALENDAR_NAME = "fitzero_training";
    static final String EVENT_TITLE = "训练时间到了";
    static final long EVENT_DURATION_MILLIS = 60 * 60 * 1000;

    private final Activity mActivity;

    public CalendarPresenter(Activity activity) {
        mActivity = activity;
    }

    public boolean isOpenSyncTrainingEventToSystemCalendar() {
        return PreferencesUtils.getBoolean(KEY_SYNC_TO_SYSTEM_CALENDAR, false);
    }

    /** Stores the sync switch that isOpenSyncTrainingEventToSystemCalendar() reads. */
    public void saveOpenSyncTrainingEventToSystemCalendar(boolean open) {
        PreferencesUtils.putBoolean(KEY_SYNC_TO_SYSTEM_CALENDAR, open);
    }

    /**
     * Writes the training event into the system calendar; with requestPermission the calendar
     * permission is asked for first (the event is written once it is granted).
     */
    public void syncToSystemCalendar(boolean requestPermission) {
        if (!requestPermission
                || (RxPermissionsUtil.checkHasPermission(mActivity, Manifest.permission.WRITE_CALENDAR)
                && RxPermissionsUtil.checkHasPermission(mActivity, Manifest.permission.READ_CALENDAR))) {
            updateSyncToSystemCalendar();
            return;
        }
        Subscription subscription = RxPermissionsUtil.newInstance(mActivity)
                .request(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                .subscribe(new ActionOnSubscriber<Boolean>() {
                    @Override
                    protected void success(Boolean granted) {
                        if (Boolean.TRUE.equals(granted)) {
                            updateSyncToSystemCalendar();
                        }
                    }
                });
        if (mCompositeSubscription != null) {
            mCompositeSubscription.add(subscription);
        }
    }

    /** Removes every training event this presenter wrote into the system calendar. */
    public void removeAllTrainingEventToSystemCalendar() {
        try {
            CalendarUtils.deleteEventInCalendar(mActivity, EVENT_TITLE);
        } catch (SecurityException e) {
            // Without the calendar permission there is nothing of ours to remove.
        }
    }

    /**
     * Replaces the day's training event: the old one goes, today's comes at the reminder time with
     * its alarm.
     */
    public void updateSyncToSystemCalendar() {
        try {
            CreateCalendarParams calendarParams = new CreateCalendarParams();
            calendarParams.setCalendarName(CALENDAR_NAME);
            calendarParams.setCalendarAccountName(CALENDAR_NAME);
            calendarParams.setCalendarAccountType(CALENDAR_NAME);
            calendarParams.setCalendarDisplayName(CALENDAR_NAME);
            calendarParams.setCalendarColor(Color.RED);
            long calendarId = CalendarUtils.getCalendarId(mActivity, calendarParams);
            if (calendarId < 0) {
                return;
            }
            CalendarUtils.deleteEventInCalendar(mActivity, EVENT_TITLE);

            Calendar start = Calendar.getInstance();
            start.set(Calendar.HOUR_OF_DAY, NotifyTrainingReceiver.getNotifyHour());
            start.set(Calendar.MINUTE, NotifyTrainingReceiver.getNotifyMinute());
            start.set(Calendar.SECOND, 0);
            start.set(Calendar.MILLISECOND, 0);
            CreateEventParams eventParams = new CreateEventParams();
            eventParams.setCalendarId(calendarId);
            eventParams.setTitle(EVENT_TITLE);
            eventParams.setStartDate(start.getTimeInMillis());
            eventParams.setEndDate(start.getTimeInMillis() + EVENT_DURATION_MILLIS);
            eventParams.setTimezone(TimeZone.getDefault().getID());
            eventParams.setHasAlarm(true);
            long eventId = CalendarUtils.addEventToCalendar(mActivity, eventParams);
            if (eventId >= 0) {
                CalendarUtils.addEventRemind(mActivity, eventId, 0);
            }
        } catch (SecurityException e) {
            // Without the calendar permission the sync waits for the next try.
            if (getMvpView() != null) {
                getMvpView().error(e);
            }
        }
    }
}
