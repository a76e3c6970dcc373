/*
 * Binds the option list and cancel view of a BottomDialogFragment by resource id and clears both
 * references on unbind, so the fields are only usable between bind and unbind.
 */
package com.solsator.fitzero.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class BottomDialogFragment$$ViewBinder<T extends BottomDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if source has no view with this
    // id, so a layout missing either id cannot be bound.
    view = finder.findRequiredView(source, R.id.lv_option_list, "field 'mLvOptionList'");
    target.mLvOptionList = finder.castView(view, R.id.lv_option_list, "field 'mLvOptionList'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
  }

  @Override public void unbind(T target) {
    target.mLvOptionList = null;
    target.mTvCancel = null;
  }
}
