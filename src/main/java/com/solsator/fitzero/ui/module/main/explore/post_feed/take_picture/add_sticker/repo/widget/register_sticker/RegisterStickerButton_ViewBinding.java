/*
 * Looks up the add_label and add_progress views in the button's inflated layout and stores them in
 * mLabel and mProgress, failing if either view is missing or has the wrong type; unbind clears
 * both fields again.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker.repo.widget.register_sticker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class RegisterStickerButton_ViewBinding implements Unbinder {
  private RegisterStickerButton target;

  @UiThread
  public RegisterStickerButton_ViewBinding(RegisterStickerButton target) {
    // The button is both the target and the view tree that is searched.
    this(target, target);
  }

  @UiThread
  public RegisterStickerButton_ViewBinding(RegisterStickerButton target, View source) {
    this.target = target;

    target.mLabel = Utils.findRequiredViewAsType(source, R.id.add_label, "field 'mLabel'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.add_progress, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterStickerButton target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabel = null;
    target.mProgress = null;
  }
}
