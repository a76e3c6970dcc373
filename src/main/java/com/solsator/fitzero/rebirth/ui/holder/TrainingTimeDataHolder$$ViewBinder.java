/*
 * Connects a TrainingTimeDataHolder to its inflated header. bind looks up five required views by
 * id and casts each into the holder field of the same name; unbind nulls them again. No click
 * listeners are attached, so the header only displays values.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class TrainingTimeDataHolder$$ViewBinder<T extends TrainingTimeDataHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with a message naming the field if the layout lacks the id or the
        // view's type doesn't fit.
        view = finder.findRequiredView(source, R.id.tv_total_training_min, "field 'mTvTotalTrainingMin'");
        target.mTvTotalTrainingMin = finder.castView(view, R.id.tv_total_training_min, "field 'mTvTotalTrainingMin'");
        view = finder.findRequiredView(source, R.id.tv_total_training_unit, "field 'mTvTotalTrainingUnit'");
        target.mTvTotalTrainingUnit = finder.castView(view, R.id.tv_total_training_unit, "field 'mTvTotalTrainingUnit'");
        view = finder.findRequiredView(source, R.id.tv_fat_burning, "field 'mTvFatBurning'");
        target.mTvFatBurning = finder.castView(view, R.id.tv_fat_burning, "field 'mTvFatBurning'");
        view = finder.findRequiredView(source, R.id.tv_punch_days, "field 'mTvPunchDays'");
        target.mTvPunchDays = finder.castView(view, R.id.tv_punch_days, "field 'mTvPunchDays'");
        view = finder.findRequiredView(source, R.id.tv_vitality_value, "field 'mTvVitalityValue'");
        target.mTvVitalityValue = finder.castView(view, R.id.tv_vitality_value, "field 'mTvVitalityValue'");
    }

    /**
     * After unbind the holder's text views are null, so showDataCenter must not run on an unbound
     * holder.
     */
    @Override public void unbind(T target) {
        target.mTvTotalTrainingMin = null;
        target.mTvTotalTrainingUnit = null;
        target.mTvFatBurning = null;
        target.mTvPunchDays = null;
        target.mTvVitalityValue = null;
    }
}
