/*
 * Binds the label holder's single TextView to R.id.tv_label, failing at bind time if the layout
 * lacks that ID, and nulls it again on unbind.
 */
package com.solsator.fitzero.ui.profile.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class AddFriendLabelHolder$$ViewBinder<T extends com.solsator.fitzero.ui.profile.holder.AddFriendLabelHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_label, "field 'mTvLabel'");
    target.mTvLabel = finder.castView(view, R.id.tv_label, "field 'mTvLabel'");
  }

  @Override
  public void unbind(T target) {
    target.mTvLabel = null;
  }
}
