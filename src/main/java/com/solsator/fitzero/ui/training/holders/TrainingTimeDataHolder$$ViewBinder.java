/*
 * Connects the training-time header's five text views to a TrainingTimeDataHolder: bind finds each
 * one by id, casts it to its field type and stores it, and unbind nulls the same five fields. No
 * click listeners are set here.
 */
package com.solsator.fitzero.ui.training.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;

public class TrainingTimeDataHolder$$ViewBinder<T extends com.solsator.fitzero.ui.training.holders.TrainingTimeDataHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView and castView throw with the quoted field description if the id is missing
    // or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_total_training_min, "field 'mTvTotalTrainingMin'");
    target.mTvTotalTrainingMin = finder.<FontTextView>castView(view, R.id.tv_total_training_min, "field 'mTvTotalTrainingMin'");
    view = finder.findRequiredView(source, R.id.tv_total_training_unit, "field 'mTvTotalTrainingUnit'");
    target.mTvTotalTrainingUnit = finder.<TextView>castView(view, R.id.tv_total_training_unit, "field 'mTvTotalTrainingUnit'");
    view = finder.findRequiredView(source, R.id.tv_fat_burning, "field 'mTvFatBurning'");
    target.mTvFatBurning = finder.<FontTextView>castView(view, R.id.tv_fat_burning, "field 'mTvFatBurning'");
    view = finder.findRequiredView(source, R.id.tv_punch_days, "field 'mTvPunchDays'");
    target.mTvPunchDays = finder.<FontTextView>castView(view, R.id.tv_punch_days, "field 'mTvPunchDays'");
    view = finder.findRequiredView(source, R.id.tv_vitality_value, "field 'mTvVitalityValue'");
    target.mTvVitalityValue = finder.<FontTextView>castView(view, R.id.tv_vitality_value, "field 'mTvVitalityValue'");
  }

  @Override
  public void unbind(T target) {
    // Once this runs, the holder's bindData would hit null views, so it must not be called after
    // unbinding.
    target.mTvTotalTrainingMin = null;
    target.mTvTotalTrainingUnit = null;
    target.mTvFatBurning = null;
    target.mTvPunchDays = null;
    target.mTvVitalityValue = null;
  }
}
