/*
 * Fills the RecyclerView, SwipeRefreshLayout and empty-state LinearLayout fields of a
 * ContributeRankListFragment from a view tree, and nulls them in unbind. Each lookup goes through
 * the ButterKnife Finder, which fails when the id is absent and casts the view to the field's
 * type.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class ContributeRankListFragment$$ViewBinder<T extends ContributeRankListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rank_list_recl, "field 'mRecyclerView'"), R.id.rank_list_recl, "field 'mRecyclerView'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.rank_list_swipeRefreshLayout, "field 'mSwipeRefreshLayout'"), R.id.rank_list_swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mContributeRankListEmptyLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.contribute_rank_list_empty_Layout, "field 'mContributeRankListEmptyLayout'"), R.id.contribute_rank_list_empty_Layout, "field 'mContributeRankListEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    // ContributeRankListFragment reaches this through ButterKnife.unbind in onDestroyView, which
    // is why its refresh runnable re-checks mSwipeRefreshLayout before use.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mContributeRankListEmptyLayout = null;
  }
}
