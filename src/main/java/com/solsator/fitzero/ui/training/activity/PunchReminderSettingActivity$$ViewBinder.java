/*
 * Binds the reminder settings screen: a description text, the reminder toggle, a time label and a
 * time value become fields. The remind-time row is both stored and clickable and calls
 * onRemindTimeSetClick. The complete button calls onClick with no argument. unbind clears the five
 * stored fields but leaves the listeners on the views.
 */
package com.solsator.fitzero.ui.training.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class PunchReminderSettingActivity$$ViewBinder<T extends PunchReminderSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mTvReminderTimeDesc = finder.castView(finder.findRequiredView(source, R.id.tv_reminder_time_desc, "field 'mTvReminderTimeDesc'"), R.id.tv_reminder_time_desc, "field 'mTvReminderTimeDesc'");
    target.mToggleTrainRemind = finder.castView(finder.findRequiredView(source, R.id.toggle_train_remind, "field 'mToggleTrainRemind'"), R.id.toggle_train_remind, "field 'mToggleTrainRemind'");
    target.mTvTimeText = finder.castView(finder.findRequiredView(source, R.id.tv_time_text, "field 'mTvTimeText'"), R.id.tv_time_text, "field 'mTvTimeText'");
    target.mTvRemindTime = finder.castView(finder.findRequiredView(source, R.id.tv_remind_time, "field 'mTvRemindTime'"), R.id.tv_remind_time, "field 'mTvRemindTime'");
    view = finder.findRequiredView(source, R.id.layout_remind_time, "field 'mRemindTimeLayout' and method 'onRemindTimeSetClick'");
    // Assigned directly without castView, so the field is a plain View and no type check happens.
    target.mRemindTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRemindTimeSetClick();
      }
    });
    // This button is only clicked, never stored, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.btn_complete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvReminderTimeDesc = null;
    target.mToggleTrainRemind = null;
    target.mTvTimeText = null;
    target.mTvRemindTime = null;
    target.mRemindTimeLayout = null;
  }
}
