/*
 * Butter Knife view binding for OutDoorRunBaseActivity. The constructor resolves every control and
 * data view by id, casts each to its field type and stores it on the activity. It attaches
 * debouncing click listeners that forward pause, stop, show-map, lock, setting, title and resume
 * taps to the matching activity methods, and copies the circular-reveal duration integer resource
 * into mTransitionDuration. Views that carry a listener are also kept in private fields so unbind
 * can detach them after clearing the activity's fields; unbind may run only once.
 */
package com.solsator.fitzero.ui.module.main.training.running.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.training.running.widget.RunningCountDownView;
import com.solsator.fitzero.ui.module.main.training.running.widget.RunningProgressView;
import com.solsator.fitzero.ui.module.main.training.running.widget.SwipeUnlockView;
import com.solsator.fitzero.ui.widget.SubTextLayout;

public class OutDoorRunBaseActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound views; nulled by unbind to mark the binding as cleared.
   */
  private OutDoorRunBaseActivity target;

  /**
   * This and the following view fields hold clickable views only so unbind can remove their
   * listeners.
   */
  private View ivPauseView;

  private View ivStopView;

  private View ivShowMapView;

  private View ivLockView;

  private View ivSettingView;

  private View titleChangedView;

  private View ivResumeView;

  @UiThread
  public OutDoorRunBaseActivity_ViewBinding(OutDoorRunBaseActivity target) {
    // Uses the decor view as the search root, so the layout must already be inflated into the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutDoorRunBaseActivity_ViewBinding(final OutDoorRunBaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method from this string if the id
    // is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_pause, "field 'mIvPause' and method 'clickPause'");
    // castView checks that the found view is an ImageView, again using the description in its
    // error.
    target.mIvPause = Utils.castView(view, R.id.iv_pause, "field 'mIvPause'", ImageView.class);
    ivPauseView = view;
    // The debouncing listener suppresses rapid repeat taps before calling clickPause.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPause();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stop, "field 'mIvStop' and method 'clickStop'");
    target.mIvStop = Utils.castView(view, R.id.iv_stop, "field 'mIvStop'", ImageView.class);
    ivStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStop();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_map, "field 'mIvOpenMap' and method 'clickShowMap'");
    target.mIvOpenMap = Utils.castView(view, R.id.iv_show_map, "field 'mIvOpenMap'", ImageView.class);
    ivShowMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShowMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lock, "field 'mIvLock' and method 'clickLock'");
    target.mIvLock = Utils.castView(view, R.id.iv_lock, "field 'mIvLock'", ImageView.class);
    ivLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLock();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'clickSetting'");
    target.mIvSetting = Utils.castView(view, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetting();
      }
    });
    // The title layout is both a field and a tap target that calls the activity's onClick.
    view = Utils.findRequiredView(source, R.id.title_changed, "field 'mTitle' and method 'onClick'");
    target.mTitle = Utils.castView(view, R.id.title_changed, "field 'mTitle'", SubTextLayout.class);
    titleChangedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The data views from here on are bound without listeners, so unbind only nulls them.
    target.mTvDurationOrDistance = Utils.findRequiredViewAsType(source, R.id.duration_or_distance, "field 'mTvDurationOrDistance'", SubTextLayout.class);
    target.mTvCalorie = Utils.findRequiredViewAsType(source, R.id.calorie, "field 'mTvCalorie'", SubTextLayout.class);
    target.mTvPace = Utils.findRequiredViewAsType(source, R.id.pace, "field 'mTvPace'", SubTextLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_resume, "field 'mIvResume' and method 'clickResume'");
    target.mIvResume = Utils.castView(view, R.id.iv_resume, "field 'mIvResume'", ImageView.class);
    ivResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickResume();
      }
    });
    target.mLlResumeStop = Utils.findRequiredViewAsType(source, R.id.ll_resume_stop, "field 'mLlResumeStop'", LinearLayout.class);
    // Bound as a plain View with no cast, like mDataLayout and mRootView.
    target.mFlControlLayout = Utils.findRequiredView(source, R.id.fl_controll_layout, "field 'mFlControlLayout'");
    target.mUnlockView = Utils.findRequiredViewAsType(source, R.id.layout_unlock, "field 'mUnlockView'", SwipeUnlockView.class);
    target.mRunningProgressView = Utils.findRequiredViewAsType(source, R.id.running_progress, "field 'mRunningProgressView'", RunningProgressView.class);
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.view_count_down, "field 'mCountDownView'", RunningCountDownView.class);
    target.mDataLayout = Utils.findRequiredView(source, R.id.ll_data, "field 'mDataLayout'");
    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    // Bound as a ViewStub; the binding only stores it and does not inflate it.
    target.mDebugLayout = Utils.findRequiredViewAsType(source, R.id.debug_layout, "field 'mDebugLayout'", ViewStub.class);
    // Resources come from the source view's context and are read once at bind time.
    Context context = source.getContext();
    target.mTransitionDuration = context.getResources().getInteger(R.integer.circular_reveal_duration);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutDoorRunBaseActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity fields first, then detaches listeners from the views kept locally.
    target.mIvPause = null;
    target.mIvStop = null;
    target.mIvOpenMap = null;
    target.mIvLock = null;
    target.mIvSetting = null;
    target.mTitle = null;
    target.mTvDurationOrDistance = null;
    target.mTvCalorie = null;
    target.mTvPace = null;
    target.mContainer = null;
    target.mIvResume = null;
    target.mLlResumeStop = null;
    target.mFlControlLayout = null;
    target.mUnlockView = null;
    target.mRunningProgressView = null;
    target.mCountDownView = null;
    target.mDataLayout = null;
    target.mRootView = null;
    target.mDebugLayout = null;

    // Removing each listener drops that anonymous listener's reference to the activity.
    ivPauseView.setOnClickListener(null);
    ivPauseView = null;
    ivStopView.setOnClickListener(null);
    ivStopView = null;
    ivShowMapView.setOnClickListener(null);
    ivShowMapView = null;
    ivLockView.setOnClickListener(null);
    ivLockView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    titleChangedView.setOnClickListener(null);
    titleChangedView = null;
    ivResumeView.setOnClickListener(null);
    ivResumeView = null;
  }
}
