/*
 * Binds the featured read item's three views and routes taps on its root view to
 * featuredItemClick, then clears the fields on unbind.
 */
package com.solsator.fitzero.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.FeedBlogView;

public class FeaturedReadHolder$$ViewBinder<T extends FeaturedReadHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.featured_read_text, "field 'mFeaturedReadText'");
        target.mFeaturedReadText = finder.castView(view, R.id.featured_read_text, "field 'mFeaturedReadText'");
        view = finder.findRequiredView(source, R.id.featured_read_holder_new, "field 'mFeaturedReadHolderNew'");
        target.mFeaturedReadHolderNew = finder.castView(view, R.id.featured_read_holder_new, "field 'mFeaturedReadHolderNew'");
        // The root view is both a field and a click target, so the one found view is cast for the
        // field and then given the listener.
        view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView' and method 'featuredItemClick'");
        target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap calls
        // featuredItemClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.featuredItemClick();
          }
        });
    }

    /**
     * The click listener stays on the view, and only the field references are cleared.
     */
    @Override public void unbind(T target) {
        target.mFeaturedReadText = null;
        target.mFeaturedReadHolderNew = null;
        target.mRootView = null;
    }
}
