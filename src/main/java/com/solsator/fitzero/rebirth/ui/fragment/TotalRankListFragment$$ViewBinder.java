/*
 * Binds the three views of the total rank list screen from a layout into a TotalRankListFragment,
 * and clears them again.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.view.View;

import com.solsator.fitzero.R;

public class TotalRankListFragment$$ViewBinder<T extends com.solsator.fitzero.rebirth.ui.fragment.TotalRankListFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up by its id and then cast to the type of its field. findRequiredView
     * fails if an id is absent, so the layout must contain all three ids.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.total_rank_list_tabs, "field 'mTotalRankListTabs'");
        target.mTotalRankListTabs = finder.castView(view, R.id.total_rank_list_tabs, "field 'mTotalRankListTabs'");
        view = finder.findRequiredView(source, R.id.title_iv_back, "field 'mTitleIvBack'");
        target.mTitleIvBack = finder.castView(view, R.id.title_iv_back, "field 'mTitleIvBack'");
        view = finder.findRequiredView(source, R.id.total_rank_list_pager, "field 'mTotalRankListPager'");
        target.mTotalRankListPager = finder.castView(view, R.id.total_rank_list_pager, "field 'mTotalRankListPager'");
    }

    /**
     * Nulls the fields so the fragment keeps no reference to views once its view is torn down.
     */
    @Override public void unbind(T target) {
        target.mTotalRankListTabs = null;
        target.mTitleIvBack = null;
        target.mTotalRankListPager = null;
    }
}
