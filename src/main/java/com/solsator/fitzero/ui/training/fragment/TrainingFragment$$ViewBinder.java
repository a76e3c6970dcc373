/*
 * Looks up the required rv_training_subject_list view and stores it in TrainingFragment's
 * mRvTrainingSubjectList; unbind sets that field back to null. It calls no parent binder and wires
 * no click handlers.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class TrainingFragment$$ViewBinder<T extends com.solsator.fitzero.ui.training.fragment.TrainingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.rv_training_subject_list, "field 'mRvTrainingSubjectList'");
    target.mRvTrainingSubjectList = finder.castView(view, R.id.rv_training_subject_list, "field 'mRvTrainingSubjectList'");
  }

  @Override public void unbind(T target) {

    target.mRvTrainingSubjectList = null;
  }
}
