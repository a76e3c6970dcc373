/*
 * Binds the mask view that ReadFragment needs on top of the base class bindings, and clears it
 * again on unbind.
 */
package com.solsator.fitzero.ui.module.main.read;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.base.fragment.MoreTabBaseFragment_ViewBinding;

public class ReadFragment_ViewBinding extends MoreTabBaseFragment_ViewBinding {
  private ReadFragment target;

  @UiThread
  public ReadFragment_ViewBinding(ReadFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mMaskView = Utils.findRequiredView(source, R.id.mask, "field 'mMaskView'");
  }

  @Override
  public void unbind() {
    ReadFragment target = this.target;
    // A second unbind fails fast, because the target reference is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaskView = null;

    super.unbind();
  }
}
