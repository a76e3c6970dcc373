/*
 * Binds CompleteUserInfoActivity's view fields to views in its layout and wires the next button's
 * click to btnNextOnClick, then undoes all of it in unbind. The constructor looks each view up by
 * id under a source view and casts it to the field's type. It keeps the button view so unbind can
 * detach its listener. unbind may run once; a second call throws.
 */
package com.solsator.fitzero.ui.module.login.complete_user_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.login.complete_user_info.widget.EditTextLoadingView;
import com.solsator.fitzero.ui.widget.AvatarView;

public class CompleteUserInfoActivity_ViewBinding implements Unbinder {
  private CompleteUserInfoActivity target;

  /**
   * Kept so unbind can remove the click listener, whose anonymous class holds the activity.
   */
  private View btnNextView;

  @UiThread
  public CompleteUserInfoActivity_ViewBinding(CompleteUserInfoActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteUserInfoActivity_ViewBinding(final CompleteUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type.
    target.mIvInitUserInfoAvatar = Utils.findRequiredViewAsType(source, R.id.iv_init_user_info_avatar, "field 'mIvInitUserInfoAvatar'", AvatarView.class);
    target.mEtInitUserInfoUsername = Utils.findRequiredViewAsType(source, R.id.et_init_user_info_username, "field 'mEtInitUserInfoUsername'", EditText.class);
    target.mTvInitUserInfoUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_init_user_info_user_agreement, "field 'mTvInitUserInfoUserAgreement'", TextView.class);
    target.mLlInitUserInfoPortalAgreementRoot = Utils.findRequiredViewAsType(source, R.id.ll_init_user_info_portal_agreement_root, "field 'mLlInitUserInfoPortalAgreementRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'btnNextOnClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a rapid double
    // tap calls btnNextOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNextOnClick();
      }
    });
    target.mEditTextLoadingView = Utils.findRequiredViewAsType(source, R.id.et_loading_view, "field 'mEditTextLoadingView'", EditTextLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteUserInfoActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvInitUserInfoAvatar = null;
    target.mEtInitUserInfoUsername = null;
    target.mTvInitUserInfoUserAgreement = null;
    target.mLlInitUserInfoPortalAgreementRoot = null;
    target.mBtnNext = null;
    target.mEditTextLoadingView = null;

    // Removing the listener drops the reference its anonymous class keeps to the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
