/*
 * Binds the punch-calendar screen: the title text, a share action image, the calendar, two
 * day-count texts and a progress bar become fields, and four views get click handlers. No handler
 * takes an argument, so each clickable id has its own method. bind also reads a format string
 * resource into mMonthPunchFormat, using the context obtained from source. unbind clears the six
 * view fields but leaves the string.
 */
package com.solsator.fitzero.ui.training.activity;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class PunchCalendarActivity$$ViewBinder<T extends PunchCalendarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mTitleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv_text, "field 'mTitleTv'"), R.id.title_tv_text, "field 'mTitleTv'");
    // The first title action image is both stored and the trigger for onShareClick.
    view = finder.findRequiredView(source, R.id.action_image_1, "field 'mTitleAction1Iv' and method 'onShareClick'");
    target.mTitleAction1Iv = finder.castView(view, R.id.action_image_1, "field 'mTitleAction1Iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareClick();
      }
    });
    target.mCalendarView = finder.castView(finder.findRequiredView(source, R.id.calendarView, "field 'mCalendarView'"), R.id.calendarView, "field 'mCalendarView'");
    target.mPunchDaysCountTv = finder.castView(finder.findRequiredView(source, R.id.tv_punch_days, "field 'mPunchDaysCountTv'"), R.id.tv_punch_days, "field 'mPunchDaysCountTv'");
    target.mTvConsecutiveDays = finder.castView(finder.findRequiredView(source, R.id.tv_consecutive_days, "field 'mTvConsecutiveDays'"), R.id.tv_consecutive_days, "field 'mTvConsecutiveDays'");
    target.mPbConsecutiveDays = finder.castView(finder.findRequiredView(source, R.id.pb_consecutive_days, "field 'mPbConsecutiveDays'"), R.id.pb_consecutive_days, "field 'mPbConsecutiveDays'");
    // The back, back-to-today and goal/remind views are only clicked, never stored, so unbind
    // skips them.
    view = finder.findRequiredView(source, R.id.title_iv_back, "method 'onTitleBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTitleBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back_today, "method 'onBackTodayClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackTodayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_set_goal_and_remind, "method 'onSetGoalAndRemindClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSetGoalAndRemindClick();
      }
    });
    // The context comes from source, so resources are read without keeping a separate reference.
    Context context = finder.getContext(source);
    // Read once here; as a plain String it holds no view and is not cleared in unbind.
    target.mMonthPunchFormat = context.getResources().getString(R.string.format_month_punch_days);
  }

  /**
   * Clears the six view fields; mMonthPunchFormat keeps its value.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mTitleAction1Iv = null;
    target.mCalendarView = null;
    target.mPunchDaysCountTv = null;
    target.mTvConsecutiveDays = null;
    target.mPbConsecutiveDays = null;
  }
}
