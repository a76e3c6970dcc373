/*
 * Looks up each required view by id in the source, casts it into the matching fragment field, and
 * attaches debounced click listeners that forward to the fragment's handlers. bind must run before
 * the fragment touches these fields. unbind later nulls the view fields, so code that runs after
 * teardown, such as a delayed task, has to check for null.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class NewLessonDetailFragment$$ViewBinder<T extends NewLessonDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_lesson_detail, "field 'mTitleTv'"), R.id.tv_title_lesson_detail, "field 'mTitleTv'");
    target.mLessonDetailTitleView = finder.castView((View) finder.findRequiredView(source, R.id.lesson_detail_titleview, "field 'mLessonDetailTitleView'"), R.id.lesson_detail_titleview, "field 'mLessonDetailTitleView'");
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rv_lessons_detail, "field 'mRecyclerView'"), R.id.rv_lessons_detail, "field 'mRecyclerView'");
    View view;
    // One lookup serves both the field and its click listener. The description string names both,
    // so a missing view reports which binding failed.
    view = (View) finder.findRequiredView(source, R.id.action_image_1, "field 'mAction1Iv' and method 'onAction1Click'");
    target.mAction1Iv = finder.castView(view, R.id.action_image_1, "field 'mAction1Iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction1Click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.action_image_2, "field 'mAction2Iv' and method 'onAction2Click'");
    target.mAction2Iv = finder.castView(view, R.id.action_image_2, "field 'mAction2Iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction2Click(p0);
      }
    });
    target.mBtnStartButton = finder.castView((View) finder.findRequiredView(source, R.id.btn_lesson_start, "field 'mBtnStartButton'"), R.id.btn_lesson_start, "field 'mBtnStartButton'");
    target.mEmptyView = finder.castView((View) finder.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'"), R.id.emptyView, "field 'mEmptyView'");
    // The back button gets only a listener, with no field, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.title_iv_back, "method 'onTitleBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleBackClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared here; listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mTitleTv = null;
    target.mLessonDetailTitleView = null;
    target.mRecyclerView = null;
    target.mAction1Iv = null;
    target.mAction2Iv = null;
    target.mBtnStartButton = null;
    target.mEmptyView = null;
  }
}
