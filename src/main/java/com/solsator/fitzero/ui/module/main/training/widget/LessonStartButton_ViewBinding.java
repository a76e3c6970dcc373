/*
 * Connects a LessonStartButton to its five child views and later disconnects them. The constructor
 * finds each view by id in the source view, checks its type and assigns it to the matching field
 * of the target. unbind nulls those fields and forgets the target.
 */
package com.solsator.fitzero.ui.module.main.training.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class LessonStartButton_ViewBinding implements Unbinder {
  private LessonStartButton target;

  @UiThread
  public LessonStartButton_ViewBinding(LessonStartButton target) {
    // Uses the button itself as the view to search.
    this(target, target);
  }

  @UiThread
  public LessonStartButton_ViewBinding(LessonStartButton target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing or has another type.
    target.mPbDownloadProgress = Utils.findRequiredViewAsType(source, R.id.pb_download_progress, "field 'mPbDownloadProgress'", ProgressBar.class);
    target.mFlStartRoot = Utils.findRequiredViewAsType(source, R.id.fl_start_root, "field 'mFlStartRoot'", FrameLayout.class);
    target.mTvRegisterLesson = Utils.findRequiredViewAsType(source, R.id.tv_register_lesson, "field 'mTvRegisterLesson'", TextView.class);
    target.mTvStartUnregister = Utils.findRequiredViewAsType(source, R.id.tv_start_unregister, "field 'mTvStartUnregister'", TextView.class);
    target.mTvStartRegistered = Utils.findRequiredViewAsType(source, R.id.tv_start_registered, "field 'mTvStartRegistered'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonStartButton target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPbDownloadProgress = null;
    target.mFlStartRoot = null;
    target.mTvRegisterLesson = null;
    target.mTvStartUnregister = null;
    target.mTvStartRegistered = null;
  }
}
