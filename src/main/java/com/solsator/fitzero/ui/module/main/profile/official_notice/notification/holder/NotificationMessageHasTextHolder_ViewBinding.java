/*
 * Binds and clears the text holder's single view field for ButterKnife, after the base binding has
 * handled the base holder's views. unbind clears this field before the base clears its own.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice.notification.holder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.RichTextView;

public class NotificationMessageHasTextHolder_ViewBinding extends NotificationMessageBaseHolder_ViewBinding {
  private NotificationMessageHasTextHolder target;

  @UiThread
  public NotificationMessageHasTextHolder_ViewBinding(NotificationMessageHasTextHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mTvFeedText = Utils.findRequiredViewAsType(source, R.id.tv_feed_text, "field 'mTvFeedText'", RichTextView.class);
  }

  @Override
  public void unbind() {
    NotificationMessageHasTextHolder target = this.target;
    // Nulling target before the field is cleared makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFeedText = null;

    super.unbind();
  }
}
