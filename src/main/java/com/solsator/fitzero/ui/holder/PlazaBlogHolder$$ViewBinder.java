/*
 * Binds the single blog view field of PlazaBlogHolder from the source and clears it on unbind.
 */
package com.solsator.fitzero.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.PlazaBlogView;

public class PlazaBlogHolder$$ViewBinder<T extends PlazaBlogHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view must exist in the layout and be castable to PlazaBlogView, or binding fails.
        view = finder.findRequiredView(source, R.id.pbv_plaza_blog_holder, "field 'mPbvPlazaBlogHolder'");
        target.mPbvPlazaBlogHolder = finder.castView(view, R.id.pbv_plaza_blog_holder, "field 'mPbvPlazaBlogHolder'");
    }

    @Override public void unbind(T target) {
        target.mPbvPlazaBlogHolder = null;
    }
}
