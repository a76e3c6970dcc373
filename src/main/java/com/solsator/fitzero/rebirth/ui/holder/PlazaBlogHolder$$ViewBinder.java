/*
 * Binds the single plaza blog view of a PlazaBlogHolder by id and casts it to the field's type,
 * failing with the quoted description if it is missing. unbind clears the field.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class PlazaBlogHolder$$ViewBinder<T extends PlazaBlogHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pbv_plaza_blog_holder, "field 'mPbvPlazaBlogHolder'");
    target.mPbvPlazaBlogHolder = finder.castView(view, R.id.pbv_plaza_blog_holder, "field 'mPbvPlazaBlogHolder'");
  }

  @Override public void unbind(T target) {
    target.mPbvPlazaBlogHolder = null;
  }
}
