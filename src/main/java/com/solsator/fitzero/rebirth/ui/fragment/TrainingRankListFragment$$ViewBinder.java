/*
 * Binds the rank list fragment's recycler view, swipe-refresh layout and empty-state layout by
 * resource id, each lookup failing if its view is missing. It sets no listeners; the fragment
 * wires those itself in onViewCreated.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class TrainingRankListFragment$$ViewBinder<T extends TrainingRankListFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rank_list_recl, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rank_list_recl, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rank_list_swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.rank_list_swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.train_rank_list_empty_Layout, "field 'mTrainRankListEmptyLayout'");
    target.mTrainRankListEmptyLayout = finder.castView(view, R.id.train_rank_list_empty_Layout, "field 'mTrainRankListEmptyLayout'");
  }

  /**
   * ButterKnife.unbind in the fragment's onDestroyView reaches this method, after which
   * setEmptyState and showRefreshing find the fields null.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTrainRankListEmptyLayout = null;
  }
}
