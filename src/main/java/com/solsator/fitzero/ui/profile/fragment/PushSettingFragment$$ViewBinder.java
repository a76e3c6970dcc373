/*
 * Binds PushSettingFragment's views from its layout by id and wires the remind-time row's click to
 * showTimePicker, while unbind clears each bound field again. Every lookup uses findRequiredView,
 * so a missing id fails at bind time with the quoted field name in the message instead of leaving
 * a field null.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class PushSettingFragment$$ViewBinder<T extends com.solsator.fitzero.ui.profile.fragment.PushSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.interactive_notification, "field 'interavtiveNotify'");
    target.interavtiveNotify = finder.castView(view, R.id.interactive_notification, "field 'interavtiveNotify'");
    view = finder.findRequiredView(source, R.id.training, "field 'trainingNotify'");
    target.trainingNotify = finder.castView(view, R.id.training, "field 'trainingNotify'");
    view = finder.findRequiredView(source, R.id.at_night, "field 'atNight'");
    target.atNight = finder.castView(view, R.id.at_night, "field 'atNight'");
    view = finder.findRequiredView(source, R.id.tv_time_push_setting, "field 'mRemindTimeSetting' and method 'showTimePicker'");
    target.mRemindTimeSetting = finder.castView(view, R.id.tv_time_push_setting, "field 'mRemindTimeSetting'");
    // DebouncingOnClickListener drops clicks that follow another too closely, so rapid taps open a
    // single picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showTimePicker();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_timevalue_push_setting, "field 'mRemindTimeValue'");
    target.mRemindTimeValue = finder.castView(view, R.id.tv_timevalue_push_setting, "field 'mRemindTimeValue'");
  }

  /**
   * The fragment's asynchronous callbacks check these fields for null, and that check relies on
   * this method clearing them when the view is destroyed.
   */
  @Override public void unbind(T target) {
    target.interavtiveNotify = null;
    target.trainingNotify = null;
    target.atNight = null;
    target.mRemindTimeSetting = null;
    target.mRemindTimeValue = null;
  }
}
