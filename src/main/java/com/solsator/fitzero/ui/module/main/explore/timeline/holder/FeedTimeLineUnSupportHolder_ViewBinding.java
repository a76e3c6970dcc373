/*
 * Binds the unsupported holder's single rich text view after the base bindings. On unbind it
 * clears that field and then delegates to the base unbind.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.holder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.RichTextView;

public class FeedTimeLineUnSupportHolder_ViewBinding extends FeedTimeLineBaseHolder_ViewBinding {
  private FeedTimeLineUnSupportHolder target;

  @UiThread
  public FeedTimeLineUnSupportHolder_ViewBinding(FeedTimeLineUnSupportHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mRtvUnSupport = Utils.findRequiredViewAsType(source, R.id.rtv_unSupport, "field 'mRtvUnSupport'", RichTextView.class);
  }

  @Override
  public void unbind() {
    FeedTimeLineUnSupportHolder target = this.target;
    // A repeated unbind throws IllegalStateException, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRtvUnSupport = null;

    super.unbind();
  }
}
