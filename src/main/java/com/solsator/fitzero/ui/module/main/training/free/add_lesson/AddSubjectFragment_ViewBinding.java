/*
 * Binds the fragment's two required views, the subject category RecyclerView and the
 * SwipeRefreshLayout, into its fields when constructed, and sets both fields back to null on
 * unbind.
 */
package com.solsator.fitzero.ui.module.main.training.free.add_lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class AddSubjectFragment_ViewBinding implements Unbinder {
  private AddSubjectFragment target;

  @UiThread
  public AddSubjectFragment_ViewBinding(AddSubjectFragment target, View source) {
    this.target = target;

    target.mRvSubjectCategory = Utils.findRequiredViewAsType(source, R.id.rv_subject_category, "field 'mRvSubjectCategory'", RecyclerView.class);
    target.mSrlTrainingSubject = Utils.findRequiredViewAsType(source, R.id.srl_training_subject, "field 'mSrlTrainingSubject'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSubjectFragment target = this.target;
    // Unbinding is allowed only once: the target reference is cleared just below, so a second call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSubjectCategory = null;
    target.mSrlTrainingSubject = null;
  }
}
