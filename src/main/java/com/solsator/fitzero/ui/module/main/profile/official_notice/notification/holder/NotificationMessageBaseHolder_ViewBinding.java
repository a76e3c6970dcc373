/*
 * Binds and releases the base holder's views by id, looking each one up in the item view and
 * casting it to its field's type. The constructor fills all ten fields; unbind clears them along
 * with the stored target, and a second unbind throws IllegalStateException. Subclass bindings call
 * this constructor first and this unbind last, so their own fields are set after the base ones and
 * cleared before them.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice.notification.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.AvatarView;

public class NotificationMessageBaseHolder_ViewBinding implements Unbinder {
  private NotificationMessageBaseHolder target;

  @UiThread
  public NotificationMessageBaseHolder_ViewBinding(NotificationMessageBaseHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent from the inflated layout or
    // its view is not of the given class; the quoted field name goes into that error message.
    target.mAvAvatar = Utils.findRequiredViewAsType(source, R.id.av_avatar, "field 'mAvAvatar'", AvatarView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvNotificationMessageCommonText = Utils.findRequiredViewAsType(source, R.id.tv_notification_message_common_text, "field 'mTvNotificationMessageCommonText'", TextView.class);
    target.mIvReplayCommentDelete = Utils.findRequiredViewAsType(source, R.id.iv_replay_comment_delete, "field 'mIvReplayCommentDelete'", ImageView.class);
    target.mTvCommentReplayToComment = Utils.findRequiredViewAsType(source, R.id.tv_comment_replay_to_comment, "field 'mTvCommentReplayToComment'", TextView.class);
    target.mLlReplayCommentContainer = Utils.findRequiredViewAsType(source, R.id.ll_replay_comment_container, "field 'mLlReplayCommentContainer'", LinearLayout.class);
    target.mLlNotificationBaseMessageContainer = Utils.findRequiredViewAsType(source, R.id.ll_notification_base_message_container, "field 'mLlNotificationBaseMessageContainer'", LinearLayout.class);
    target.mLlFeedInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_feed_info_container, "field 'mLlFeedInfoContainer'", LinearLayout.class);
    target.mLlNotificationMessageContainer = Utils.findRequiredViewAsType(source, R.id.ll_notification_message_container, "field 'mLlNotificationMessageContainer'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NotificationMessageBaseHolder target = this.target;
    // Checking and nulling target before touching fields turns a repeated unbind into an exception
    // instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvAvatar = null;
    target.mTvUsername = null;
    target.mTvCreateTime = null;
    target.mTvNotificationMessageCommonText = null;
    target.mIvReplayCommentDelete = null;
    target.mTvCommentReplayToComment = null;
    target.mLlReplayCommentContainer = null;
    target.mLlNotificationBaseMessageContainer = null;
    target.mLlFeedInfoContainer = null;
    target.mLlNotificationMessageContainer = null;
  }
}
