/*
 * Connects the punch-alert screen's views to a PunchAlertFragment. bind looks up each required
 * view in source, stores the checkbox and time label in the target's fields, and routes checkbox
 * changes and time-row clicks to the fragment's handlers. unbind clears both fields so the
 * fragment no longer holds the views.
 */
package com.solsator.fitzero.ui.settings.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class PunchAlertFragment$$ViewBinder<T extends PunchAlertFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the field and the listener; the description string is what the
        // finder reports if the view is missing or has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.cb_accept_punch_alert, "field 'mCbAcceptPunchAlert' and method 'onAcceptPunchAlertChange'");
        target.mCbAcceptPunchAlert = (CheckBox) finder.castView(view, R.id.cb_accept_punch_alert, "field 'mCbAcceptPunchAlert'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.onAcceptPunchAlertChange(isChecked);
            }
        });

        target.mTvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
        // The time container is looked up only to attach its click handler and is not stored, so
        // unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.ll_time_container, "method 'settingPunchAlertTime'");
        // The debouncing listener filters rapid repeat taps before doClick opens the picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.settingPunchAlertTime();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mCbAcceptPunchAlert = null;
        target.mTvTime = null;
    }
}
