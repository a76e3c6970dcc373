/*
 * Binds the four child views of a `TrainingDataView` to its fields through ButterKnife, and clears
 * them again on `unbind`.
 */
package com.solsator.fitzero.ui.module.main.live.detail.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class TrainingDataView_ViewBinding implements Unbinder {
  private TrainingDataView target;

  @UiThread
  public TrainingDataView_ViewBinding(TrainingDataView target) {
    // The view serves as its own lookup root, so its layout must be inflated before this runs.
    this(target, target);
  }

  @UiThread
  public TrainingDataView_ViewBinding(TrainingDataView target, View source) {
    this.target = target;

    // Required lookups fail immediately on a missing id or a mismatched type, naming the field in
    // the message.
    target.mIvDataIcon = Utils.findRequiredViewAsType(source, R.id.iv_data_icon, "field 'mIvDataIcon'", ImageView.class);
    target.mTvDataName = Utils.findRequiredViewAsType(source, R.id.tv_data_name, "field 'mTvDataName'", TextView.class);
    target.mTvDataValue = Utils.findRequiredViewAsType(source, R.id.tv_data_value, "field 'mTvDataValue'", TextView.class);
    target.mTvDataUnit = Utils.findRequiredViewAsType(source, R.id.tv_data_unit, "field 'mTvDataUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingDataView target = this.target;
    // A second call throws because `target` was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binding no longer
    // keeps the view reachable.
    this.target = null;

    target.mIvDataIcon = null;
    target.mTvDataName = null;
    target.mTvDataValue = null;
    target.mTvDataUnit = null;
  }
}
