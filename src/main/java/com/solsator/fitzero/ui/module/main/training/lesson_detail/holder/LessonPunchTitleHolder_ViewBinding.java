/*
 * Binds the three views of a LessonPunchTitleHolder and reads its format_punch_count string
 * resource from the source view's context. unbind nulls the three view fields and throws if called
 * twice.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail.holder;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class LessonPunchTitleHolder_ViewBinding implements Unbinder {
  private LessonPunchTitleHolder target;

  @UiThread
  public LessonPunchTitleHolder_ViewBinding(LessonPunchTitleHolder target, View source) {
    this.target = target;

    target.mTrainingPersonCountTv = Utils.findRequiredViewAsType(source, R.id.tv_training_person_count, "field 'mTrainingPersonCountTv'", TextView.class);
    target.mPunchTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_punch_times, "field 'mPunchTimeTv'", TextView.class);
    target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mArrowIv'", ImageView.class);
    Context context = source.getContext();
    // The string is read once, at bind time, from the resources of the source view's context.
    target.mPunchCountStr = context.getResources().getString(R.string.format_punch_count);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonPunchTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; mPunchCountStr keeps its value after unbind.
    target.mTrainingPersonCountTv = null;
    target.mPunchTimeTv = null;
    target.mArrowIv = null;
  }
}
