/*
 * Connects a data center activity to its layout. It assigns seventeen view fields by id, attaches
 * debouncing click handlers to nine views, and reads one colour and one text size into activity
 * fields. Seven of the clicked views are also fields, and all seven call onClickMore with the
 * clicked view, so the activity must tell them apart by that argument. The share icon and title
 * back arrow call onClickShare and onTitleBackClick instead. Each clickable view is stored here so
 * unbind can detach its listener after nulling the view fields.
 */
package com.solsator.fitzero.ui.module.main.profile.data_center;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.widget.HorizontalDoubleTextView;
import com.solsator.fitzero.ui.module.main.profile.data_center.widget.StepsRecordView;
import com.solsator.fitzero.ui.module.main.training.step.widget.RiseNumberTextView;
import com.solsator.fitzero.ui.widget.AlphaChangeTitleView;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.fitzero.ui.widget.histogram.view.RunningHistogramView;
import com.solsator.fitzero.ui.widget.histogram.view.TrainingHistogramView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.viewpagerindicator.CirclePageIndicator;

public class DataCenterActivity_ViewBinding implements Unbinder {
  private DataCenterActivity target;

  /**
   * This and the next six fields mirror activity fields but are kept separately, so listener
   * removal in unbind still works after the activity's fields are nulled.
   */
  private View viewHdtCalendar;

  private View viewHdtTrainingRecord;

  private View viewHdtRunningRecord;

  private View viewHdtWalkRecord;

  private View viewStepRecordView;

  private View viewTrainingHistogramView;

  private View viewRunningHistogramView;

  /**
   * The share icon has no activity field, so this is the only reference kept for removing its
   * listener.
   */
  private View viewActionImage1;

  private View viewTitleIvBack;

  @UiThread
  public DataCenterActivity_ViewBinding(DataCenterActivity target) {
    // Searches from the window's decor view, so binding must happen after the activity's layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataCenterActivity_ViewBinding(final DataCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is not of the given class, so the layout
    // must contain all of these before binding.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", AlphaChangeTitleView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatarView, "field 'mAvatarView'", AvatarView.class);
    target.mTvUserDesc = Utils.findRequiredViewAsType(source, R.id.tv_user_desc, "field 'mTvUserDesc'", TextView.class);
    target.mTvTotalPunchDays = Utils.findRequiredViewAsType(source, R.id.tv_total_punch_days, "field 'mTvTotalPunchDays'", RiseNumberTextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'mPageIndicator'", CirclePageIndicator.class);
    // The description names both the field and the method, so a missing id reports every binding
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.hdt_calendar, "field 'mHdtCalendar' and method 'onClickMore'");
    target.mHdtCalendar = Utils.castView(view, R.id.hdt_calendar, "field 'mHdtCalendar'", HorizontalDoubleTextView.class);
    viewHdtCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which is the only way onClickMore can tell which of the seven
        // rows or charts was tapped.
        target.onClickMore(p0);
      }
    });
    target.mMaterialCalendarView = Utils.findRequiredViewAsType(source, R.id.material_calendar_view, "field 'mMaterialCalendarView'", MaterialCalendarView.class);
    target.mTvContinuousPunchDays = Utils.findRequiredViewAsType(source, R.id.tv_continuous_punch_days, "field 'mTvContinuousPunchDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hdt_training_record, "field 'mHdtTrainingRecord' and method 'onClickMore'");
    target.mHdtTrainingRecord = Utils.castView(view, R.id.hdt_training_record, "field 'mHdtTrainingRecord'", HorizontalDoubleTextView.class);
    viewHdtTrainingRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hdt_running_record, "field 'mHdtRunningRecord' and method 'onClickMore'");
    target.mHdtRunningRecord = Utils.castView(view, R.id.hdt_running_record, "field 'mHdtRunningRecord'", HorizontalDoubleTextView.class);
    viewHdtRunningRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hdt_walk_record, "field 'mHdtWalkRecord' and method 'onClickMore'");
    target.mHdtWalkRecord = Utils.castView(view, R.id.hdt_walk_record, "field 'mHdtWalkRecord'", HorizontalDoubleTextView.class);
    viewHdtWalkRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore(p0);
      }
    });
    // The step record widget is clickable as a whole, and its clicks reach the same onClickMore as
    // the text rows.
    view = Utils.findRequiredView(source, R.id.step_record_view, "field 'mStepsRecordView' and method 'onClickMore'");
    target.mStepsRecordView = Utils.castView(view, R.id.step_record_view, "field 'mStepsRecordView'", StepsRecordView.class);
    viewStepRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.training_histogram_view, "field 'mTrainingHistogramView' and method 'onClickMore'");
    target.mTrainingHistogramView = Utils.castView(view, R.id.training_histogram_view, "field 'mTrainingHistogramView'", TrainingHistogramView.class);
    viewTrainingHistogramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.running_histogram_view, "field 'mRunningHistogramView' and method 'onClickMore'");
    target.mRunningHistogramView = Utils.castView(view, R.id.running_histogram_view, "field 'mRunningHistogramView'", RunningHistogramView.class);
    viewRunningHistogramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore(p0);
      }
    });
    // This view and title_iv_back are bound only as click sources; no activity field is assigned
    // for either.
    view = Utils.findRequiredView(source, R.id.action_image_1, "method 'onClickShare'");
    viewActionImage1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickShare takes no argument, unlike the other handlers bound here.
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onTitleBackClick'");
    viewTitleIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleBackClick(p0);
      }
    });
    // The colour and size are resolved from the context of the root view that was passed in.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor applies the context's theme on platforms that support themed colours
    // and falls back to the plain resource lookup on older ones.
    target.mColorMainRed = ContextCompat.getColor(context, R.color.main_red);
    // getDimensionPixelSize converts the dimension to whole pixels for the current density,
    // rounding and keeping a non-zero size at least one pixel.
    target.mTextSize20Sp = res.getDimensionPixelSize(R.dimen.text_size_20);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataCenterActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; mColorMainRed and mTextSize20Sp keep their values after
    // unbind.
    target.mScrollView = null;
    target.mTitleView = null;
    target.mEmptyView = null;
    target.mAvatarView = null;
    target.mTvUserDesc = null;
    target.mTvTotalPunchDays = null;
    target.mViewPager = null;
    target.mPageIndicator = null;
    target.mHdtCalendar = null;
    target.mMaterialCalendarView = null;
    target.mTvContinuousPunchDays = null;
    target.mHdtTrainingRecord = null;
    target.mHdtRunningRecord = null;
    target.mHdtWalkRecord = null;
    target.mStepsRecordView = null;
    target.mTrainingHistogramView = null;
    target.mRunningHistogramView = null;

    // Each stored view loses its listener before the reference is dropped, which cuts the
    // listener's link back to the activity.
    viewHdtCalendar.setOnClickListener(null);
    viewHdtCalendar = null;
    viewHdtTrainingRecord.setOnClickListener(null);
    viewHdtTrainingRecord = null;
    viewHdtRunningRecord.setOnClickListener(null);
    viewHdtRunningRecord = null;
    viewHdtWalkRecord.setOnClickListener(null);
    viewHdtWalkRecord = null;
    viewStepRecordView.setOnClickListener(null);
    viewStepRecordView = null;
    viewTrainingHistogramView.setOnClickListener(null);
    viewTrainingHistogramView = null;
    viewRunningHistogramView.setOnClickListener(null);
    viewRunningHistogramView = null;
    viewActionImage1.setOnClickListener(null);
    viewActionImage1 = null;
    viewTitleIvBack.setOnClickListener(null);
    viewTitleIvBack = null;
  }
}
