/*
 * Connects PunchCalendarActivity's fields to views in its layout and wires three click handlers.
 * The constructor finds each view by id and stores it on the activity. It attaches debouncing
 * listeners that forward clicks to onShareClick, onTitleBackClick and onBackTodayClick, and copies
 * an animation duration and a format string from resources. unbind undoes this by nulling the
 * activity's fields and removing the listeners, and may run only once.
 */
package com.solsator.fitzero.ui.module.main.training.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.SubTextLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class PunchCalendarActivity_ViewBinding implements Unbinder {
  private PunchCalendarActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View shareView;

  private View titleBackView;

  private View backTodayView;

  @UiThread
  public PunchCalendarActivity_ViewBinding(PunchCalendarActivity target) {
    // Uses the window's decor view, so the activity's content must already be set when this runs
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PunchCalendarActivity_ViewBinding(final PunchCalendarActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from the layout, naming the field in its
    // message.
    target.mTitleView = Utils.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_image_1, "field 'mTitleAction1Iv' and method 'onShareClick'");
    target.mTitleAction1Iv = Utils.castView(view, R.id.action_image_1, "field 'mTitleAction1Iv'", ImageView.class);
    shareView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a double
    // tap runs onShareClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_iv_back, "field 'mBackIv' and method 'onTitleBackClick'");
    target.mBackIv = Utils.castView(view, R.id.title_iv_back, "field 'mBackIv'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleBackClick();
      }
    });
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", MaterialCalendarView.class);
    target.mPunchDaysCountTv = Utils.findRequiredViewAsType(source, R.id.tv_punch_days, "field 'mPunchDaysCountTv'", TextView.class);
    target.mStlTotalPunch = Utils.findRequiredViewAsType(source, R.id.stl_total_punch_days, "field 'mStlTotalPunch'", SubTextLayout.class);
    target.mStlContinuousPunch = Utils.findRequiredViewAsType(source, R.id.stl_continuous_punch_days, "field 'mStlContinuousPunch'", SubTextLayout.class);
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    view = Utils.findRequiredView(source, R.id.tv_back_today, "field 'mBackTodayView' and method 'onBackTodayClick'");
    target.mBackTodayView = view;
    backTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackTodayClick();
      }
    });
    target.mPunchDayView = Utils.findRequiredView(source, R.id.layout_punch_day, "field 'mPunchDayView'");
    target.mNotPunchView = Utils.findRequiredView(source, R.id.tv_not_punch, "field 'mNotPunchView'");
    target.mCalendarLayout = Utils.findRequiredView(source, R.id.ll_calendar, "field 'mCalendarLayout'");
    Context context = source.getContext();
    Resources res = context.getResources();
    // Platform medium animation duration in milliseconds, read as an int.
    target.mFadeDuration = res.getInteger(android.R.integer.config_mediumAnimTime);
    target.mMonthPunchFormat = res.getString(R.string.format_month_punch_days);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before clearing the field lets the rest of unbind use it, while a
    // second call finds null and throws IllegalStateException.
    PunchCalendarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTitleTv = null;
    target.mTitleAction1Iv = null;
    target.mBackIv = null;
    target.mCalendarView = null;
    target.mPunchDaysCountTv = null;
    target.mStlTotalPunch = null;
    target.mStlContinuousPunch = null;
    target.mRootView = null;
    target.mBackTodayView = null;
    target.mPunchDayView = null;
    target.mNotPunchView = null;
    target.mCalendarLayout = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    shareView.setOnClickListener(null);
    shareView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    backTodayView.setOnClickListener(null);
    backTodayView = null;
  }
}
