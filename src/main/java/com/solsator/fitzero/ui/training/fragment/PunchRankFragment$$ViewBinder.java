/*
 * Binds PunchRankFragment's rank list and refresh layout, and loads its bottom item spacing from
 * resources.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class PunchRankFragment$$ViewBinder<T extends PunchRankFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rank_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rank_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rank_list_swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.rank_list_swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    // The dimension is read through the source's context and rounded to whole pixels by
    // getDimensionPixelSize.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.mBottomSpace = res.getDimensionPixelSize(R.dimen.punch_rank_bottom_space);
  }

  /**
   * mBottomSpace is a plain int holding no view reference, so only the two view fields need
   * clearing.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
