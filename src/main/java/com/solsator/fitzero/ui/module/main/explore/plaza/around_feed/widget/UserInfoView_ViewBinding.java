/*
 * Connects UserInfoView's annotated fields and its avatar click handler to views inside the
 * inflated layout. The one-argument constructor uses the view itself as the root for the search.
 * The avatar gets a debouncing listener that calls onClickAvatar. The name and description text
 * views are required lookups that fail when either one is absent. unbind clears all three fields
 * and the listener, and it can run only once.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.around_feed.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.AvatarView;

public class UserInfoView_ViewBinding implements Unbinder {
  private UserInfoView target;

  private View avUserAvatarView;

  @UiThread
  public UserInfoView_ViewBinding(UserInfoView target) {
    this(target, target);
  }

  @UiThread
  public UserInfoView_ViewBinding(final UserInfoView target, View source) {
    this.target = target;


    View view;
    view = Utils.findRequiredView(source, R.id.av_user_avatar, "field 'mAvUserAvatar' and method 'onClickAvatar'");
    target.mAvUserAvatar = Utils.castView(view, R.id.av_user_avatar, "field 'mAvUserAvatar'", AvatarView.class);
    avUserAvatarView = view;
    // The debouncing listener drops any click that arrives too soon after an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });

    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);

    target.mTvUserDesc = Utils.findRequiredViewAsType(source, R.id.tv_user_desc, "field 'mTvUserDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoView target = this.target;
    // A repeated unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvUserAvatar = null;
    target.mTvUserName = null;
    target.mTvUserDesc = null;

    // The listener is removed through the stored view, because the target's avatar field has
    // already been cleared above.
    avUserAvatarView.setOnClickListener(null);
    avUserAvatarView = null;
  }
}
