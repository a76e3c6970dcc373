/*
 * Extends the base binding with the three badge views. The base constructor runs first and fills
 * the shared fields; unbind clears this class's fields and then calls the base unbind, which
 * clears the rest and rejects a repeated call.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice.notification.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExImageView;

public class NotificationMessageHasBadgeHolder_ViewBinding extends NotificationMessageBaseHolder_ViewBinding {
  /**
   * Separate from the base's private target so this class can reach the badge fields through their
   * exact type.
   */
  private NotificationMessageHasBadgeHolder target;

  @UiThread
  public NotificationMessageHasBadgeHolder_ViewBinding(NotificationMessageHasBadgeHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mEivBadge = Utils.findRequiredViewAsType(source, R.id.eiv_badge, "field 'mEivBadge'", ExImageView.class);
    target.mTvBadgeDesc = Utils.findRequiredViewAsType(source, R.id.tv_badge_desc, "field 'mTvBadgeDesc'", TextView.class);
    target.mTvUnlockBadgeRank = Utils.findRequiredViewAsType(source, R.id.tv_unlock_badge_rank, "field 'mTvUnlockBadgeRank'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationMessageHasBadgeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEivBadge = null;
    target.mTvBadgeDesc = null;
    target.mTvUnlockBadgeRank = null;

    super.unbind();
  }
}
