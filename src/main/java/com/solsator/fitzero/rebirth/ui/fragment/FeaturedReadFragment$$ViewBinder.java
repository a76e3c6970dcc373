/*
 * Binds the two views of the featured-read layout onto the fragment's fields and clears them
 * again. bind looks up each view by id as a required view and casts it to its field type; unbind
 * sets both fields back to null, so the fragment's own null checks on the swipe layout are what
 * guard callbacks that arrive after unbinding.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class FeaturedReadFragment$$ViewBinder<T extends com.solsator.fitzero.rebirth.ui.fragment.FeaturedReadFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field description passed here lets ButterKnife name the field when the id is absent
        // from the inflated layout.
        view = finder.findRequiredView(source, R.id.featured_read_list, "field 'mFeaturedReadList'");
        target.mFeaturedReadList = (RecyclerView) finder.castView(view, R.id.featured_read_list, "field 'mFeaturedReadList'");
        view = finder.findRequiredView(source, R.id.featured_read_list_layout, "field 'mFeaturedReadListLayout'");
        target.mFeaturedReadListLayout = (SwipeRefreshLayout) finder.castView(view, R.id.featured_read_list_layout, "field 'mFeaturedReadListLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mFeaturedReadList = null;
        target.mFeaturedReadListLayout = null;
    }
}
