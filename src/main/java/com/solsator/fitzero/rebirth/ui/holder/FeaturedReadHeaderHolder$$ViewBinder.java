/*
 * Assigns the title text, amount text, background image view and root frame of the featured-read
 * header to a FeaturedReadHeaderHolder. Each id must be present and match the field's type, or
 * bind fails with the quoted description. unbind clears all four fields.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class FeaturedReadHeaderHolder$$ViewBinder<T extends FeaturedReadHeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.featured_read_header_title, "field 'mFeaturedReadHeaderTitle'");
    target.mFeaturedReadHeaderTitle = finder.castView(view, R.id.featured_read_header_title, "field 'mFeaturedReadHeaderTitle'");
    view = finder.findRequiredView(source, R.id.featured_read_header_amount, "field 'mFeaturedReadHeaderAmount'");
    target.mFeaturedReadHeaderAmount = finder.castView(view, R.id.featured_read_header_amount, "field 'mFeaturedReadHeaderAmount'");
    view = finder.findRequiredView(source, R.id.featured_read_header_bg, "field 'mFeaturedReadHeaderBg'");
    target.mFeaturedReadHeaderBg = finder.castView(view, R.id.featured_read_header_bg, "field 'mFeaturedReadHeaderBg'");
    // The root view is stored here but gets no click listener.
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
  }

  @Override public void unbind(T target) {
    target.mFeaturedReadHeaderTitle = null;
    target.mFeaturedReadHeaderAmount = null;
    target.mFeaturedReadHeaderBg = null;
    target.mRootView = null;
  }
}
