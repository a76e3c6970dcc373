/*
 * Wires the popularity rank list screen's three views into its fragment's fields and clears them
 * again. bind looks up each view by resource id under the given source, fails if it is missing,
 * and casts it to the field's type. unbind nulls the same three fields, so the fragment keeps no
 * view references once its view is gone.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class PopularityRankListFragment$$ViewBinder<T extends PopularityRankListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is used only in the error raised when the view is absent or has
        // the wrong type.
        view = finder.findRequiredView(source, R.id.rank_list_recl, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rank_list_recl, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.rank_list_swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.rank_list_swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.popularity_rank_list_empty_Layout, "field 'mPopularityRankListEmptyLayout'");
        target.mPopularityRankListEmptyLayout = finder.castView(view, R.id.popularity_rank_list_empty_Layout, "field 'mPopularityRankListEmptyLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clears the fields in the same set that bind filled; a field added to bind needs a
        // matching line here.
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mPopularityRankListEmptyLayout = null;
    }
}
