/*
 * Binds the category list's extra views on top of the base list binding. bind lets the parent
 * binder set its fields first, then finds the expanding filter tab layout and the content frame.
 * unbind clears the parent's fields first and then these two.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.base.RecyclerViewFragment$$ViewBinder;
import com.solsator.fitzero.ui.module.main.training.free.add_lesson.all_lesson.widget.ExpandTabLayout;

public class V3CategoryListFragment$$ViewBinder<T extends V3CategoryListFragment> extends RecyclerViewFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the inherited recycler-view fields are set before this fragment's own fields.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.expand_tab_layout, "field 'mExpandTabLayout'");
    target.mExpandTabLayout = finder.castView(view, R.id.expand_tab_layout, "field 'mExpandTabLayout'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
    target.mContentLayout = finder.castView(view, R.id.content_layout, "field 'mContentLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears inherited fields as well as the two set here.
    super.unbind(target);
    target.mExpandTabLayout = null;
    target.mContentLayout = null;
  }
}
