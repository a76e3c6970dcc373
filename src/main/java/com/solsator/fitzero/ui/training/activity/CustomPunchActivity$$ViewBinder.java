/*
 * Connects the training-result screen's views to fields on the activity and sends taps on the
 * close and share buttons to a single onClick that receives the tapped view. Each id is looked up
 * in source and then cast to the field's declared type. A missing id or a view of the wrong type
 * fails bind, and the description string names the field. unbind nulls every field that bind set,
 * so the activity must not use these views after unbinding.
 */
package com.solsator.fitzero.ui.training.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class CustomPunchActivity$$ViewBinder<T extends CustomPunchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click listener, which is why the description
    // mentions both.
    view = finder.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onClick'");
    // castView checks the found view against the field's type, and on a mismatch its error names
    // mBtnClose.
    target.mBtnClose = finder.castView(view, R.id.btn_close, "field 'mBtnClose'");
    // Both buttons share onClick, so the handler must tell them apart by the view passed as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onClick'");
    target.mBtnShare = finder.castView(view, R.id.btn_share, "field 'mBtnShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining bindings are fields only, and none of these views gets a listener here.
    target.mTvActionCount = finder.castView(finder.findRequiredView(source, R.id.tv_action_count, "field 'mTvActionCount'"), R.id.tv_action_count, "field 'mTvActionCount'");
    target.mTvTrainingTime = finder.castView(finder.findRequiredView(source, R.id.tv_training_time, "field 'mTvTrainingTime'"), R.id.tv_training_time, "field 'mTvTrainingTime'");
    target.mTvTrainingCalories = finder.castView(finder.findRequiredView(source, R.id.tv_training_calories, "field 'mTvTrainingCalories'"), R.id.tv_training_calories, "field 'mTvTrainingCalories'");
    target.mRvActionsList = finder.castView(finder.findRequiredView(source, R.id.rv_actions_list, "field 'mRvActionsList'"), R.id.rv_actions_list, "field 'mRvActionsList'");
    target.mLlActions = finder.castView(finder.findRequiredView(source, R.id.ll_actions, "field 'mLlActions'"), R.id.ll_actions, "field 'mLlActions'");
    target.mTvPunchLessonInfo = finder.castView(finder.findRequiredView(source, R.id.tv_punch_lesson_info, "field 'mTvPunchLessonInfo'"), R.id.tv_punch_lesson_info, "field 'mTvPunchLessonInfo'");
    target.mRlCloseAndShareLayout = finder.castView(finder.findRequiredView(source, R.id.rl_close_and_share_layout, "field 'mRlCloseAndShareLayout'"), R.id.rl_close_and_share_layout, "field 'mRlCloseAndShareLayout'");
    target.mFlRootView = finder.castView(finder.findRequiredView(source, R.id.fl_root_view, "field 'mFlRootView'"), R.id.fl_root_view, "field 'mFlRootView'");
    target.mUploadTrainingResultView = finder.castView(finder.findRequiredView(source, R.id.upload_training_result_view, "field 'mUploadTrainingResultView'"), R.id.upload_training_result_view, "field 'mUploadTrainingResultView'");
  }

  /**
   * Clears the eleven fields set in bind; the listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mBtnClose = null;
    target.mBtnShare = null;
    target.mTvActionCount = null;
    target.mTvTrainingTime = null;
    target.mTvTrainingCalories = null;
    target.mRvActionsList = null;
    target.mLlActions = null;
    target.mTvPunchLessonInfo = null;
    target.mRlCloseAndShareLayout = null;
    target.mFlRootView = null;
    target.mUploadTrainingResultView = null;
  }
}
