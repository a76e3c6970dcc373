/*
 * Finds the category grid by id, assigns it to the fragment's field, and nulls the field again on
 * unbind.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class AllCategoryFragment$$ViewBinder<T extends com.solsator.fitzero.rebirth.ui.fragment.AllCategoryFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails, naming the quoted field, if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.gv_all_category, "field 'mGvAllCategory'");
    target.mGvAllCategory = finder.castView(view, R.id.gv_all_category, "field 'mGvAllCategory'");
  }

  @Override
  public void unbind(T target) {
    target.mGvAllCategory = null;
  }
}
