/*
 * Wires RunningDataView's annotated fields to the views inside the inflated layout and clears them
 * again on unbind. The constructor looks up each id in the source view and writes the result
 * straight into the target's package-visible fields, and unbind() nulls those same fields once. A
 * lookup fails with an exception naming the field if its view is absent or of the wrong type, so
 * the layout must contain every id listed here.
 */
package com.solsator.fitzero.ui.module.main.training.running.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;

/**
 * Holds the target between binding and unbinding; the field doubles as the "already unbound"
 * marker.
 */
public class RunningDataView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a second unbind() can be detected.
   */
  private RunningDataView target;

  @UiThread
  public RunningDataView_ViewBinding(RunningDataView target) {
    // When no separate source is given, the target view itself is searched for its children.
    this(target, target);
  }

  @UiThread
  public RunningDataView_ViewBinding(RunningDataView target, View source) {
    this.target = target;

    // The string argument names the field in the failure message when the id is missing or the
    // view cannot be cast to TextView.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", FontTextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", FontTextView.class);
    target.mTvAveragePace = Utils.findRequiredViewAsType(source, R.id.tv_average_pace, "field 'mTvAveragePace'", FontTextView.class);
    target.mTvKilocalorie = Utils.findRequiredViewAsType(source, R.id.tv_kilocalorie, "field 'mTvKilocalorie'", FontTextView.class);
    target.mRunningPaceChart = Utils.findRequiredViewAsType(source, R.id.running_pace_chart, "field 'mRunningPaceChart'", RunningPaceChart.class);
    target.mCadenceChart = Utils.findRequiredViewAsType(source, R.id.cadence_chart, "field 'mCadenceChart'", RunningDataLineChart.class);
    target.mTvCumulativeAltitude = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_altitude, "field 'mTvCumulativeAltitude'", TextView.class);
    target.mAltitudeChart = Utils.findRequiredViewAsType(source, R.id.altitude_chart, "field 'mAltitudeChart'", RunningDataLineChart.class);
    target.mLlCommonRootView = Utils.findRequiredViewAsType(source, R.id.ll_common_root_view, "field 'mLlCommonRootView'", ViewGroup.class);
    target.mTvMaxCadence = Utils.findRequiredViewAsType(source, R.id.tv_max_cadence, "field 'mTvMaxCadence'", TextView.class);
    target.mTvAverageCadence = Utils.findRequiredViewAsType(source, R.id.tv_average_cadence, "field 'mTvAverageCadence'", TextView.class);
    target.mLlPaceLayout = Utils.findRequiredViewAsType(source, R.id.ll_pace_layout, "field 'mLlPaceLayout'", LinearLayout.class);
    target.mLlCadenceLayout = Utils.findRequiredViewAsType(source, R.id.ll_cadence_layout, "field 'mLlCadenceLayout'", LinearLayout.class);
    target.mLlAltitudeLayout = Utils.findRequiredViewAsType(source, R.id.ll_altitude_layout, "field 'mLlAltitudeLayout'", LinearLayout.class);
    target.mTopArcIv = Utils.findRequiredViewAsType(source, R.id.iv_top_arc, "field 'mTopArcIv'", ImageView.class);
    // These three fields are plain View, so they are looked up without a type check.
    target.mTopSpace = Utils.findRequiredView(source, R.id.top_space, "field 'mTopSpace'");
    target.mRunningDataHeader = Utils.findRequiredView(source, R.id.running_data_header, "field 'mRunningDataHeader'");
    target.mSlideIv = Utils.findRequiredViewAsType(source, R.id.iv_slide, "field 'mSlideIv'", ImageView.class);
    target.mSlideLayout = Utils.findRequiredView(source, R.id.slide_layout, "field 'mSlideLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RunningDataView target = this.target;
    // Unbinding twice is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding is marked used up even while its
    // fields are being released.
    this.target = null;

    // Once these fields are null, any later setter or onSlide call on the target would dereference
    // null, so unbind must come only after the view stops being used.
    target.mTvTime = null;
    target.mTvDistance = null;
    target.mTvDuration = null;
    target.mTvAveragePace = null;
    target.mTvKilocalorie = null;
    target.mRunningPaceChart = null;
    target.mCadenceChart = null;
    target.mTvCumulativeAltitude = null;
    target.mAltitudeChart = null;
    target.mLlCommonRootView = null;
    target.mTvMaxCadence = null;
    target.mTvAverageCadence = null;
    target.mLlPaceLayout = null;
    target.mLlCadenceLayout = null;
    target.mLlAltitudeLayout = null;
    target.mTopArcIv = null;
    target.mTopSpace = null;
    target.mRunningDataHeader = null;
    target.mSlideIv = null;
    target.mSlideLayout = null;
  }
}
