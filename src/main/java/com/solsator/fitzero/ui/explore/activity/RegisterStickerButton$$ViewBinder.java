/*
 * Connects a RegisterStickerButton to its inflated layout: bind looks up the add_label and
 * add_progress views in source, casts them and stores them in mLabel and mProgress, and unbind
 * sets both fields back to null.
 */
package com.solsator.fitzero.ui.explore.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class RegisterStickerButton$$ViewBinder<T extends RegisterStickerButton> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_label, "field 'mLabel'");
    target.mLabel = finder.castView(view, R.id.add_label, "field 'mLabel'");
    view = finder.findRequiredView(source, R.id.add_progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.add_progress, "field 'mProgress'");
  }

  @Override
  public void unbind(T target) {
    target.mLabel = null;
    target.mProgress = null;
  }
}
