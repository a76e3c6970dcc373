/*
 * Binds one body-data row holder to its row view. The key and value text views are looked up in
 * the source view and stored on the holder, and debounced clicks on the value view go to the
 * holder's onClickInputView. unbind may run only once: it clears both view fields and removes the
 * click listener, and a second call throws.
 */
package com.solsator.fitzero.ui.module.main.training.plan.make_plan.user_body_data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class UserBodyDataFragment$ViewHolder_ViewBinding implements Unbinder {
  private UserBodyDataFragment.ViewHolder target;

  private View view2131298089;

  @UiThread
  public UserBodyDataFragment$ViewHolder_ViewBinding(final UserBodyDataFragment.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mKeyTv = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'mKeyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_value, "field 'mValueTv' and method 'onClickInputView'");
    target.mValueTv = Utils.castView(view, R.id.tv_value, "field 'mValueTv'", TextView.class);
    // Kept so unbind can detach the listener from this exact view later.
    view2131298089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInputView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBodyDataFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeyTv = null;
    target.mValueTv = null;

    view2131298089.setOnClickListener(null);
    view2131298089 = null;
  }
}
