/*
 * Binds PlazaNewsFragment's five @Bind fields to views found in the given source, and unbind
 * clears them. Each lookup uses findRequiredView and each typed field is cast, with the field's
 * name passed as the description. Every field set in bind is nulled in unbind, so the fragment
 * keeps no view references after it.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class PlazaNewsFragment$$ViewBinder<T extends com.solsator.fitzero.ui.explore.fragment.PlazaNewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tl_plaza_new, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) finder.castView(view, R.id.tl_plaza_new, "field 'mTabLayout'");
    view = (View) finder.findRequiredView(source, R.id.vp_plaza_new, "field 'mViewPagers'");
    target.mViewPagers = (ViewPager) finder.castView(view, R.id.vp_plaza_new, "field 'mViewPagers'");
    view = (View) finder.findRequiredView(source, R.id.layout_plaza_first_show, "field 'mPlazaFirstShow'");
    target.mPlazaFirstShow = view;
    view = (View) finder.findRequiredView(source, R.id.tv_plaza_stars_title, "field 'mFirstShowTitleTv'");
    target.mFirstShowTitleTv = (TextView) finder.castView(view, R.id.tv_plaza_stars_title, "field 'mFirstShowTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'");
    target.mCollapsingToolbar = view;
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPagers = null;
    target.mPlazaFirstShow = null;
    target.mFirstShowTitleTv = null;
    target.mCollapsingToolbar = null;
  }
}
