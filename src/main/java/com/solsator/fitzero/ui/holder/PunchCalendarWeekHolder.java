/*
 * Shows the current week's punch days in a one-week calendar row and sends taps to the base
 * holder's onItemClick. A tap on the root layout and a date selection in the calendar both end
 * there. Data arrives through bindData or setPunchCalendars and goes to a PunchCalendarPresenter,
 * which is created with this holder as its DataView. onPunchDaysLoaded is the DataView callback
 * that marks the given days with a PunchDayDecorator.
 */
package com.solsator.fitzero.ui.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.DataCenter;
import com.solsator.fitzero.ui.training.contract.PunchCalendarContract;
import com.solsator.fitzero.ui.training.decorator.PunchDayDecorator;
import com.solsator.fitzero.ui.training.presenter.PunchCalendarPresenter;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

import java.util.Calendar;
import java.util.List;

/**
 * @des 本周打卡
 */

public class PunchCalendarWeekHolder extends BaseHolder implements PunchCalendarContract.DataView, OnDateSelectedListener {

    public static PunchCalendarWeekHolder create(ViewGroup parent) {
        return new PunchCalendarWeekHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_punch_calendar_week, parent, false));
    }

    @Bind(R.id.tv_punch_calendar)
    TextView mTvPunchCalendar;

    @Bind(R.id.material_calendar_view)
    MaterialCalendarView mMaterialCalendarView;

    private PunchCalendarPresenter presenter;

    public PunchCalendarWeekHolder(@NonNull View itemView) {
        super(itemView);
        // Views must be bound before initCalendar runs, since it dereferences
        // mMaterialCalendarView.
        ButterKnife.bind(this, itemView);

        presenter = new PunchCalendarPresenter(this);

        initCalendar();

    }

    private void initCalendar() {
        Calendar instance = Calendar.getInstance();
        // Points the calendar at the week of the current date. With paging disabled below, the
        // user cannot move to another week.
        mMaterialCalendarView.state().edit().setWeekOf(instance).commit();

        mMaterialCalendarView.setShowOtherDates(1);
        mMaterialCalendarView.setTopbarVisible(false);
        mMaterialCalendarView.setPagingEnabled(false);

        mMaterialCalendarView.setSelectedDate(Calendar.getInstance());//初始选择日期 当天

        mMaterialCalendarView.setWeekDayFormatter(new WeekDayFormatter() {
            @Override
            public CharSequence format(int dayOfWeek) {
                // Any value other than Monday to Saturday, including Calendar.SUNDAY, falls
                // through to the last label.
                return dayOfWeek == Calendar.MONDAY ? "一" :
                        dayOfWeek == Calendar.TUESDAY ? "二" :
                                dayOfWeek == Calendar.WEDNESDAY ? "三" :
                                        dayOfWeek == Calendar.THURSDAY ? "四" :
                                                dayOfWeek == Calendar.FRIDAY ? "五" :
                                                        dayOfWeek == Calendar.SATURDAY ? "六" :
                                                                "日";
            }
        });

        mMaterialCalendarView.setOnDateChangedListener(this);
    }

    public void setPunchCalendars(List<DataCenter.PunchCalendar> calendars) {
        presenter.loadPunchCalendars(calendars);
    }

    @Override
    public void onPunchDaysLoaded(List<CalendarDay> calendarDays) {
        // Each call adds a new decorator, and decorators from earlier calls stay on the view.
        mMaterialCalendarView.addDecorator(new PunchDayDecorator(calendarDays));
    }

    @OnClick(R.id.ll_root_view)
    public void clickRootView(View view){
        onItemClick(view);
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, DayView view, @NonNull CalendarDay date, boolean selected) {
        // Passes the tapped DayView rather than the calendar, so onItemClick receives the day cell
        // as its view.
        onItemClick(view);
    }

    @Override
    public void bindData(Object data) {
        // The cast to List is checked at runtime but its element type is not, so a list of some
        // other type gets through here unchanged.
        setPunchCalendars((List<DataCenter.PunchCalendar>) data);
    }
}
