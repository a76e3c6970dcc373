/*
 * Binds the views of the training log fragment's layout to its fields and connects its two arrow
 * containers to the page-turning methods; unbind clears those fields again. bind looks up each
 * required view by resource id under source through the Finder, casts it to the field's type and
 * stores it on target. It then attaches debounced click listeners to fl_go_to_last_page and
 * fl_go_to_next_page. The text passed with each lookup names the field or method it serves, so the
 * Finder's error names it when that view is missing.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class TrainingLogFragment$$ViewBinder<T extends TrainingLogFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails rather than returning null when its id is absent, so once
   * bind returns every field set here is non-null. The click handlers call goToLastPage and
   * goToNextPage unconditionally; those methods check for themselves whether a neighbouring week
   * exists.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.fl_go_to_last_page, "method 'goToLastPage'");
    // DebouncingOnClickListener collapses a rapid double tap into one doClick, so one burst of
    // taps moves at most one week.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.goToLastPage();
      }
    });
    view = finder.findRequiredView(source, R.id.fl_go_to_next_page, "method 'goToNextPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.goToNextPage();
      }
    });
  }

  /**
   * Clears only the nine view fields; the click listeners attached in bind are left on their
   * views.
   */
  @Override public void unbind(T target) {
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
