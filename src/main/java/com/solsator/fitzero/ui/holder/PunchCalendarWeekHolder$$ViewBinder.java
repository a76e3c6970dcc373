/*
 * Binds a PunchCalendarWeekHolder's title text and calendar view by id, and routes clicks on the
 * root layout to clickRootView with the clicked view. unbind clears the two fields but leaves the
 * click listener attached.
 */
package com.solsator.fitzero.ui.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class PunchCalendarWeekHolder$$ViewBinder<T extends PunchCalendarWeekHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw during bind, before the holder's constructor goes
    // on to configure the calendar.
    view = finder.findRequiredView(source, R.id.tv_punch_calendar, "field 'mTvPunchCalendar'");
    target.mTvPunchCalendar = finder.castView(view, R.id.tv_punch_calendar, "field 'mTvPunchCalendar'");
    view = finder.findRequiredView(source, R.id.material_calendar_view, "field 'mMaterialCalendarView'");
    target.mMaterialCalendarView = finder.castView(view, R.id.material_calendar_view, "field 'mMaterialCalendarView'");
    view = finder.findRequiredView(source, R.id.ll_root_view, "method 'clickRootView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickRootView(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvPunchCalendar = null;
    target.mMaterialCalendarView = null;
  }
}
