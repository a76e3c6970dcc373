/*
 * Extends the base binding with the feed image and its rich-text caption. The base constructor
 * fills the shared fields first; unbind clears these two and then defers to the base unbind, which
 * clears the rest.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice.notification.holder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.RichTextView;

public class NotificationMessageHasImageHolder_ViewBinding extends NotificationMessageBaseHolder_ViewBinding {
  private NotificationMessageHasImageHolder target;

  @UiThread
  public NotificationMessageHasImageHolder_ViewBinding(NotificationMessageHasImageHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mEivFeedImage = Utils.findRequiredViewAsType(source, R.id.eiv_feed_image, "field 'mEivFeedImage'", ExImageView.class);
    target.mCrtvImageDesc = Utils.findRequiredViewAsType(source, R.id.crtv_image_desc, "field 'mCrtvImageDesc'", RichTextView.class);
  }

  @Override
  public void unbind() {
    NotificationMessageHasImageHolder target = this.target;
    // Rejects a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEivFeedImage = null;
    target.mCrtvImageDesc = null;

    super.unbind();
  }
}
