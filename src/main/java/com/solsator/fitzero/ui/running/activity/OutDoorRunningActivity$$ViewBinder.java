/*
 * Connects OutDoorRunningActivity's view fields and click handlers to its inflated layout and
 * releases them again. bind looks up each view by id through ButterKnife's Finder, usually casts
 * it to the field's type and stores it; for the seven tappable controls it also installs a
 * listener that calls the matching activity method. It then reads one integer resource into
 * mTransitionDuration. unbind sets the same nineteen view fields back to null.
 */
package com.solsator.fitzero.ui.running.activity;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.running.view.RunningCountDownView;
import com.solsator.fitzero.ui.running.view.RunningProgressView;
import com.solsator.fitzero.ui.running.view.SwipeUnlockView;
import com.solsator.fitzero.ui.widget.SubTextLayout;

/**
 * T is bound to OutDoorRunningActivity so bind can assign its fields and call its click methods
 * directly.
 */
public class OutDoorRunningActivity$$ViewBinder<T extends OutDoorRunningActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails when an id is missing from the
    // layout, and the description string names the field and method in that error, so a layout
    // that drops any of these ids breaks binding.
    View view;
    view = finder.findRequiredView(source, R.id.iv_pause, "field 'mIvPause' and method 'clickPause'");
    target.mIvPause = finder.castView(view, R.id.iv_pause, "field 'mIvPause'");
    // The debouncing listener ignores any debounced click that arrives before the main thread has
    // run the re-enable posted by the previous one, so a quick double tap calls clickPause once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPause();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_stop, "field 'mIvStop' and method 'clickStop'");
    target.mIvStop = finder.castView(view, R.id.iv_stop, "field 'mIvStop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStop();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_show_map, "field 'mIvOpenMap' and method 'clickShowMap'");
    target.mIvOpenMap = finder.castView(view, R.id.iv_show_map, "field 'mIvOpenMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShowMap();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_lock, "field 'mIvLock' and method 'clickLock'");
    target.mIvLock = finder.castView(view, R.id.iv_lock, "field 'mIvLock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLock();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'clickSetting'");
    target.mIvSetting = finder.castView(view, R.id.iv_setting, "field 'mIvSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetting();
      }
    });
    // Tapping the title calls the activity's no-argument onClick(), debounced like the buttons.
    view = finder.findRequiredView(source, R.id.title_changed, "field 'mTitle' and method 'onClick'");
    target.mTitle = finder.castView(view, R.id.title_changed, "field 'mTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // From here on, views whose description names no method get only a field and no listener;
    // mIvResume below is the one exception.
    view = finder.findRequiredView(source, R.id.duration_or_distance, "field 'mTvDurationOrDistance'");
    target.mTvDurationOrDistance = finder.castView(view, R.id.duration_or_distance, "field 'mTvDurationOrDistance'");
    view = finder.findRequiredView(source, R.id.calorie, "field 'mTvCalorie'");
    target.mTvCalorie = finder.castView(view, R.id.calorie, "field 'mTvCalorie'");
    view = finder.findRequiredView(source, R.id.pace, "field 'mTvPace'");
    target.mTvPace = finder.castView(view, R.id.pace, "field 'mTvPace'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.iv_resume, "field 'mIvResume' and method 'clickResume'");
    target.mIvResume = finder.castView(view, R.id.iv_resume, "field 'mIvResume'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickResume();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_resume_stop, "field 'mLlResumeStop'");
    target.mLlResumeStop = finder.castView(view, R.id.ll_resume_stop, "field 'mLlResumeStop'");
    // Stored without castView, as are mDataLayout and mRootView, so these fields take the found
    // View as is with no type check.
    view = finder.findRequiredView(source, R.id.fl_controll_layout, "field 'mFlControlLayout'");
    target.mFlControlLayout = view;
    view = finder.findRequiredView(source, R.id.layout_unlock, "field 'mUnlockView'");
    target.mUnlockView = finder.castView(view, R.id.layout_unlock, "field 'mUnlockView'");
    view = finder.findRequiredView(source, R.id.running_progress, "field 'mRunningProgressView'");
    target.mRunningProgressView = finder.castView(view, R.id.running_progress, "field 'mRunningProgressView'");
    view = finder.findRequiredView(source, R.id.view_count_down, "field 'mCountDownView'");
    target.mCountDownView = finder.castView(view, R.id.view_count_down, "field 'mCountDownView'");
    view = finder.findRequiredView(source, R.id.ll_data, "field 'mDataLayout'");
    target.mDataLayout = view;
    view = finder.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.debug_layout, "field 'mDebugLayout'");
    target.mDebugLayout = finder.castView(view, R.id.debug_layout, "field 'mDebugLayout'");
    // The resources come from the context of source, and the duration is read once per bind rather
    // than on each use.
    Resources resources = finder.getContext(source).getResources();
    target.mTransitionDuration = resources.getInteger(R.integer.circular_reveal_duration);
  }

  @Override
  public void unbind(T target) {
    // Only view references are cleared; mTransitionDuration keeps its value and click listeners
    // stay on the views.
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
  }
}
