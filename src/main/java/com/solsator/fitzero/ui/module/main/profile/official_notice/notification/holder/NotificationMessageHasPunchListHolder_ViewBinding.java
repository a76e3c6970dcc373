/*
 * Fills and clears the punch holder's view field for ButterKnife. The constructor lets the base
 * binding handle the base holder's views, then looks up the punch text view by id and type. unbind
 * nulls that field, then defers to the base.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice.notification.holder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.FeedTimeLinePunchTextView;

public class NotificationMessageHasPunchListHolder_ViewBinding extends NotificationMessageBaseHolder_ViewBinding {
  private NotificationMessageHasPunchListHolder target;

  @UiThread
  public NotificationMessageHasPunchListHolder_ViewBinding(NotificationMessageHasPunchListHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mAlertFeedPunchTextView = Utils.findRequiredViewAsType(source, R.id.ptv_punch_feed, "field 'mAlertFeedPunchTextView'", FeedTimeLinePunchTextView.class);
  }

  @Override
  public void unbind() {
    NotificationMessageHasPunchListHolder target = this.target;
    // Because target is nulled just below, a second unbind fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlertFeedPunchTextView = null;

    super.unbind();
  }
}
