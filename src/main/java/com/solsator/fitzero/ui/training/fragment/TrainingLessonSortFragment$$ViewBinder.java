/*
 * Binds the fragment's mRecyclerView field to the recycler_view_lesson_sort view found in the
 * given source, failing if that view is absent, and unbind sets the field back to null.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class TrainingLessonSortFragment$$ViewBinder<T extends TrainingLessonSortFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view_lesson_sort, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view_lesson_sort, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
