/*
 * Extends the base binding with the two punch views. The base constructor binds the shared views
 * first, then these two are looked up as required. unbind clears them before handing off to the
 * base unbind.
 */
package com.solsator.fitzero.ui.module.main.training.training_result.share;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;

public class PunchShareFragment_ViewBinding extends BaseTrainingFinishShareFragment_ViewBinding {
  /**
   * Kept apart from the base class's private target, so this class can clear its own fields and
   * detect a repeated unbind.
   */
  private PunchShareFragment target;

  @UiThread
  public PunchShareFragment_ViewBinding(PunchShareFragment target, View source) {
    super(target, source);

    this.target = target;

    // Required: the punch layout must contain both ids, or binding throws.
    target.mTvSequencePunchDayNum = Utils.findRequiredViewAsType(source, R.id.tv_sequence_punch_day_num, "field 'mTvSequencePunchDayNum'", FontTextView.class);
    target.mTvPunchDes = Utils.findRequiredViewAsType(source, R.id.tv_punch_des, "field 'mTvPunchDes'", TextView.class);
  }

  @Override
  public void unbind() {
    PunchShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSequencePunchDayNum = null;
    target.mTvPunchDes = null;

    super.unbind();
  }
}
