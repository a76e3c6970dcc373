/*
 * Finds the ten views of a LessonDetailBaseInfoHolder by id in a source view and writes them into
 * the holder's fields; unbind sets those fields back to null. Each lookup requires the view to
 * exist with the stated type. Each binding can be unbound once.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.ExpandTextView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.solsator.fitzero.ui.widget.SubTextLayout;

public class LessonDetailBaseInfoHolder_ViewBinding implements Unbinder {
  private LessonDetailBaseInfoHolder target;

  @UiThread
  public LessonDetailBaseInfoHolder_ViewBinding(LessonDetailBaseInfoHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, with a message naming the field, when the id is missing or the
    // view has another type, so layout changes must keep the types listed here.
    target.mIvLesson = Utils.findRequiredViewAsType(source, R.id.iv_lesson, "field 'mIvLesson'", ExImageView.class);
    target.mLessonNameTv = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'mLessonNameTv'", TextView.class);
    target.mLessonBodyPartTv = Utils.findRequiredViewAsType(source, R.id.tv_body_part, "field 'mLessonBodyPartTv'", TextView.class);
    target.mLevelSubTextLayout = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mLevelSubTextLayout'", SubTextLayout.class);
    target.mDurationSubTextLayout = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mDurationSubTextLayout'", SubTextLayout.class);
    target.mCaloriesSubTextLayout = Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'mCaloriesSubTextLayout'", SubTextLayout.class);
    target.mIntroductionTv = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'mIntroductionTv'", RichTextView.class);
    target.mExpandToggleTv = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'mExpandToggleTv'", TextView.class);
    target.mExpandableTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'mExpandableTextView'", ExpandTextView.class);
    target.mInfoIv = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'mInfoIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the field be cleared at once while the holder's fields are
    // still reset through the local.
    LessonDetailBaseInfoHolder target = this.target;
    // A second unbind finds target null and throws, so callers must unbind each binding once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners are attached by this binding, so clearing the view fields is all unbind has to
    // undo.
    target.mIvLesson = null;
    target.mLessonNameTv = null;
    target.mLessonBodyPartTv = null;
    target.mLevelSubTextLayout = null;
    target.mDurationSubTextLayout = null;
    target.mCaloriesSubTextLayout = null;
    target.mIntroductionTv = null;
    target.mExpandToggleTv = null;
    target.mExpandableTextView = null;
    target.mInfoIv = null;
  }
}
