/*
 * Wires TrainingLogFragment's view fields and its two week-navigation click handlers to views
 * looked up in the source. Each field is found with findRequiredView, which fails when the id is
 * missing, and is then cast to the field's type. The two frame views get debounced listeners that
 * call goToLastPage and goToNextPage. unbind nulls only the fields; the click listeners stay on
 * the frame views.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class TrainingLogFragment$$ViewBinder<T extends TrainingLogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sl_root_view, "field 'mSlRootView'");
    target.mSlRootView = finder.castView(view, R.id.sl_root_view, "field 'mSlRootView'");
    view = finder.findRequiredView(source, R.id.tv_fat_burning_number, "field 'mTvFatBurningNumber'");
    target.mTvFatBurningNumber = finder.castView(view, R.id.tv_fat_burning_number, "field 'mTvFatBurningNumber'");
    view = finder.findRequiredView(source, R.id.tv_training_duration, "field 'mTvTrainingDuration'");
    target.mTvTrainingDuration = finder.castView(view, R.id.tv_training_duration, "field 'mTvTrainingDuration'");
    view = finder.findRequiredView(source, R.id.tlhv_histogram, "field 'mTlhvHistogram'");
    target.mTlhvHistogram = finder.castView(view, R.id.tlhv_histogram, "field 'mTlhvHistogram'");
    view = finder.findRequiredView(source, R.id.tv_current_date, "field 'mTvCurrentDate'");
    target.mTvCurrentDate = finder.castView(view, R.id.tv_current_date, "field 'mTvCurrentDate'");
    view = finder.findRequiredView(source, R.id.iv_go_to_last_page, "field 'mIvGoToLastPage'");
    target.mIvGoToLastPage = finder.castView(view, R.id.iv_go_to_last_page, "field 'mIvGoToLastPage'");
    view = finder.findRequiredView(source, R.id.iv_go_to_next_page, "field 'mIvGoToNextPage'");
    target.mIvGoToNextPage = finder.castView(view, R.id.iv_go_to_next_page, "field 'mIvGoToNextPage'");
    view = finder.findRequiredView(source, R.id.tliv_log_item, "field 'mTlivLogItem'");
    target.mTlivLogItem = finder.castView(view, R.id.tliv_log_item, "field 'mTlivLogItem'");
    view = finder.findRequiredView(source, R.id.rv_training_logs, "field 'mRvTrainingLogs'");
    target.mRvTrainingLogs = finder.castView(view, R.id.rv_training_logs, "field 'mRvTrainingLogs'");
    // The click targets are the fl_ frames around the arrows, not the iv_ images whose enabled
    // state the fragment toggles. Disabling an image therefore does not stop these calls; the
    // fragment's own checks decide whether navigation happens.
    view = finder.findRequiredView(source, R.id.fl_go_to_last_page, "method 'goToLastPage'");
    // The debounced listener suppresses clicks that arrive in immediate succession before handing
    // off to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goToLastPage();
      }
    });
    view = finder.findRequiredView(source, R.id.fl_go_to_next_page, "method 'goToNextPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goToNextPage();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mSlRootView = null;
    target.mTvFatBurningNumber = null;
    target.mTvTrainingDuration = null;
    target.mTlhvHistogram = null;
    target.mTvCurrentDate = null;
    target.mIvGoToLastPage = null;
    target.mIvGoToNextPage = null;
    target.mTlivLogItem = null;
    target.mRvTrainingLogs = null;
  }
}
