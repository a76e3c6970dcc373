/*
 * Wires the three views of a lesson row into a LessonSortViewHolder's fields by resource id, and
 * nulls them again on unbind. The constructor keeps the holder as its target, and unbind needs
 * that target to still be set, so each binding can be unbound only once.
 */
package com.solsator.fitzero.ui.module.main.training.free.sort_lesson_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class TrainingLessonSortFragment$LessonSortViewHolder_ViewBinding implements Unbinder {
  private TrainingLessonSortFragment.LessonSortViewHolder target;

  @UiThread
  public TrainingLessonSortFragment$LessonSortViewHolder_ViewBinding(
      TrainingLessonSortFragment.LessonSortViewHolder target, View source) {
    this.target = target;

    target.mDeleteView = Utils.findRequiredViewAsType(source, R.id.iv_delete_lesson, "field 'mDeleteView'", ImageView.class);
    target.mLessonNameTv = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'mLessonNameTv'", TextView.class);
    target.mDragHolderView = Utils.findRequiredViewAsType(source, R.id.iv_sort_holder, "field 'mDragHolderView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingLessonSortFragment.LessonSortViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeleteView = null;
    target.mLessonNameTv = null;
    target.mDragHolderView = null;
  }
}
