/*
 * Wires the start-running fragment to its inflated layout using Butter Knife: bind looks up the
 * goal panel, start button, map view and set-goal button and stores three of them in the
 * fragment's fields. It also routes the two button clicks to fragment methods through debouncing
 * listeners.
 */
package com.solsator.fitzero.ui.running.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.SubTextLayout;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class StartRunningFragment$$ViewBinder<T extends com.solsator.fitzero.ui.running.fragment.StartRunningFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_target, "field 'mTargetInfo'");
    target.mTargetInfo = finder.castView(view, R.id.layout_target, "field 'mTargetInfo'");
    // The required lookup fails fast if the id is absent, so the layout must contain every id used
    // here.
    view = finder.findRequiredView(source, R.id.btn_start, "field 'mStartBtn' and method 'onStartClick'");
    target.mStartBtn = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onStartClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mapView, "field 'mMapView'");
    // This button is never stored in a field; it only receives the click handler.
    view = finder.findRequiredView(source, R.id.btn_set_goal, "method 'onClickSetGoal'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClickSetGoal();
        }
      });
  }

  /**
   * Only the stored fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTargetInfo = null;
    target.mStartBtn = null;
    target.mMapView = null;
  }
}
