/*
 * Fills the map fragment's polyline color and width fields from resources: the color comes from
 * main_red and the width is taken as whole pixels from the route polyline dimension. The older
 * view-based constructor delegates through the view's context, and unbind has nothing to release
 * because no views are held.
 */
package com.solsator.fitzero.ui.module.main.training.running.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.solsator.fitzero.R;

public class BasicMapFragment_ViewBinding implements Unbinder {
  @Deprecated
  @UiThread
  public BasicMapFragment_ViewBinding(BasicMapFragment target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public BasicMapFragment_ViewBinding(BasicMapFragment target, Context context) {
    Resources res = context.getResources();
    target.mPolylineColor = ContextCompat.getColor(context, R.color.main_red);
    target.mPolylineWidth = res.getDimensionPixelSize(R.dimen.route_polyline_width);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
