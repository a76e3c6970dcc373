/*
 * Binds the four views of one lesson group row onto a LessonGroupHolder and releases them again.
 * Each lookup is required, so a row layout lacking any of these ids fails at bind time with the
 * field name in the message, not later with a null. unbind only clears the fields and leaves the
 * views themselves untouched.
 */
package com.solsator.fitzero.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class LessonInfoFragment$LessonGroupHolder$$ViewBinder<T extends com.solsator.fitzero.ui.fragment.LessonInfoFragment.LessonGroupHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The root frame is bound so that bindGroupCount can repaint the whole row background, not
        // just its text.
        target.mFlGroupRoot = finder.<FrameLayout>castView((View) finder.findRequiredView(source, R.id.fl_group_root, "field 'mFlGroupRoot'"), R.id.fl_group_root, "field 'mFlGroupRoot'");
        target.mTvLessonName = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_lesson_name, "field 'mTvLessonName'"), R.id.tv_lesson_name, "field 'mTvLessonName'");
        target.mTvLessonMinute = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_lesson_minute, "field 'mTvLessonMinute'"), R.id.tv_lesson_minute, "field 'mTvLessonMinute'");
        target.mIvLessonArrow = finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.iv_lesson_arrow, "field 'mIvLessonArrow'"), R.id.iv_lesson_arrow, "field 'mIvLessonArrow'");
    }

    @Override
    public void unbind(T target) {
        target.mFlGroupRoot = null;
        target.mTvLessonName = null;
        target.mTvLessonMinute = null;
        target.mIvLessonArrow = null;
    }
}
