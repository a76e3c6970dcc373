/*
 * Assigns the blog text view, the new-marker image and the root layout of a featured-read row to a
 * FeaturedReadHolder. Taps on the root layout go to featuredItemClick through a debouncing
 * listener. Missing or mistyped views fail with the quoted description.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class FeaturedReadHolder$$ViewBinder<T extends FeaturedReadHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.featured_read_text, "field 'mFeaturedReadText'");
    target.mFeaturedReadText = finder.castView(view, R.id.featured_read_text, "field 'mFeaturedReadText'");
    view = finder.findRequiredView(source, R.id.featured_read_holder_new, "field 'mFeaturedReadHolderNew'");
    target.mFeaturedReadHolderNew = finder.castView(view, R.id.featured_read_holder_new, "field 'mFeaturedReadHolderNew'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView' and method 'featuredItemClick'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.featuredItemClick();
      }
    });
  }

  /**
   * After unbind the holder's view fields are null, so bindBlog and featuredItemClick must not run
   * until bind is called again.
   */
  @Override public void unbind(T target) {
    target.mFeaturedReadText = null;
    target.mFeaturedReadHolderNew = null;
    target.mRootView = null;
  }
}
