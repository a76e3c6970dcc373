/*
 * Binds SearchActivity's views from its layout with Butter Knife. bind looks up the search view,
 * tab layout and view pager by id, casts each into the target's field, and hooks the back icon to
 * onClickBack. unbind later clears those three fields.
 */
package com.solsator.fitzero.ui.search.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.CustomSearchView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without the id makes bind fail, and the quoted
    // description names the missing field or method.
    view = finder.findRequiredView(source, R.id.search_view, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.search_view, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.search_tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.search_tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager_search, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager_search, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "method 'onClickBack'");
    // The debouncing listener drops clicks that come too close together, so a double tap does not
    // run onClickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  /**
   * Only the three view fields are cleared here; the back icon keeps its listener, which captures
   * the target.
   */
  @Override public void unbind(T target) {
    target.mSearchView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
