/*
 * Connects a NewLessonDetailFragment to its layout. bind looks up each required view by id in the
 * source, casts it to the field's type and stores it on the target. It also attaches click
 * listeners that forward taps to the target's handler methods. unbind clears the view fields
 * again, so bind must run before the fragment touches any of these fields.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.fitzero.rebirth.ui.view.LessonDetailTitleView;
import com.solsator.fitzero.ui.module.main.training.widget.LessonStartButton;
import com.solsator.fitzero.ui.widget.StateImageView;

public class NewLessonDetailFragment$$ViewBinder<T extends com.solsator.fitzero.ui.training.fragment.NewLessonDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the source. The
    // description string names the field or method in that failure's message.
    view = (View) finder.findRequiredView(source, R.id.tv_title_lesson_detail, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.tv_title_lesson_detail, "field 'mTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.lesson_detail_titleview, "field 'mLessonDetailTitleView'");
    target.mLessonDetailTitleView = (LessonDetailTitleView) finder.castView(view, R.id.lesson_detail_titleview, "field 'mLessonDetailTitleView'");
    view = (View) finder.findRequiredView(source, R.id.rv_lessons_detail, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rv_lessons_detail, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.action_image_1, "field 'mAction1Iv' and method 'onAction1Click'");
    target.mAction1Iv = (StateImageView) finder.castView(view, R.id.action_image_1, "field 'mAction1Iv'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a rapid double tap calls onAction1Click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction1Click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.action_image_2, "field 'mAction2Iv' and method 'onAction2Click'");
    target.mAction2Iv = (StateImageView) finder.castView(view, R.id.action_image_2, "field 'mAction2Iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction2Click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_lesson_start, "field 'mBtnStartButton'");
    target.mBtnStartButton = (LessonStartButton) finder.castView(view, R.id.btn_lesson_start, "field 'mBtnStartButton'");
    view = (View) finder.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    target.mEmptyView = (EmptyView) finder.castView(view, R.id.emptyView, "field 'mEmptyView'");
    // The back button is bound only to a method and has no field, so unbind has nothing to clear
    // for it.
    view = (View) finder.findRequiredView(source, R.id.title_iv_back, "method 'onTitleBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleBackClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the seven fields bind assigned. The click listeners set in bind stay attached
    // to the views.
    target.mTitleTv = null;
    target.mLessonDetailTitleView = null;
    target.mRecyclerView = null;
    target.mAction1Iv = null;
    target.mAction2Iv = null;
    target.mBtnStartButton = null;
    target.mEmptyView = null;
  }
}
