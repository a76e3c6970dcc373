/*
 * Wires the fragment's three widgets from a root view and clears them again. bind looks up each
 * id, casts it to the field's type and stores it on the target. The add-lesson text view is looked
 * up once and serves as both a field and the click source. unbind nulls the same fields, which is
 * why the fragment's delayed callbacks test their views for null.
 */
package com.solsator.fitzero.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class LessonInfoFragment$$ViewBinder<T extends com.solsator.fitzero.ui.fragment
        .LessonInfoFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mElvLessonActions = finder.<ExpandableListView>castView((View) finder.findRequiredView(source,
                R.id.elv_lesson_actions, "field " +
                        "'mElvLessonActions'"), R.id.elv_lesson_actions, "field 'mElvLessonActions'");
        target.mTvLessonTrainees = finder.<TextView>castView((View) finder.findRequiredView(source,
                R.id.tv_lesson_trainees, "field " +
                        "'mTvLessonTrainees'"), R.id.tv_lesson_trainees, "field "
                + "'mTvLessonTrainees'");
        View view = (View) finder.findRequiredView(source, R.id.tv_add_lesson,
                "field 'mTvAddLesson' and method 'onClickAddLesson'");
        target.mTvAddLesson = finder.<TextView>castView(view, R.id.tv_add_lesson, "field 'mTvAddLesson'");
        // The debouncing listener drops a second tap that arrives before the first one has been
        // handled, so a quick double tap does not call onClickAddLesson twice back to back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickAddLesson();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mElvLessonActions = null;
        target.mTvLessonTrainees = null;
        target.mTvAddLesson = null;
    }
}
