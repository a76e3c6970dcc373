/*
 * Binds the lesson header's ten display views onto a LessonHeaderView and hooks up its info area.
 * bind stores each required view in its field, then attaches a click listener to the info row.
 * That row has no field of its own and is reached only through that listener. unbind nulls the ten
 * fields but does not remove the listener from the info row. Any lookup fails as soon as bind runs
 * if the header layout lacks the id.
 */
package com.solsator.fitzero.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;

public class LessonInfoFragment$LessonHeaderView$$ViewBinder<T extends com.solsator.fitzero.ui.fragment.LessonInfoFragment.LessonHeaderView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string is used only in the error message when the view is missing or has
        // the wrong type. This lets a broken layout be traced to the field that needed it.
        target.mSdvLessonImage = finder.<SimpleDraweeView>castView((View) finder.findRequiredView(source, R.id.sdv_lesson_image, "field 'mSdvLessonImage'"), R.id.sdv_lesson_image, "field 'mSdvLessonImage'");
        target.mTvLessonTitle = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_lesson_title, "field 'mTvLessonTitle'"), R.id.tv_lesson_title, "field 'mTvLessonTitle'");
        target.mLlLevelRoot = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.ll_level_root, "field 'mLlLevelRoot'"), R.id.ll_level_root, "field 'mLlLevelRoot'");
        target.mTvLessonLevelText = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_lesson_level_text, "field 'mTvLessonLevelText'"), R.id.tv_lesson_level_text, "field 'mTvLessonLevelText'");
        target.mRbLessonLevelRating = finder.<RatingBar>castView((View) finder.findRequiredView(source, R.id.rb_lesson_level_rating, "field 'mRbLessonLevelRating'"), R.id.rb_lesson_level_rating, "field 'mRbLessonLevelRating'");
        target.mTvLessonDesc = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_lesson_desc, "field 'mTvLessonDesc'"), R.id.tv_lesson_desc, "field 'mTvLessonDesc'");
        target.mTvLessonMin = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_lesson_min, "field 'mTvLessonMin'"), R.id.tv_lesson_min, "field 'mTvLessonMin'");
        target.mTvLessonCalorie = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_lesson_calorie, "field 'mTvLessonCalorie'"), R.id.tv_lesson_calorie, "field 'mTvLessonCalorie'");
        target.mTvLessonScore = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_lesson_score, "field 'mTvLessonScore'"), R.id.tv_lesson_score, "field 'mTvLessonScore'");
        target.mTvLessonEqiupment = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_lesson_eqiupment, "field 'mTvLessonEqiupment'"), R.id.tv_lesson_eqiupment, "field 'mTvLessonEqiupment'");
        View view;
        // The description names only the method because ll_lesson_info is bound for its click
        // alone. There is no field to fill or to clear in unbind.
        view = (View) finder.findRequiredView(source, R.id.ll_lesson_info, "method 'onLessonInfoClick'");
        // The clicked view is passed through so onLessonInfoClick can take a Context from it. The
        // header holder keeps no Context of its own.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLessonInfoClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The fields are cleared in the same order they were bound. The info row has no field, so
        // nothing matching it appears here.
        target.mSdvLessonImage = null;
        target.mTvLessonTitle = null;
        target.mLlLevelRoot = null;
        target.mTvLessonLevelText = null;
        target.mRbLessonLevelRating = null;
        target.mTvLessonDesc = null;
        target.mTvLessonMin = null;
        target.mTvLessonCalorie = null;
        target.mTvLessonScore = null;
        target.mTvLessonEqiupment = null;
    }
}
