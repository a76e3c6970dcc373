/*
 * Attaches the explore screen's two title-bar buttons to its onClickPostFeed and onClickSearch
 * methods. Views from MoreTabBaseFragment are bound first, in the parent binder.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.view.View;

import com.solsator.fitzero.R;

public class ExploreFragment$$ViewBinder<T extends com.solsator.fitzero.ui.explore.fragment.ExploreFragment>
    extends com.solsator.fitzero.ui.base.MoreTabBaseFragment$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the view is absent, so the layout must contain both title-bar
    // buttons.
    view = finder.findRequiredView(source, R.id.fl_title_bar_btn_left, "method 'onClickPostFeed'");
    // DebouncingOnClickListener drops clicks that come right after one already handled, so a fast
    // double tap opens one screen.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickPostFeed();
        }
      });
    view = finder.findRequiredView(source, R.id.fl_title_bar_btn_right, "method 'onClickSearch'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickSearch();
        }
      });
  }

  @Override public void unbind(T target) {
    // No fields are bound here, so only the parent binder has anything to clear.
    super.unbind(target);

  }
}
