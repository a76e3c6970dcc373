/*
 * Binds the expand tab layout and the content frame onto the fragment, after the superclass
 * binding has bound its own views. unbind clears these two fields first and then delegates to the
 * superclass unbind.
 */
package com.solsator.fitzero.ui.module.main.training.free.add_lesson.all_lesson;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.base.fragment.SwipeRecyclerViewBaseAdapterFragment_ViewBinding;
import com.solsator.fitzero.ui.module.main.training.free.add_lesson.all_lesson.widget.ExpandTabLayout;

public class AllLessonListFragment_ViewBinding extends SwipeRecyclerViewBaseAdapterFragment_ViewBinding {
  private AllLessonListFragment target;

  @UiThread
  public AllLessonListFragment_ViewBinding(AllLessonListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mExpandTabLayout = Utils.findRequiredViewAsType(source, R.id.expand_tab_layout, "field 'mExpandTabLayout'", ExpandTabLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AllLessonListFragment target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpandTabLayout = null;
    target.mContentLayout = null;

    // Calls the superclass last so that the base fragment's bound fields are cleared too.
    super.unbind();
  }
}
