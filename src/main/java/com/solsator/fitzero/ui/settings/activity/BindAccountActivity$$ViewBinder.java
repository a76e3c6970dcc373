/*
 * Connects BindAccountActivity's view fields to its layout. bind looks up each view by id, casts
 * it into the matching target field and wires the back button, while unbind clears those fields.
 * bind must run after the layout is in place on the source, since every lookup is required.
 */
package com.solsator.fitzero.ui.settings.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class BindAccountActivity$$ViewBinder<T extends BindAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method for the error raised when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.title_iv_back, "field 'mTitleIvBack' and method 'back'");
    target.mTitleIvBack = finder.castView(view, R.id.title_iv_back, "field 'mTitleIvBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv_text, "field 'mTitleTvText'");
    target.mTitleTvText = finder.castView(view, R.id.title_tv_text, "field 'mTitleTvText'");
    view = finder.findRequiredView(source, R.id.iv_platform_icon, "field 'mIvPlatformIcon'");
    target.mIvPlatformIcon = finder.castView(view, R.id.iv_platform_icon, "field 'mIvPlatformIcon'");
    view = finder.findRequiredView(source, R.id.tv_bind_account, "field 'mTvBindAccount'");
    target.mTvBindAccount = finder.castView(view, R.id.tv_bind_account, "field 'mTvBindAccount'");
    view = finder.findRequiredView(source, R.id.ll_bind_account_list_container, "field 'mLlBindAccountListContainer'");
    target.mLlBindAccountListContainer = finder.castView(view, R.id.ll_bind_account_list_container, "field 'mLlBindAccountListContainer'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the back-button listener stays on its view.
    target.mTitleIvBack = null;
    target.mTitleTvText = null;
    target.mIvPlatformIcon = null;
    target.mTvBindAccount = null;
    target.mLlBindAccountListContainer = null;
  }
}
