/*
 * Connects TrainCompleteFragment to its layout: one text field, plus click handlers on the back,
 * train-again and choose-new-lesson buttons.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.view.View;

import com.solsator.fitzero.R;

public class TrainCompleteFragment$$ViewBinder<T extends com.solsator.fitzero.rebirth.ui.fragment.TrainCompleteFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * All four ids are required, and a missing one makes findRequiredView fail. Clicks go through
     * DebouncingOnClickListener, which ignores clicks arriving right after one was handled until
     * the main thread re-enables it. A double tap therefore cannot fire a handler twice.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_complete_des, "field 'mCompleteDesTv'");
        target.mCompleteDesTv = finder.castView(view, R.id.tv_complete_des, "field 'mCompleteDesTv'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
android.view.View v
) {
                        target.onBackClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_train_again, "method 'onTrainAgainClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
android.view.View v
) {
                        target.onTrainAgainClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_select_new_lesson, "method 'onSelectNewLessonClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
android.view.View v
) {
                        target.onSelectNewLessonClick(v);
                    }
                });
    }

    /**
     * Only the text field is cleared. The click listeners stay on the views, which are dropped
     * together with the fragment's view.
     */
    @Override public void unbind(T target) {
        target.mCompleteDesTv = null;
    }
}
