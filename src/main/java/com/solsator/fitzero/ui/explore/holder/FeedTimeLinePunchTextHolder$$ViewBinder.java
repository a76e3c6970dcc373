/*
 * Wires the text punch card holder for ButterKnife. After the base binder runs, bind stores the
 * rich text view, the punch text view and the location view in the holder. Clicks on the punch
 * text row and on the card root are pointed at jumpFeedDetail. unbind nulls the three fields after
 * the base cleanup.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class FeedTimeLinePunchTextHolder$$ViewBinder<T extends com.solsator.fitzero.ui.explore.holder.FeedTimeLinePunchTextHolder> extends com.solsator.fitzero.ui.explore.holder.FeedTimeLineBaseHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing id or a wrong view type fails binding with the quoted field description, which
    // names the field the layout lacks.
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.feedTimeLinePunchTextView, "field 'mFeedTimeLinePunchTextView'");
    target.mFeedTimeLinePunchTextView = finder.castView(view, R.id.feedTimeLinePunchTextView, "field 'mFeedTimeLinePunchTextView'");
    view = finder.findRequiredView(source, R.id.tslv_location, "field 'mTimelineShowLocationView'");
    target.mTimelineShowLocationView = finder.castView(view, R.id.tslv_location, "field 'mTimelineShowLocationView'");
    view = finder.findRequiredView(source, R.id.punchTextLinearLayout, "method 'jumpFeedDetail'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.jumpFeedDetail();
      }
    });
    // Like the row above, the card root opens the detail screen, and repeat taps are dropped until
    // the main thread runs again.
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

    target.mText = null;
    target.mFeedTimeLinePunchTextView = null;
    target.mTimelineShowLocationView = null;
  }
}
