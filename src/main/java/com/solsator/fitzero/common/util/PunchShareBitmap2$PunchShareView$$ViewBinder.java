/*
 * Binds the five text fields of a PunchShareBitmap2.PunchShareView to views found by id in its
 * inflated layout, and clears them again in unbind, following ButterKnife's ViewBinder contract.
 */
package com.solsator.fitzero.common.util;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class PunchShareBitmap2$PunchShareView$$ViewBinder<T extends PunchShareBitmap2.PunchShareView> implements ButterKnife.ViewBinder<T> {
    public PunchShareBitmap2$PunchShareView$$ViewBinder() {
    }

    /**
     * findRequiredView fails when an id is missing from source, and castView checks the view's
     * type; the quoted field names appear only in those errors. mRoot is not touched here because
     * the holder's constructor sets it.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTvSubjectName = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_subject_name, "field \'mTvSubjectName\'"), R.id.tv_subject_name, "field \'mTvSubjectName\'");
        target.mTvTrainingCount = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_training_count, "field \'mTvTrainingCount\'"), R.id.tv_training_count, "field \'mTvTrainingCount\'");
        target.mTvTrainingActions = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_training_actions, "field \'mTvTrainingActions\'"), R.id.tv_training_actions, "field \'mTvTrainingActions\'");
        target.mTvTrainingDuration = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_training_duration, "field \'mTvTrainingDuration\'"), R.id.tv_training_duration, "field \'mTvTrainingDuration\'");
        target.mTvTrainingCalories = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_training_calories, "field \'mTvTrainingCalories\'"), R.id.tv_training_calories, "field \'mTvTrainingCalories\'");
    }

    /**
     * Nulls only the bound fields, so mRoot stays set.
     */
    @Override
    public void unbind(T target) {
        target.mTvSubjectName = null;
        target.mTvTrainingCount = null;
        target.mTvTrainingActions = null;
        target.mTvTrainingDuration = null;
        target.mTvTrainingCalories = null;
    }
}
