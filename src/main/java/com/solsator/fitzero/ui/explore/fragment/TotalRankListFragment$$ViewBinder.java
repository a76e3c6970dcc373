/*
 * Binds and unbinds the three views that TotalRankListFragment annotates with @Bind. bind looks up
 * each id in the source as a required view, so a missing id fails right there, then casts it to
 * the field's type. unbind clears the same three fields so the fragment keeps no view references
 * after teardown.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.solsator.fitzero.R;

public class TotalRankListFragment$$ViewBinder<T extends TotalRankListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        
        target.mTotalRankListTabs = (PagerSlidingTabStrip) finder.castView((View) finder.findRequiredView(source, R.id.total_rank_list_tabs, "field \'mTotalRankListTabs\'"), R.id.total_rank_list_tabs, "field \'mTotalRankListTabs\'");
        target.mTitleIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_iv_back, "field \'mTitleIvBack\'"), R.id.title_iv_back, "field \'mTitleIvBack\'");
        target.mTotalRankListPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.total_rank_list_pager, "field \'mTotalRankListPager\'"), R.id.total_rank_list_pager, "field \'mTotalRankListPager\'");
    }

    @Override
    public void unbind(T target) {
        
        target.mTotalRankListTabs = null;
        target.mTitleIvBack = null;
        target.mTotalRankListPager = null;
    }
}
