/*
 * Fills PhotoRatioSelector's four view fields by id from a source view and clears them again on
 * unbind.
 */
package com.solsator.fitzero.ui.widget.photoview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class PhotoRatioSelector_ViewBinding implements Unbinder {
  private PhotoRatioSelector target;

  @UiThread
  public PhotoRatioSelector_ViewBinding(PhotoRatioSelector target) {
    // With one argument the selector is its own source, so lookups search its inflated children.
    this(target, target);
  }

  @UiThread
  public PhotoRatioSelector_ViewBinding(PhotoRatioSelector target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class. The quoted
    // field name appears in that error.
    target.mRatio11 = Utils.findRequiredViewAsType(source, R.id.ratio_1_1, "field 'mRatio11'", RadioButton.class);
    target.mRatio34 = Utils.findRequiredViewAsType(source, R.id.ratio_3_4, "field 'mRatio34'", RadioButton.class);
    target.mRatio32 = Utils.findRequiredViewAsType(source, R.id.ratio_3_2, "field 'mRatio32'", RadioButton.class);
    target.mRatioGroup = Utils.findRequiredViewAsType(source, R.id.ratio_group, "field 'mRatioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoRatioSelector target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRatio11 = null;
    target.mRatio34 = null;
    target.mRatio32 = null;
    target.mRatioGroup = null;
  }
}
