/*
 * Connects LessonTrainingActionListFragment's two view fields to the views in its inflated layout,
 * and clears them again. The constructor looks each required view up by id in the given source
 * view and casts it to the field's type. unbind nulls the fields and may run only once for each
 * binding.
 */
package com.solsator.fitzero.ui.module.main.training.training_result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class LessonTrainingActionListFragment_ViewBinding implements Unbinder {
  private LessonTrainingActionListFragment target;

  @UiThread
  public LessonTrainingActionListFragment_ViewBinding(LessonTrainingActionListFragment target, View source) {
    this.target = target;

    target.mActionRecyclerView = Utils.findRequiredViewAsType(source, R.id.action_recycler_view, "field 'mActionRecyclerView'", RecyclerView.class);
    target.mTvLessonName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'mTvLessonName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LessonTrainingActionListFragment target = this.target;
    // The target reference doubles as the bound flag: a second unbind finds it null and throws, so
    // callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionRecyclerView = null;
    target.mTvLessonName = null;
  }
}
