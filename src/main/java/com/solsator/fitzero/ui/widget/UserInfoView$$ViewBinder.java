/*
 * Binds UserInfoView's avatar, name and description fields to views in its layout, failing at bind
 * time if any id is missing. Avatar taps go through a debouncing listener to onClickAvatar. unbind
 * nulls the three fields again.
 */
package com.solsator.fitzero.ui.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class UserInfoView$$ViewBinder<T extends UserInfoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.av_user_avatar, "field 'mAvUserAvatar' and method 'onClickAvatar'");
    target.mAvUserAvatar = finder.castView(view, R.id.av_user_avatar, "field 'mAvUserAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_desc, "field 'mTvUserDesc'");
    target.mTvUserDesc = finder.castView(view, R.id.tv_user_desc, "field 'mTvUserDesc'");
  }

  @Override public void unbind(T target) {
    target.mAvUserAvatar = null;
    target.mTvUserName = null;
    target.mTvUserDesc = null;
  }
}
