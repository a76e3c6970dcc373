/*
 * Binds the title text and root container of a PlazaBlogView by id, and nulls both on unbind. Each
 * lookup is required, and the quoted field name is reported if an id is missing or has the wrong
 * view type.
 */
package com.solsator.fitzero.ui.widget;

import android.view.View;

import com.solsator.fitzero.R;

public class PlazaBlogView$$ViewBinder<T extends com.solsator.fitzero.ui.widget.PlazaBlogView> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_plaza_blog_title, "field 'mTvPlazaBlogTitle'");
        target.mTvPlazaBlogTitle = finder.castView(view, R.id.tv_plaza_blog_title, "field 'mTvPlazaBlogTitle'");
        view = finder.findRequiredView(source, R.id.ll_plaza_blog_root, "field 'mLlPlazaBlogRoot'");
        target.mLlPlazaBlogRoot = finder.castView(view, R.id.ll_plaza_blog_root, "field 'mLlPlazaBlogRoot'");
    }

    @Override
    public void unbind(T target) {
        target.mTvPlazaBlogTitle = null;
        target.mLlPlazaBlogRoot = null;
    }
}
