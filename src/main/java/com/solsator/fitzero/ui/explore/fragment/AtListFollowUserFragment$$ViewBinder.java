/*
 * Binds the index bar and the current-index TextView of AtListFollowUserFragment after the parent
 * RecyclerViewFragment bindings. Both views are looked up as required, so a layout without either
 * ID makes ButterKnife throw. unbind nulls both fields after the parent unbinds.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.base.RecyclerViewFragment$$ViewBinder;

public class AtListFollowUserFragment$$ViewBinder<T extends AtListFollowUserFragment> extends RecyclerViewFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.ib_quick_search, "field 'mIbQuickSearch'");
    target.mIbQuickSearch = finder.castView(view, R.id.ib_quick_search, "field 'mIbQuickSearch'");
    view = finder.findRequiredView(source, R.id.tv_current_index, "field 'mTvCurrentIndex'");
    target.mTvCurrentIndex = finder.castView(view, R.id.tv_current_index, "field 'mTvCurrentIndex'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mIbQuickSearch = null;
    target.mTvCurrentIndex = null;
  }
}
