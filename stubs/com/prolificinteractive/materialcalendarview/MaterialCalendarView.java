// Stand-in for com.prolificinteractive.materialcalendarview.MaterialCalendarView (a fork of
// material-calendarview, not served in that form): a month (or, after
// state().edit().setWeekOf(day).commit(), a week) of DayViews under a title bar and a weekday
// header; days are decorated by the added DayViewDecorators, and a tapped day is selected and
// reported to the listener.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MaterialCalendarView extends LinearLayout {

    private final List<DayViewDecorator> mDecorators = new ArrayList<>();
    private final List<DayView> mDayViews = new ArrayList<>();
    private final LinearLayout mTopbar;
    private final TextView mTitle;
    private final TextView mPrevious;
    private final TextView mNext;
    private final LinearLayout mWeekDays;
    private final LinearLayout mDays;

    /** The first day shown in the month or week, and the month that the title names. */
    private Calendar mShown;
    private boolean mWeekMode;
    private boolean mShowOtherDates;
    private boolean mPagingEnabled = true;
    private CalendarDay mSelected;
    private WeekDayFormatter mWeekDayFormatter;
    private OnDateSelectedListener mListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTopbar = new LinearLayout(context);
        // Paging here goes only through these two arrow labels, one month or one week per tap,
        // while material-calendarview also pages by swiping its ViewPager.
        mPrevious = barButton("<", -1);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mNext = barButton(">", 1);
        mTopbar.addView(mPrevious, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTopbar.addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        mTopbar.addView(mNext, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mTopbar);
        mWeekDays = new LinearLayout(context);
        addView(mWeekDays);
        mDays = new LinearLayout(context);
        mDays.setOrientation(VERTICAL);
        addView(mDays);
        mShown = Calendar.getInstance();
        mShown.set(Calendar.DAY_OF_MONTH, 1);
        rebuild();
    }

    private TextView barButton(String text, final int step) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPagingEnabled) {
                    mShown.add(mWeekMode ? Calendar.WEEK_OF_YEAR : Calendar.MONTH, step);
                    rebuild();
                }
            }
        });
        return button;
    }

    /** The calendar's display settings, changed through edit().setWeekOf(day).commit(). */
    public State state() {
        return new State();
    }

    public class State {
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    public class StateBuilder {
        private Calendar mWeekOf;

        /** Show the week that holds this day, in week mode. */
        public StateBuilder setWeekOf(Calendar day) {
            mWeekOf = (Calendar) day.clone();
            return this;
        }

        public void commit() {
            if (mWeekOf != null) {
                mWeekMode = true;
                mShown = mWeekOf;
            }
            rebuild();
        }
    }

    /** Non-zero: days of the neighbouring months fill the first and last week; 0 leaves them blank. */
    public void setShowOtherDates(int showOtherDates) {
        // Any non-zero value turns on the days of neighbouring months, while material-calendarview
        // reads this int as bit flags that choose which kinds of other dates to show.
        mShowOtherDates = showOtherDates != 0;
        rebuild();
    }

    public void setTopbarVisible(boolean visible) {
        mTopbar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setPagingEnabled(boolean enabled) {
        mPagingEnabled = enabled;
        mPrevious.setEnabled(enabled);
        mNext.setEnabled(enabled);
    }

    public void setSelectedDate(Calendar calendar) {
        mSelected = calendar == null ? null : CalendarDay.from(calendar);
        for (DayView dayView : mDayViews) {
            dayView.setChecked(dayView.getDate().equals(mSelected));
        }
    }

    public void setWeekDayFormatter(WeekDayFormatter formatter) {
        mWeekDayFormatter = formatter;
        rebuild();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        mListener = listener;
    }

    public void addDecorator(DayViewDecorator decorator) {
        mDecorators.add(decorator);
        for (DayView dayView : mDayViews) {
            decorate(dayView);
        }
    }

    private void decorate(DayView dayView) {
        DayViewFacade facade = null;
        for (DayViewDecorator decorator : mDecorators) {
            if (decorator.shouldDecorate(dayView.getDate())) {
                if (facade == null) {
                    facade = new DayViewFacade();
                }
                decorator.onPreApply(dayView, facade);
                decorator.decorate(facade);
            }
        }
        dayView.apply(facade);
    }

    private void rebuild() {
        Calendar start = (Calendar) mShown.clone();
        int month = mShown.get(Calendar.MONTH);
        if (!mWeekMode) {
            start.set(Calendar.DAY_OF_MONTH, 1);
        }
        int firstDayOfWeek = start.getFirstDayOfWeek();
        while (start.get(Calendar.DAY_OF_WEEK) != firstDayOfWeek) {
            start.add(Calendar.DAY_OF_MONTH, -1);
        }
        // The title is fixed to a Chinese year-month pattern, while material-calendarview formats
        // it through a settable TitleFormatter that by default uses the device locale.
        mTitle.setText(new SimpleDateFormat("yyyy年M月", Locale.CHINA).format(mShown.getTime()));

        mWeekDays.removeAllViews();
        // Without a formatter the labels are Chinese short weekday names, while
        // material-calendarview's default weekday formatter uses the device locale.
        String[] names = new DateFormatSymbols(Locale.CHINA).getShortWeekdays();
        for (int d = 0; d < 7; d++) {
            int dayOfWeek = (firstDayOfWeek - 1 + d) % 7 + 1;
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setText(mWeekDayFormatter != null ? mWeekDayFormatter.format(dayOfWeek) : names[dayOfWeek]);
            mWeekDays.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }

        mDays.removeAllViews();
        mDayViews.clear();
        Calendar day = start;
        int weeks = mWeekMode ? 1 : 6;
        for (int w = 0; w < weeks; w++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int d = 0; d < 7; d++) {
                boolean inMonth = mWeekMode || day.get(Calendar.MONTH) == month;
                View cell;
                if (inMonth || mShowOtherDates) {
                    cell = dayView(CalendarDay.from(day), inMonth);
                } else {
                    cell = new View(getContext());
                }
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            mDays.addView(row);
        }
    }

    private DayView dayView(CalendarDay date, boolean inMonth) {
        final DayView dayView = new DayView(getContext(), date, inMonth);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        dayView.setPadding(0, padding, 0, padding);
        dayView.setChecked(date.equals(mSelected));
        dayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedDate(dayView.getDate().getCalendar());
                if (mListener != null) {
                    mListener.onDateSelected(MaterialCalendarView.this, dayView, dayView.getDate(), true);
                }
            }
        });
        mDayViews.add(dayView);
        decorate(dayView);
        return dayView;
    }
}
