/*
 * Finds the five views that V3CategoryListFragment uses inside the source given to bind, casts
 * every one except the empty view to its field type and stores them; unbind sets the same five
 * fields back to null. Each lookup is required, so a layout missing one of these ids fails inside
 * bind.
 */
package com.solsator.fitzero.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class V3CategoryListFragment$$ViewBinder<T extends V3CategoryListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    // mEmpty is declared as a plain View, so it is stored without castView.
    target.mEmpty = view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.v3_category_recyclerview, "field 'mV3CategoryRecyclerview'");
    target.mV3CategoryRecyclerview = finder.castView(view, R.id.v3_category_recyclerview, "field 'mV3CategoryRecyclerview'");
    view = finder.findRequiredView(source, R.id.expand_tab_layout, "field 'mExpandTabLayout'");
    target.mExpandTabLayout = finder.castView(view, R.id.expand_tab_layout, "field 'mExpandTabLayout'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
    target.mContentLayout = finder.castView(view, R.id.content_layout, "field 'mContentLayout'");
  }

  @Override public void unbind(T target) {
    target.mEmpty = null;
    target.mSwipeRefreshLayout = null;
    target.mV3CategoryRecyclerview = null;
    target.mExpandTabLayout = null;
    target.mContentLayout = null;
  }
}
