/*
 * Binds TrainCompleteFragment's completion text view and its three click handlers from the layout,
 * and clears the text view again on unbind.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class TrainCompleteFragment$$ViewBinder<T extends TrainCompleteFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent and puts the quoted field name in its
        // message; castView then casts the view to the field's type.
        target.mCompleteDesTv = finder.castView(finder.findRequiredView(source, R.id.tv_complete_des, "field 'mCompleteDesTv'"), R.id.tv_complete_des, "field 'mCompleteDesTv'");
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        // Debouncing listeners drop clicks that arrive in quick succession, so a double tap
        // triggers the back, retry or new-lesson handler once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.onBackClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_train_again, "method 'onTrainAgainClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.onTrainAgainClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_select_new_lesson, "method 'onSelectNewLessonClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.onSelectNewLessonClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the bound field is cleared; the click listeners stay attached to the views.
        target.mCompleteDesTv = null;
    }
}
