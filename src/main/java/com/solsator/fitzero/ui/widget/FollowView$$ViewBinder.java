/*
 * Binds FollowView's text label and container from its inflated layout, failing through the
 * ButterKnife finder if either id is missing or has the wrong type. unbind drops both references
 * by setting them to null.
 */
package com.solsator.fitzero.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class FollowView$$ViewBinder<T extends FollowView> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow'");
    target.mTvFollow = finder.castView(view, R.id.tv_follow, "field 'mTvFollow'");
    view = finder.findRequiredView(source, R.id.ll_follow_view, "field 'mLlFollowView'");
    target.mLlFollowView = finder.castView(view, R.id.ll_follow_view, "field 'mLlFollowView'");
  }

  @Override
  public void unbind(T target) {
    target.mTvFollow = null;
    target.mLlFollowView = null;
  }
}
