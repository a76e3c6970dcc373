/*
 * Binds a TextDetailView's four child views to its fields by resource id, and clears them again on
 * unbind. The constructor lets the base binding fill the inherited fields first, then looks up
 * each view in source. unbind reverses this: it nulls this class's fields before handing off to
 * the base unbind.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.TimelineShowLocationView;
import com.solsator.fitzero.ui.widget.RichTextView;

public class TextDetailView_ViewBinding extends FeedDetailBaseView_ViewBinding {
  private TextDetailView target;

  @UiThread
  public TextDetailView_ViewBinding(TextDetailView target) {
    // With no separate source, the view itself is searched for its own children.
    this(target, target);
  }

  @UiThread
  public TextDetailView_ViewBinding(TextDetailView target, View source) {
    super(target, source);

    this.target = target;

    target.mFeedDetailTextComment = Utils.findRequiredViewAsType(source, R.id.feed_detail_text_comment, "field 'mFeedDetailTextComment'", RichTextView.class);
    target.mFeedDetailPunch = Utils.findRequiredViewAsType(source, R.id.feed_detail_punch, "field 'mFeedDetailPunch'", LinearLayout.class);
    target.mFeedDetailPunchTextView = Utils.findRequiredViewAsType(source, R.id.feed_detail_punch_textView, "field 'mFeedDetailPunchTextView'", FeedTimeLinePunchTextView.class);
    target.mTimelineShowLocationView = Utils.findRequiredViewAsType(source, R.id.tslv_location, "field 'mTimelineShowLocationView'", TimelineShowLocationView.class);
  }

  @Override
  public void unbind() {
    TextDetailView target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedDetailTextComment = null;
    target.mFeedDetailPunch = null;
    target.mFeedDetailPunchTextView = null;
    target.mTimelineShowLocationView = null;

    // The base fields are cleared last, after this class has released its own.
    super.unbind();
  }
}
