/*
 * Binds DebugFragment's step field from the root view and clears it again on unbind. unbind may
 * run only once: the target is nulled first, so a second call throws IllegalStateException instead
 * of writing into a released fragment.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.about_use;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class DebugFragment_ViewBinding implements Unbinder {
  private DebugFragment target;

  @UiThread
  public DebugFragment_ViewBinding(DebugFragment target, View source) {
    this.target = target;

    target.mEtStep = Utils.findRequiredViewAsType(source, R.id.et_step, "field 'mEtStep'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtStep = null;
  }
}
