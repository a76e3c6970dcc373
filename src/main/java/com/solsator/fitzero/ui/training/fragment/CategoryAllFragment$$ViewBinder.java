/*
 * Binds the five views that CategoryAllFragment marks with @Bind to its fields, and clears them
 * again. For each view, bind looks up the id in the given source with findRequiredView and then
 * casts the view to the field's type. The quoted string names the field for the error raised when
 * the view is missing. unbind nulls the same five fields so the fragment stops holding the views.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class CategoryAllFragment$$ViewBinder<T extends com.solsator.fitzero.ui.training.fragment.CategoryAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.expandtab_view, "field 'expandTabView'");
    target.expandTabView = finder.castView(view, R.id.expandtab_view, "field 'expandTabView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.choose_view, "field 'chooseView'");
    target.chooseView = finder.castView(view, R.id.choose_view, "field 'chooseView'");
    view = finder.findRequiredView(source, R.id.background, "field 'background'");
    target.background = finder.castView(view, R.id.background, "field 'background'");
  }

  /**
   * Clears exactly the fields that bind sets, so a field added to one method also has to be added
   * to the other.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.expandTabView = null;
    target.emptyView = null;
    target.chooseView = null;
    target.background = null;
  }
}
