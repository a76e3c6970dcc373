/*
 * Extends the base binding with the feed text and punch view. The constructor lets the base fill
 * the shared fields first, and unbind clears these two fields before calling the base unbind,
 * which clears the rest and throws if the bindings are already cleared.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice.notification.holder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.widget.RichTextView;

public class NotificationMessageHasPunchHolder_ViewBinding
    extends NotificationMessageBaseHolder_ViewBinding {
  private NotificationMessageHasPunchHolder target;

  @UiThread
  public NotificationMessageHasPunchHolder_ViewBinding(NotificationMessageHasPunchHolder target,
      View source) {
    super(target, source);

    // This class's own typed reference to the holder; the base keeps its own, and each is nulled
    // by its own unbind.
    this.target = target;

    target.mTvFeedText = Utils.findRequiredViewAsType(source, R.id.tv_feed_text, "field 'mTvFeedText'", RichTextView.class);
    target.mPtvPunchFeed = Utils.findRequiredViewAsType(source, R.id.ptv_punch_feed, "field 'mPtvPunchFeed'", FeedTimeLinePunchTextView.class);
  }

  @Override
  public void unbind() {
    NotificationMessageHasPunchHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFeedText = null;
    target.mPtvPunchFeed = null;

    super.unbind();
  }
}
