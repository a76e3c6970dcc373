/*
 * Wires the title-bar back button of TrainingLessonSortActivity to its onTitleBackClick method
 * through a ButterKnife view binder. The lookup is required, so a layout without iv_title_back
 * fails inside bind, and unbind has nothing to clear because the binder stores no view fields.
 */
package com.solsator.fitzero.ui.training.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class TrainingLessonSortActivity$$ViewBinder<T extends com.solsator.fitzero.ui.training.activity.TrainingLessonSortActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_title_back, "method 'onTitleBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTitleBackClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
