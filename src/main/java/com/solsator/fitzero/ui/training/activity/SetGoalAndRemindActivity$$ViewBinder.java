/*
 * Binds the combined goal and reminder screen: the back and finish title views, the title bar, a
 * goal setting view, the reminder toggle and several texts become fields. The back view, the
 * finish view and the remind-time row also call handlers that take no argument. Every field goes
 * through castView, so each view must match its field's declared type or bind fails and names that
 * field. unbind nulls all ten fields, so they are usable only between bind and unbind.
 */
package com.solsator.fitzero.ui.training.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class SetGoalAndRemindActivity$$ViewBinder<T extends SetGoalAndRemindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup feeds both the field and its listener, and the finish view below follows the same
    // pattern.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onBackClick'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_finish, "field 'mTvTitleFinish' and method 'onFinishClick'");
    target.mTvTitleFinish = finder.castView(view, R.id.tv_title_finish, "field 'mTvTitleFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFinishClick();
      }
    });
    target.mTitleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
    // The goal setting view and the toggle use the same ids as on the guide and reminder screens,
    // so each of those layouts must supply them too.
    target.mPunchGoalSettingView = finder.castView(finder.findRequiredView(source, R.id.punch_goal_setting_view, "field 'mPunchGoalSettingView'"), R.id.punch_goal_setting_view, "field 'mPunchGoalSettingView'");
    target.mTvText = finder.castView(finder.findRequiredView(source, R.id.tv_text, "field 'mTvText'"), R.id.tv_text, "field 'mTvText'");
    target.mToggleTrainRemind = finder.castView(finder.findRequiredView(source, R.id.toggle_train_remind, "field 'mToggleTrainRemind'"), R.id.toggle_train_remind, "field 'mToggleTrainRemind'");
    target.mTvTrainRemindSub = finder.castView(finder.findRequiredView(source, R.id.tv_train_remind_sub, "field 'mTvTrainRemindSub'"), R.id.tv_train_remind_sub, "field 'mTvTrainRemindSub'");
    target.mTvTimeText = finder.castView(finder.findRequiredView(source, R.id.tv_time_text, "field 'mTvTimeText'"), R.id.tv_time_text, "field 'mTvTimeText'");
    target.mTvRemindTime = finder.castView(finder.findRequiredView(source, R.id.tv_remind_time, "field 'mTvRemindTime'"), R.id.tv_remind_time, "field 'mTvRemindTime'");
    // Unlike on the reminder screen, this row is cast to a typed field, so its view must match the
    // type of mLayoutRemindTime.
    view = finder.findRequiredView(source, R.id.layout_remind_time, "field 'mLayoutRemindTime' and method 'onRemindTimeSetClick'");
    target.mLayoutRemindTime = finder.castView(view, R.id.layout_remind_time, "field 'mLayoutRemindTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRemindTimeSetClick();
      }
    });
  }

  /**
   * Clears all ten fields, matching every assignment in bind; the listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.mIvTitleBack = null;
    target.mTvTitleFinish = null;
    target.mTitleBar = null;
    target.mPunchGoalSettingView = null;
    target.mTvText = null;
    target.mToggleTrainRemind = null;
    target.mTvTrainRemindSub = null;
    target.mTvTimeText = null;
    target.mTvRemindTime = null;
    target.mLayoutRemindTime = null;
  }
}
