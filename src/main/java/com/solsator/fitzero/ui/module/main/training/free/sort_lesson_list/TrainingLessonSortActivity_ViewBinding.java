/*
 * Binds the title back button of TrainingLessonSortActivity. It looks the view up in the given
 * root, which is the window's decor view by default, and routes debounced clicks to
 * target.onTitleBackClick(). unbind may be called once only; it removes the listener and clears
 * both references.
 */
package com.solsator.fitzero.ui.module.main.training.free.sort_lesson_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class TrainingLessonSortActivity_ViewBinding implements Unbinder {
  private TrainingLessonSortActivity target;

  private View titleBackView;

  @UiThread
  public TrainingLessonSortActivity_ViewBinding(TrainingLessonSortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingLessonSortActivity_ViewBinding(final TrainingLessonSortActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails when the view is missing; the description names the bound method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onTitleBackClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
