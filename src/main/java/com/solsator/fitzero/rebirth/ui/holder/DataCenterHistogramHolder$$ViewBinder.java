/*
 * Attaches a DataCenterHistogramHolder to its root layout, histogram view and training-time text,
 * and makes the whole root layout clickable. A missing or mistyped view fails with the quoted
 * description.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class DataCenterHistogramHolder$$ViewBinder<T extends DataCenterHistogramHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_holder_root_view, "field 'mLlHolderRootView' and method 'onClick'");
    target.mLlHolderRootView = finder.castView(view, R.id.ll_holder_root_view, "field 'mLlHolderRootView'");
    // The root view is stored in a field and also given a debouncing listener that calls the
    // holder's no-argument onClick, so a tap anywhere on the row reaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.hv_training_log, "field 'mHvTrainingLog'");
    target.mHvTrainingLog = finder.castView(view, R.id.hv_training_log, "field 'mHvTrainingLog'");
    view = finder.findRequiredView(source, R.id.tv_training_time, "field 'mTvTrainingTime'");
    target.mTvTrainingTime = finder.castView(view, R.id.tv_training_time, "field 'mTvTrainingTime'");
  }

  @Override public void unbind(T target) {
    target.mLlHolderRootView = null;
    target.mHvTrainingLog = null;
    target.mTvTrainingTime = null;
  }
}
