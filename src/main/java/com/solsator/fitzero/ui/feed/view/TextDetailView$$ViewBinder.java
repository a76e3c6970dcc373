/*
 * Binds TextDetailView's four view fields to their layout views after the base binder has bound
 * the inherited ones, and clears the same four in unbind. No click handlers are registered, so
 * every view here is only looked up, cast to its field's type and stored.
 */
package com.solsator.fitzero.ui.feed.view;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class TextDetailView$$ViewBinder<T extends com.solsator.fitzero.ui.feed.view.TextDetailView> extends com.solsator.fitzero.ui.feed.view.FeedDetailBaseView$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup is required: a missing ID or wrong view type throws an error naming the quoted
    // field, so after a normal return none of the four fields is null.
    view = finder.findRequiredView(source, R.id.feed_detail_text_comment, "field 'mFeedDetailTextComment'");
    target.mFeedDetailTextComment = finder.castView(view, R.id.feed_detail_text_comment, "field 'mFeedDetailTextComment'");
    view = finder.findRequiredView(source, R.id.feed_detail_punch, "field 'mFeedDetailPunch'");
    target.mFeedDetailPunch = finder.castView(view, R.id.feed_detail_punch, "field 'mFeedDetailPunch'");
    view = finder.findRequiredView(source, R.id.feed_detail_punch_textView, "field 'mFeedDetailPunchTextView'");
    target.mFeedDetailPunchTextView = finder.castView(view, R.id.feed_detail_punch_textView, "field 'mFeedDetailPunchTextView'");
    view = finder.findRequiredView(source, R.id.tslv_location, "field 'mTimelineShowLocationView'");
    target.mTimelineShowLocationView = finder.castView(view, R.id.tslv_location, "field 'mTimelineShowLocationView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The base fields are released by super.unbind, then these four references are nulled.
    target.mFeedDetailTextComment = null;
    target.mFeedDetailPunch = null;
    target.mFeedDetailPunchTextView = null;
    target.mTimelineShowLocationView = null;
  }
}
