/*
 * Binds the phone re-login view holder's fields to views found under a source view, and routes
 * password edits and clicks on the forgot-password and login views to the holder's methods. The
 * constructor does all lookups through Utils, which fail when a required view is missing or has
 * the wrong type. It also keeps each view it attached a listener to. unbind reverses this: it
 * clears the holder's fields and detaches those listeners so the views stop calling into the
 * holder. unbind may run only once.
 */
package com.solsator.fitzero.ui.module.login.relogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class ReLoginActivity$PhoneContainerViewHolder_ViewBinding implements Unbinder {
  private ReLoginActivity.PhoneContainerViewHolder target;

  /**
   * Kept so unbind removes the watcher from the same view it was added to, even after the holder's
   * field is cleared.
   */
  private View etPasswordView;

  private TextWatcher etPasswordTextWatcher;

  private View tvForgetPasswordView;

  private View btnPhoneLoginView;

  @UiThread
  public ReLoginActivity$PhoneContainerViewHolder_ViewBinding(final ReLoginActivity.PhoneContainerViewHolder target,
      View source) {
    this.target = target;

    target.mLlPhoneLoginContainer = Utils.findRequiredViewAsType(source, R.id.ll_phone_login_container, "field 'mLlPhoneLoginContainer'", LinearLayout.class);
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword' and method 'passwordTextChange'");
    target.mEtPassword = Utils.castView(view, R.id.et_password, "field 'mEtPassword'", EditText.class);
    etPasswordView = view;
    // Only afterTextChanged forwards, so the holder gets the full text once per edit, after the
    // edit is applied, passed as a CharSequence.
    etPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.passwordTextChange(Utils.castParam(p0, "afterTextChanged", 0, "passwordTextChange", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'forgetPassword'");
    target.mTvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    // The debouncing listener filters rapid repeated taps, so forgetPassword is not triggered
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone_login, "field 'mBtnPhoneLogin' and method 'phoneLogin'");
    target.mBtnPhoneLogin = Utils.castView(view, R.id.btn_phone_login, "field 'mBtnPhoneLogin'", Button.class);
    btnPhoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReLoginActivity.PhoneContainerViewHolder target = this.target;
    // A null target means unbind already ran; a second call fails here instead of clearing
    // listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlPhoneLoginContainer = null;
    target.mTvPhoneNumber = null;
    target.mEtPassword = null;
    target.mTvForgetPassword = null;
    target.mBtnPhoneLogin = null;

    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    // The watcher was removed from the view just before these references are dropped; in the other
    // order it could no longer be reached for removal.
    etPasswordTextWatcher = null;
    etPasswordView = null;
    // Clearing the click listeners drops the anonymous listeners, and with them their captured
    // reference to the holder.
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    btnPhoneLoginView.setOnClickListener(null);
    btnPhoneLoginView = null;
  }
}
