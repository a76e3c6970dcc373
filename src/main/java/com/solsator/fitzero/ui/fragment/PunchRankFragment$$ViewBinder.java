/*
 * Binds the punch rank fragment. bind looks up the rank list and its swipe-refresh layout as
 * required views, stores them on the target, and reads the bottom-space dimension in pixels from
 * the source's resources. unbind nulls only the two view fields, because mBottomSpace is a plain
 * int.
 */
package com.solsator.fitzero.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class PunchRankFragment$$ViewBinder<T extends com.solsator.fitzero.ui.fragment.PunchRankFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rank_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rank_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rank_list_swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.rank_list_swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mBottomSpace = finder.getContext(source).getResources().getDimensionPixelSize(R.dimen.punch_rank_bottom_space);
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
