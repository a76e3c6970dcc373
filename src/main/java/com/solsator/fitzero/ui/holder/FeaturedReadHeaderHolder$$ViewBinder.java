/*
 * Looks up four views by id in the source and stores them in the header holder's fields, then
 * nulls them on unbind.
 */
package com.solsator.fitzero.ui.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;

public class FeaturedReadHeaderHolder$$ViewBinder<T extends FeaturedReadHeaderHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a missing id throws before any later field is set. castView
     * checks each view against its field's type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.featured_read_header_title, "field 'mFeaturedReadHeaderTitle'");
        target.mFeaturedReadHeaderTitle = finder.castView(view, R.id.featured_read_header_title, "field 'mFeaturedReadHeaderTitle'");
        view = finder.findRequiredView(source, R.id.featured_read_header_amount, "field 'mFeaturedReadHeaderAmount'");
        target.mFeaturedReadHeaderAmount = finder.castView(view, R.id.featured_read_header_amount, "field 'mFeaturedReadHeaderAmount'");
        view = finder.findRequiredView(source, R.id.featured_read_header_bg, "field 'mFeaturedReadHeaderBg'");
        target.mFeaturedReadHeaderBg = finder.castView(view, R.id.featured_read_header_bg, "field 'mFeaturedReadHeaderBg'");
        // root_view is cast to the FrameLayout field only, with no click handler attached here.
        view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
    }

    /**
     * Clears the same four fields that bind set, so the holder stops referencing the views.
     */
    @Override public void unbind(T target) {
        target.mFeaturedReadHeaderTitle = null;
        target.mFeaturedReadHeaderAmount = null;
        target.mFeaturedReadHeaderBg = null;
        target.mRootView = null;
    }
}
