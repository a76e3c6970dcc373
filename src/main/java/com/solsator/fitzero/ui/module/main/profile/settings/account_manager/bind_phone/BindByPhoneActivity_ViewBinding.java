/*
 * Binds BindByPhoneActivity's form: the title bar, the phone number, SMS code and password fields,
 * their clear buttons, the get-code button and the bind button. Six clickable views all route to
 * the single target.onClick(View), which must tell them apart by view id. Three text watchers
 * forward after-change events, passing the text for phone and password but nothing for the SMS
 * code. Every view with a listener is also kept in a field here, so unbind can remove the
 * listeners after the activity's fields are nulled.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.account_manager.bind_phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class BindByPhoneActivity_ViewBinding implements Unbinder {
  private BindByPhoneActivity target;

  /**
   * These fields hold the views and watchers needed to detach each listener in unbind; they are
   * separate from the activity's fields, which unbind clears first.
   */
  private View titleIvBackView;
  private TextWatcher phoneNumberTextWatcher;
  private View phoneNumberView;
  private View clearPhoneNumberView;
  private TextWatcher verifyMessageCodeTextWatcher;
  private View verifyMessageCodeView;
  private View getVerifyMessageCodeView;
  private TextWatcher passwordTextWatcher;
  private View passwordView;
  private View clearPasswordView;
  private View bindView;

  @UiThread
  public BindByPhoneActivity_ViewBinding(BindByPhoneActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindByPhoneActivity_ViewBinding(final BindByPhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_iv_back, "field 'mTitleIvBack' and method 'onClick'");
    target.mTitleIvBack = Utils.castView(view, R.id.title_iv_back, "field 'mTitleIvBack'", ImageView.class);
    titleIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    target.mTitleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'mTitleTvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber' and method 'onAfterPhoneNumberChange'");
    target.mEtPhoneNumber = Utils.castView(view, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    phoneNumberView = view;
    // Only afterTextChanged forwards; the other two callbacks are empty, so the activity sees each
    // edit once, after it is applied.
    phoneNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // castParam checks that the Editable is a CharSequence before passing it, and fails with
        // the listed method and parameter positions if not.
        target.onAfterPhoneNumberChange(Utils.<CharSequence>castParam(p0, "afterTextChanged", 0, "onAfterPhoneNumberChange", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(phoneNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_phone_number, "field 'mIvClearPhoneNumber' and method 'onClick'");
    target.mIvClearPhoneNumber = Utils.castView(view, R.id.iv_clear_phone_number, "field 'mIvClearPhoneNumber'", ImageView.class);
    clearPhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_verify_message_code, "field 'mEtVerifyMessageCode' and method 'onAfterMessageCodeChange'");
    target.mEtVerifyMessageCode = Utils.castView(view, R.id.et_verify_message_code, "field 'mEtVerifyMessageCode'", EditText.class);
    verifyMessageCodeView = view;
    verifyMessageCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // This method takes no argument, so the activity must read the code field itself.
        target.onAfterMessageCodeChange();
      }
    };
    ((TextView) view).addTextChangedListener(verifyMessageCodeTextWatcher);
    // Get-code and bind share onClick with the clear buttons and the back button.
    view = Utils.findRequiredView(source, R.id.btn_get_verify_message_code, "field 'mBtnGetVerifyMessageCode' and method 'onClick'");
    target.mBtnGetVerifyMessageCode = Utils.castView(view, R.id.btn_get_verify_message_code, "field 'mBtnGetVerifyMessageCode'", Button.class);
    getVerifyMessageCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword' and method 'onAfterPasswordChange'");
    target.mEtPassword = Utils.castView(view, R.id.et_password, "field 'mEtPassword'", EditText.class);
    passwordView = view;
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterPasswordChange(Utils.<CharSequence>castParam(p0, "afterTextChanged", 0, "onAfterPasswordChange", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_password, "field 'mIvClearPassword' and method 'onClick'");
    target.mIvClearPassword = Utils.castView(view, R.id.iv_clear_password, "field 'mIvClearPassword'", ImageView.class);
    clearPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'mBtnBind' and method 'onClick'");
    target.mBtnBind = Utils.castView(view, R.id.btn_bind, "field 'mBtnBind'", Button.class);
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindByPhoneActivity target = this.target;
    // The null check makes a second unbind throw; the target is released before its fields are
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleIvBack = null;
    target.mTitleTvText = null;
    target.mEtPhoneNumber = null;
    target.mIvClearPhoneNumber = null;
    target.mEtVerifyMessageCode = null;
    target.mBtnGetVerifyMessageCode = null;
    target.mEtPassword = null;
    target.mIvClearPassword = null;
    target.mBtnBind = null;

    titleIvBackView.setOnClickListener(null);
    titleIvBackView = null;
    ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberTextWatcher);
    phoneNumberTextWatcher = null;
    phoneNumberView = null;
    clearPhoneNumberView.setOnClickListener(null);
    clearPhoneNumberView = null;
    ((TextView) verifyMessageCodeView).removeTextChangedListener(verifyMessageCodeTextWatcher);
    verifyMessageCodeTextWatcher = null;
    verifyMessageCodeView = null;
    getVerifyMessageCodeView.setOnClickListener(null);
    getVerifyMessageCodeView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    clearPasswordView.setOnClickListener(null);
    clearPasswordView = null;
    bindView.setOnClickListener(null);
    bindView = null;
  }
}
