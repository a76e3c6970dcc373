/*
 * Connects PushSettingFragment's view fields to the inflated layout. bind looks up each required
 * view by id in the source, casts it to the field's type and assigns it. unbind sets the same five
 * fields back to null, so the fragment drops its view references.
 */
package com.solsator.fitzero.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.setting.SettingCheckboxItem;

public class PushSettingFragment$$ViewBinder<T extends PushSettingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.interavtiveNotify = finder.castView((View) finder.findRequiredView(source, R.id.interactive_notification, "field 'interavtiveNotify'"), R.id.interactive_notification, "field 'interavtiveNotify'");
        target.trainingNotify = finder.castView((View) finder.findRequiredView(source, R.id.training, "field 'trainingNotify'"), R.id.training, "field 'trainingNotify'");
        target.atNight = finder.castView((View) finder.findRequiredView(source, R.id.at_night, "field 'atNight'"), R.id.at_night, "field 'atNight'");
        // The reminder-time row is looked up once into a local, so the same view can be stored in
        // the field and also given a click handler.
        View view = (View) finder.findRequiredView(source, R.id.tv_time_push_setting, "field 'mRemindTimeSetting' and method 'showTimePicker'");
        target.mRemindTimeSetting = finder.castView(view, R.id.tv_time_push_setting, "field 'mRemindTimeSetting'");
        // The debouncing listener forwards a tap to showTimePicker and ignores further taps that
        // arrive right after one it handled.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.showTimePicker();
                    }
                });
        target.mRemindTimeValue = finder.castView((View) finder.findRequiredView(source, R.id.tv_timevalue_push_setting, "field 'mRemindTimeValue'"), R.id.tv_timevalue_push_setting, "field 'mRemindTimeValue'");
    }

    @Override
    public void unbind(T target) {
        // Callbacks in the fragment check these fields for null because they can run after this
        // method has cleared them.
        target.interavtiveNotify = null;
        target.trainingNotify = null;
        target.atNight = null;
        target.mRemindTimeSetting = null;
        target.mRemindTimeValue = null;
    }
}
