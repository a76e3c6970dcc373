/*
 * Binds the image and label views of a DoubleRowAdHolder and sends image clicks to its
 * onClickImage through a debouncing listener, which drops clicks that come too close together.
 * unbind clears both fields.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DoubleRowAdHolder$$ViewBinder<T extends DoubleRowAdHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.solsator.fitzero.R.id.ad_image, "field 'mAdImage' and method 'onClickImage'");
    target.mAdImage = finder.castView(view, com.solsator.fitzero.R.id.ad_image, "field 'mAdImage'");
    // The listener goes on the looked-up view; the cast field refers to that same object.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClickImage(clicked);
      }
    });
    view = finder.findRequiredView(source, com.solsator.fitzero.R.id.ad_label, "field 'mAdLabel'");
    target.mAdLabel = finder.castView(view, com.solsator.fitzero.R.id.ad_label, "field 'mAdLabel'");
  }

  @Override public void unbind(T target) {
    target.mAdImage = null;
    target.mAdLabel = null;
  }
}
