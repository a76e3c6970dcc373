/*
 * Attaches TrainPlanListFragment's finish button. bind lets the RecyclerViewFragment binder attach
 * its views first, then stores the required btn_finish view in mBtnFinish and wires its clicks to
 * btnFinishOnClick. unbind clears that field after the parent has cleared its own.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class TrainPlanListFragment$$ViewBinder<T extends com.solsator.fitzero.ui.training.fragment.TrainPlanListFragment> extends com.solsator.fitzero.ui.base.RecyclerViewFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'btnFinishOnClick'");
    target.mBtnFinish = finder.castView(view, R.id.btn_finish, "field 'mBtnFinish'");
    // A DebouncingOnClickListener drops taps that come right after an accepted one, so a double
    // tap reaches btnFinishOnClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.btnFinishOnClick();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mBtnFinish = null;
  }
}
