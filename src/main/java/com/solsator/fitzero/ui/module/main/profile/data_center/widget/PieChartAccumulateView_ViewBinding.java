/*
 * Connects PieChartAccumulateView to its views and resources. It finds the pie chart and
 * description view inside the view itself, and loads the text colour and three pixel sizes into
 * its fields. unbind() clears the two view fields, leaves the resource values in place, and may be
 * called only once.
 */
package com.solsator.fitzero.ui.module.main.profile.data_center.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class PieChartAccumulateView_ViewBinding implements Unbinder {
  private PieChartAccumulateView target;

  @UiThread
  public PieChartAccumulateView_ViewBinding(PieChartAccumulateView target) {
    // The view is its own search root, so both ids must be inside its inflated children.
    this(target, target);
  }

  @UiThread
  public PieChartAccumulateView_ViewBinding(PieChartAccumulateView target, View source) {
    this.target = target;

    target.mPieChartView = Utils.findRequiredViewAsType(source, R.id.pieChartView, "field 'mPieChartView'", PieChartView.class);
    target.mTvPieChartDesc = Utils.findRequiredViewAsType(source, R.id.tv_pie_desc, "field 'mTvPieChartDesc'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTextColor = ContextCompat.getColor(context, R.color.main2_333333);
    // getDimensionPixelSize converts each dimension to whole pixels, which is why the view sets
    // text size in pixel units.
    target.mTextSize = res.getDimensionPixelSize(R.dimen.text_size_13);
    target.mDp10 = res.getDimensionPixelSize(R.dimen.dimen_10);
    target.mMargin = res.getDimensionPixelSize(R.dimen.dimen_5);
  }

  @Override
  @CallSuper
  public void unbind() {
    PieChartAccumulateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind throws instead of clearing fields again.
    this.target = null;

    target.mPieChartView = null;
    target.mTvPieChartDesc = null;
  }
}
