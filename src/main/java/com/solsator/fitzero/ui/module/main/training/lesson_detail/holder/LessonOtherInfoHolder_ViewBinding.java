/*
 * Looks up the four RichSubTextLayout blocks of a LessonOtherInfoHolder by id and stores them in
 * its fields; unbind nulls them and throws if called a second time.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.widget.RichSubTextLayout;

public class LessonOtherInfoHolder_ViewBinding implements Unbinder {
  private LessonOtherInfoHolder target;

  @UiThread
  public LessonOtherInfoHolder_ViewBinding(LessonOtherInfoHolder target, View source) {
    this.target = target;

    // Each view with these ids must be a RichSubTextLayout, or binding fails here with a message
    // naming the field.
    target.mEquipmentSubText = Utils.findRequiredViewAsType(source, R.id.equipment, "field 'mEquipmentSubText'", RichSubTextLayout.class);
    target.mAdviseSubText = Utils.findRequiredViewAsType(source, R.id.suggestion, "field 'mAdviseSubText'", RichSubTextLayout.class);
    target.mTargetPersonSubText = Utils.findRequiredViewAsType(source, R.id.target, "field 'mTargetPersonSubText'", RichSubTextLayout.class);
    target.mNoticeSubText = Utils.findRequiredViewAsType(source, R.id.notice, "field 'mNoticeSubText'", RichSubTextLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonOtherInfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.mEquipmentSubText = null;
    target.mAdviseSubText = null;
    target.mTargetPersonSubText = null;
    target.mNoticeSubText = null;
  }
}
