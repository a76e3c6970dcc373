/*
 * Wires the punch card holder's views for ButterKnife. bind runs the base binder first, then looks
 * up the punch text view and the location view by id and stores them in the holder. Clicks on the
 * punch text row and on the card root are routed to jumpFeedDetail. unbind clears the same two
 * fields after the base cleanup.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class FeedTimeLinePunchHolder$$ViewBinder<T extends com.solsator.fitzero.ui.explore.holder.FeedTimeLinePunchHolder> extends com.solsator.fitzero.ui.explore.holder.FeedTimeLineBaseHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the inflated layout lacks this id, so
    // the layout and the holder fields must stay in step.
    view = finder.findRequiredView(source, R.id.feedTimeLinePunchTextView, "field 'mFeedTimeLinePunchTextView'");
    target.mFeedTimeLinePunchTextView = finder.castView(view, R.id.feedTimeLinePunchTextView, "field 'mFeedTimeLinePunchTextView'");
    view = finder.findRequiredView(source, R.id.tslv_location, "field 'mTimelineShowLocationView'");
    target.mTimelineShowLocationView = finder.castView(view, R.id.tslv_location, "field 'mTimelineShowLocationView'");
    view = finder.findRequiredView(source, R.id.punchTextLinearLayout, "method 'jumpFeedDetail'");
    // The debouncing listener drops repeat taps until the main thread has run again, so a quick
    // double tap opens the detail screen once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.jumpFeedDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.rootViewLinearLayout, "method 'jumpFeedDetail'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.jumpFeedDetail();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mFeedTimeLinePunchTextView = null;
    target.mTimelineShowLocationView = null;
  }
}
