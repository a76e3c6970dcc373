/*
 * Binds the dashboard fragment's views from a source into its fields through the ButterKnife
 * Finder, attaches click forwarders, and nulls the fields again on reset. inject must run before
 * any field is read. Every lookup is required, so a missing view makes findRequiredView fail
 * rather than leave a field null. Each clickable view gets its own DebouncingOnClickListener, and
 * all of them call the fragment's single onClick, which tells the views apart by id.
 */
package com.solsator.fitzero.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class TrainingDashboardFragment$$ViewInjector<T extends TrainingDashboardFragment> implements Injector<T> {
  /**
   * target is final so the anonymous listeners below can capture it; every listener calls back
   * into this same fragment instance.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689771, "field 'mIvAllLesson' and method 'onClick'");
    target.mIvAllLesson = finder.castView(view, 2131689771, "field 'mIvAllLesson'");
    // The debouncing listener ignores a rapid repeat click, so a double tap opens the target
    // screen once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689840, "field 'mTvTrainingCount'");
    target.mTvTrainingCount = finder.castView(view, 2131689840, "field 'mTvTrainingCount'");
    view = finder.findRequiredView(source, 2131689841, "field 'mTvPunchDecription'");
    target.mTvPunchDecription = finder.castView(view, 2131689841, "field 'mTvPunchDecription'");
    view = finder.findRequiredView(source, 2131689843, "field 'mTvWeekRanking' and method 'onClick'");
    target.mTvWeekRanking = finder.castView(view, 2131689843, "field 'mTvWeekRanking'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689839, "field 'mTrainingSchedule' and method 'onClick'");
    target.mTrainingSchedule = finder.castView(view, 2131689839, "field 'mTrainingSchedule'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689838, "field 'mWelcome'");
    target.mWelcome = finder.castView(view, 2131689838, "field 'mWelcome'");
    // This view is looked up only to attach the click forwarder; no field keeps a reference to it.
    view = finder.findRequiredView(source, 2131689842, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the field references are cleared, so the fragment stops holding the old view tree; the
   * click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.mIvAllLesson = null;
    target.mTvTrainingCount = null;
    target.mTvPunchDecription = null;
    target.mTvWeekRanking = null;
    target.mTrainingSchedule = null;
    target.mWelcome = null;
  }
}
