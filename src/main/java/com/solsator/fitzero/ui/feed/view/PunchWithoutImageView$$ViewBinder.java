/*
 * Binds PunchWithoutImageView's punch text view and location view after the base binder, and nulls
 * both on unbind; if either id is missing from the inflated layout, binding fails with a message
 * naming the field.
 */
package com.solsator.fitzero.ui.feed.view;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class PunchWithoutImageView$$ViewBinder<T extends com.solsator.fitzero.ui.feed.view.PunchWithoutImageView> extends com.solsator.fitzero.ui.feed.view.FeedDetailBaseView$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.feed_detail_punch_textView, "field 'mFeedDetailPunchTextView'");
    target.mFeedDetailPunchTextView = finder.castView(view, R.id.feed_detail_punch_textView, "field 'mFeedDetailPunchTextView'");
    view = finder.findRequiredView(source, R.id.tslv_location, "field 'mTimelineShowLocationView'");
    target.mTimelineShowLocationView = finder.castView(view, R.id.tslv_location, "field 'mTimelineShowLocationView'");
  }

  @Override public void unbind(T target) {
    // Base references are cleared first, then the two fields here.
    super.unbind(target);

    target.mFeedDetailPunchTextView = null;
    target.mTimelineShowLocationView = null;
  }
}
