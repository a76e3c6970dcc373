/*
 * Wires the category panel views of ReadBaseFragment. bind first lets the parent binder fill the
 * list fields, then finds each panel view by id. It stores six of these views in fields and routes
 * clicks on the all button and the category button to target.onClick. unbind clears the same six
 * fields after the parent has cleared its own.
 */
package com.solsator.fitzero.ui.read;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.base.RecyclerViewFragment$$ViewBinder;

public class ReadBaseFragment$$ViewBinder<T extends ReadBaseFragment> extends RecyclerViewFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.category_grid_view, "field 'mCategoryGridView'");
    target.mCategoryGridView = finder.castView(view, R.id.category_grid_view, "field 'mCategoryGridView'");
    view = finder.findRequiredView(source, R.id.category_layout, "field 'mCategoryLayout'");
    target.mCategoryLayout = finder.castView(view, R.id.category_layout, "field 'mCategoryLayout'");
    view = finder.findRequiredView(source, R.id.current_category, "field 'mCurrentCategory'");
    target.mCurrentCategory = finder.castView(view, R.id.current_category, "field 'mCurrentCategory'");
    view = finder.findRequiredView(source, R.id.category_view, "field 'mCategoryView'");
    target.mCategoryView = finder.castView(view, R.id.category_view, "field 'mCategoryView'");
    view = finder.findRequiredView(source, R.id.category_cover_view, "field 'mCategoryCoverView'");
    // The cover is stored as a plain View, so no cast is needed.
    target.mCategoryCoverView = view;
    view = finder.findRequiredView(source, R.id.category_all_btn, "field 'mCategoryAllBtn' and method 'onClick'");
    target.mCategoryAllBtn = finder.castView(view, R.id.category_all_btn, "field 'mCategoryAllBtn'");
    // The debouncing listener drops any click that arrives before it re-enables itself on the next
    // pass of the message loop, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // category_btn has no field. Its view is used only to attach the click listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.category_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mCategoryGridView = null;
    target.mCategoryLayout = null;
    target.mCurrentCategory = null;
    target.mCategoryView = null;
    target.mCategoryCoverView = null;
    target.mCategoryAllBtn = null;
  }
}
