/*
 * Binds the fragment's RecyclerView field to the view with id recycler_view_lesson_sort in the
 * given root, and nulls it on unbind.
 */
package com.solsator.fitzero.ui.module.main.training.free.sort_lesson_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class TrainingLessonSortFragment_ViewBinding implements Unbinder {
  private TrainingLessonSortFragment target;

  @UiThread
  public TrainingLessonSortFragment_ViewBinding(TrainingLessonSortFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_lesson_sort, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingLessonSortFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the field makes any later unbind throw IllegalStateException
    // instead of running twice.
    this.target = null;

    target.mRecyclerView = null;
  }
}
