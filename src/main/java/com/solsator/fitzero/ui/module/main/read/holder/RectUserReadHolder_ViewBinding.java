/*
 * Binds RectUserReadHolder's indicator image and duration label on top of the base holder's
 * bindings. On unbind it clears these two fields first and then hands off to the base unbind.
 */
package com.solsator.fitzero.ui.module.main.read.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class RectUserReadHolder_ViewBinding extends ReadItemBaseHolder_ViewBinding {
  private RectUserReadHolder target;

  @UiThread
  public RectUserReadHolder_ViewBinding(RectUserReadHolder target, View source) {
    // The base binding runs first, so the inherited fields are set before this class's own
    // lookups.
    super(target, source);

    this.target = target;

    target.mIndicatorIv = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'mIndicatorIv'", ImageView.class);
    target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mDurationTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RectUserReadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before super.unbind, so a repeated call throws here without reaching the base class.
    this.target = null;

    target.mIndicatorIv = null;
    target.mDurationTv = null;

    super.unbind();
  }
}
