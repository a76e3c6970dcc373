/*
 * Connects the training-data header's views to a TrainingDataHolder. bind stores the root layout,
 * the total-minutes text and the detail button on the target. The root layout and the button both
 * get a debounced click listener that calls jumpToTrainingDetailedRecord, so a tap anywhere on the
 * header opens the same screen. unbind clears the three fields.
 */
package com.solsator.fitzero.ui.training.holders;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;

public class TrainingDataHolder$$ViewBinder<T extends com.solsator.fitzero.ui.training.holders.TrainingDataHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view fills both a field and a click handler, so the description names both, and that
    // text shows up if the id is missing.
    view = finder.findRequiredView(source, R.id.rl_root_view, "field 'mRlRootView' and method 'jumpToTrainingDetailedRecord'");
    target.mRlRootView = finder.<RelativeLayout>castView(view, R.id.rl_root_view, "field 'mRlRootView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.jumpToTrainingDetailedRecord();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_total_training_min, "field 'mTvTotalTrainingMin'");
    target.mTvTotalTrainingMin = finder.<FontTextView>castView(view, R.id.tv_total_training_min, "field 'mTvTotalTrainingMin'");
    view = finder.findRequiredView(source, R.id.btn_training_detailed_record, "field 'mBtnTrainingDetailedRecord' and method 'jumpToTrainingDetailedRecord'");
    target.mBtnTrainingDetailedRecord = finder.<Button>castView(view, R.id.btn_training_detailed_record, "field 'mBtnTrainingDetailedRecord'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.jumpToTrainingDetailedRecord();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // The click listeners set in bind stay on the views; only the fields are cleared.
    target.mRlRootView = null;
    target.mTvTotalTrainingMin = null;
    target.mBtnTrainingDetailedRecord = null;
  }
}
