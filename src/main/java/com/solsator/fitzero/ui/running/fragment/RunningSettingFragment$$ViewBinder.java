/*
 * Binds the voice checkbox to mTtsCb and forwards each checked-state change, together with the
 * button and the new state, to onTTSToggle; unbind clears that single field.
 */
package com.solsator.fitzero.ui.running.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class RunningSettingFragment$$ViewBinder<T extends RunningSettingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cb_tts, "field 'mTtsCb' and method 'onTTSToggle'");
        target.mTtsCb = finder.castView(view, R.id.cb_tts, "field 'mTtsCb'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // An OnCheckedChangeListener also fires on setChecked calls that change the state,
                // not only on user taps.
                target.onTTSToggle(buttonView, isChecked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTtsCb = null;
    }
}
