/*
 * Reads the route_polyline_width dimension as whole pixels into the fragment's mPolylineWidth when
 * the view is bound; unbinding releases nothing.
 */
package com.solsator.fitzero.ui.running.fragment;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class RouteFragment$$ViewBinder<T extends RouteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mPolylineWidth = finder.getContext(source).getResources().getDimensionPixelSize(R.dimen.route_polyline_width);
  }

  @Override public void unbind(T target) {
  }
}
