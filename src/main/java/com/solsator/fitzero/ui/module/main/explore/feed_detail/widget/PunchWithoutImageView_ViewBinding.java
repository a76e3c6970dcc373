/*
 * Connects PunchWithoutImageView's two annotated fields to views in a source hierarchy after the
 * FeedDetailBaseView binding runs, and clears them on unbind. Each lookup fails with an exception
 * if the id is missing or has the wrong type.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.TimelineShowLocationView;

public class PunchWithoutImageView_ViewBinding extends FeedDetailBaseView_ViewBinding {
  /**
   * Null after unbind; this null is the signal that the bindings are already cleared.
   */
  private PunchWithoutImageView target;

  @UiThread
  public PunchWithoutImageView_ViewBinding(PunchWithoutImageView target) {
    this(target, target);
  }

  @UiThread
  public PunchWithoutImageView_ViewBinding(PunchWithoutImageView target, View source) {
    // The parent binding runs before these lookups, and it is released after them in unbind.
    super(target, source);

    this.target = target;

    target.mFeedDetailPunchTextView = Utils.findRequiredViewAsType(source, R.id.feed_detail_punch_textView, "field 'mFeedDetailPunchTextView'", FeedTimeLinePunchTextView.class);
    target.mTimelineShowLocationView = Utils.findRequiredViewAsType(source, R.id.tslv_location, "field 'mTimelineShowLocationView'", TimelineShowLocationView.class);
  }

  @Override
  public void unbind() {
    PunchWithoutImageView target = this.target;
    // A repeated unbind throws IllegalStateException instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedDetailPunchTextView = null;
    target.mTimelineShowLocationView = null;

    super.unbind();
  }
}
