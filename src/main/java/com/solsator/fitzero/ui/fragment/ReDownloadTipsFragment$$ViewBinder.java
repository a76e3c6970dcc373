/*
 * Butter Knife view binder for ReDownloadTipsFragment that wires its two click handlers onto views
 * found in the bound source.
 */
package com.solsator.fitzero.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class ReDownloadTipsFragment$$ViewBinder<T extends ReDownloadTipsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the view is absent, and the description names the target method
    // in that error.
    view = finder.findRequiredView(source, R.id.update_training_schedule, "method 'updateTrainingSchedule'");
    // The debouncing listener drops a click that arrives while another click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateTrainingSchedule();
      }
    });
    view = finder.findRequiredView(source, R.id.finish, "method 'dismiss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismiss();
      }
    });
  }

  /**
   * Nothing is stored on the target, so there is nothing to release.
   */
  @Override
  public void unbind(T target) {
  }
}
