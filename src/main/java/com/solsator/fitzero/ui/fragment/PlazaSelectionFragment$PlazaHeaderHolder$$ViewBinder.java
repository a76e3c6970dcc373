package com.solsator.fitzero.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.ui.widget.AutoScrollViewPager;

/**
 * Binds PlazaHeaderHolder's main banner pager and sub-banner list to their views by id, and nulls
 * both fields on unbind so the holder stops referencing those views.
 */
public class PlazaSelectionFragment$PlazaHeaderHolder$$ViewBinder<T extends PlazaSelectionFragment.PlazaHeaderHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this field description when the id is missing from the
        // header layout.
        view = finder.findRequiredView(source, R.id.plaza_main_banner, "field 'mMainBanner'");
        target.mMainBanner = finder.castView(view, R.id.plaza_main_banner, "field 'mMainBanner'");
        view = finder.findRequiredView(source, R.id.plaza_sub_banner, "field 'mSubBanner'");
        target.mSubBanner = finder.castView(view, R.id.plaza_sub_banner, "field 'mSubBanner'");
    }

    @Override public void unbind(T target) {
        target.mMainBanner = null;
        target.mSubBanner = null;
    }
}
