/*
 * Wires ExpShareHolder's view fields to views in its item layout by id and clears them again on
 * unbind. Each lookup is required, so a layout missing any of the seven ids fails during
 * construction with a message naming the field.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.experience.sub.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.ExImageView;

public class ExpShareHolder_ViewBinding implements Unbinder {
  private ExpShareHolder target;

  @UiThread
  public ExpShareHolder_ViewBinding(ExpShareHolder target, View source) {
    this.target = target;

    // A plain View lookup; the lookups after it also check the view against the field's class, so
    // a view of the wrong type fails here.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", AvatarView.class);
    target.mIvFeedImage = Utils.findRequiredViewAsType(source, R.id.iv_feed_image, "field 'mIvFeedImage'", ExImageView.class);
    target.mTvFeedTitle = Utils.findRequiredViewAsType(source, R.id.tv_feed_title, "field 'mTvFeedTitle'", TextView.class);
    target.mTvFeedDesc = Utils.findRequiredViewAsType(source, R.id.tv_feed_desc, "field 'mTvFeedDesc'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpShareHolder target = this.target;
    // A second unbind throws rather than doing nothing, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the item's views.
    target.mBottomLine = null;
    target.mAvatarView = null;
    target.mIvFeedImage = null;
    target.mTvFeedTitle = null;
    target.mTvFeedDesc = null;
    target.mTvUserName = null;
    target.mTvTag = null;
  }
}
