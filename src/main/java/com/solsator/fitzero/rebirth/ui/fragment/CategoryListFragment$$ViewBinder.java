/*
 * Fills the three view fields of a CategoryListFragment from a view tree and clears them again.
 * bind resolves each id through the ButterKnife Finder, which fails on a missing view, and casts
 * the result to the field's type; unbind sets the same fields back to null.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.EmptyView;

public class CategoryListFragment$$ViewBinder<T extends CategoryListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view_latest_category, "field 'mRecyclerView'"), R.id.recycler_view_latest_category, "field 'mRecyclerView'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    target.mEmptyView = (EmptyView) finder.castView((View) finder.findRequiredView(source, R.id.empty_view_latest_category, "field 'mEmptyView'"), R.id.empty_view_latest_category, "field 'mEmptyView'");
  }

  @Override
  public void unbind(T target) {
    // After this runs, fragment code must null-check these fields, which is why refresh and
    // showRefreshing test mSwipeRefreshLayout first.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyView = null;
  }
}
