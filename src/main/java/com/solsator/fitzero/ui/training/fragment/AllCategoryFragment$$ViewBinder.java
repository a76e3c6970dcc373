/*
 * Binds the category grid of an AllCategoryFragment view to mGvAllCategory and clears it again on
 * unbind. No listener is set here; the fragment registers its own item-click handler.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class AllCategoryFragment$$ViewBinder<T extends AllCategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This throws if gv_all_category is missing or is not a GridView, so the fragment can use the
    // field without a null check.
    view = finder.findRequiredView(source, R.id.gv_all_category, "field 'mGvAllCategory'");
    target.mGvAllCategory = finder.castView(view, R.id.gv_all_category, "field 'mGvAllCategory'");
  }

  @Override public void unbind(T target) {
    target.mGvAllCategory = null;
  }
}
