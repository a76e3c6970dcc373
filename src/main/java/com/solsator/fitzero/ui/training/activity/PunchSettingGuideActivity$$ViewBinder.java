/*
 * Binds the goal-setting guide. The close image is stored and calls onClick, the goal setting view
 * and a description text are stored, and the continue button calls onClickContinue. Neither
 * handler receives the view. unbind clears the three stored fields.
 */
package com.solsator.fitzero.ui.training.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class PunchSettingGuideActivity$$ViewBinder<T extends PunchSettingGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Stored as a plain View without a cast, so any view type at this id is accepted.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mCloseView' and method 'onClick'");
    target.mCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mGoalSettingView = finder.castView(finder.findRequiredView(source, R.id.punch_goal_setting_view, "field 'mGoalSettingView'"), R.id.punch_goal_setting_view, "field 'mGoalSettingView'");
    // The description field is bound to the id tv_two, so renaming either side must keep them
    // paired.
    target.mDescTv = finder.castView(finder.findRequiredView(source, R.id.tv_two, "field 'mDescTv'"), R.id.tv_two, "field 'mDescTv'");
    view = finder.findRequiredView(source, R.id.btn_continue, "method 'onClickContinue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickContinue();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mCloseView = null;
    target.mGoalSettingView = null;
    target.mDescTv = null;
  }
}
