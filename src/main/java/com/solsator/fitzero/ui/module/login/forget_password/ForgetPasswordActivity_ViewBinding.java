/*
 * Connects ForgetPasswordActivity's fields to views found under a source view, and forwards their
 * clicks, focus changes and text edits to the activity's handler methods; unbind() reverses every
 * one of these links. The constructor looks up each view by id, casts it to the field's type and
 * stores it in the activity, keeping the view and any TextWatcher in its own fields. unbind()
 * later uses those kept references to detach exactly the listeners it attached. The binding runs
 * on the UI thread and can be unbound only once.
 */
package com.solsator.fitzero.ui.module.login.forget_password;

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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Kept only so unbind() can detach listeners; the activity's own field is nulled separately.
   */
  private View btnSetNewPasswordView;

  private View etPhoneNumberView;

  /**
   * The exact watcher instance is kept because removeTextChangedListener needs the same object
   * that was added.
   */
  private TextWatcher etPhoneNumberWatcher;

  private View ivClearPhoneNumberView;

  private View etVerifyMessageCodeView;

  private TextWatcher etVerifyMessageCodeWatcher;

  private View btnGetVerifyMessageCodeView;

  private View etPasswordView;

  private TextWatcher etPasswordWatcher;

  private View ivClearPasswordView;

  private View titleIvBackView;

  /**
   * Uses the window's decor view as the root, so every bound id must sit somewhere in the
   * activity's window.
   */
  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with the quoted text naming the field and
    // method in the message; castView throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_set_new_password, "field 'mBtnSetNewPassword' and method 'onClick'");
    target.mBtnSetNewPassword = Utils.castView(view, R.id.btn_set_new_password, "field 'mBtnSetNewPassword'", Button.class);
    btnSetNewPasswordView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, which
    // keeps a double tap from acting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five click targets go to the same onClick(View), so the activity has to tell them
        // apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber', method 'onEtPhoneNumberFocusChanged', and method 'onAfterPhoneNumberChange'");
    target.mEtPhoneNumber = Utils.castView(view, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    etPhoneNumberView = view;
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Only the has-focus flag is forwarded, not the view.
        target.onEtPhoneNumberFocusChanged(p1);
      }
    });
    etPhoneNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only afterTextChanged forwards anything; castParam hands the Editable over as a
        // CharSequence, the type the handler takes.
        target.onAfterPhoneNumberChange(Utils.castParam(p0, "afterTextChanged", 0, "onAfterPhoneNumberChange", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneNumberWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_phone_number, "field 'mIvClearPhoneNumber' and method 'onClick'");
    target.mIvClearPhoneNumber = Utils.castView(view, R.id.iv_clear_phone_number, "field 'mIvClearPhoneNumber'", ImageView.class);
    ivClearPhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_verify_message_code, "field 'mEtVerifyMessageCode' and method 'onAfterMessageCodeChange'");
    target.mEtVerifyMessageCode = Utils.castView(view, R.id.et_verify_message_code, "field 'mEtVerifyMessageCode'", EditText.class);
    etVerifyMessageCodeView = view;
    // This field gets a text watcher but no focus listener, so unbind() only removes the watcher
    // for it.
    etVerifyMessageCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // The handler takes no argument and must read the field itself.
        target.onAfterMessageCodeChange();
      }
    };
    ((TextView) view).addTextChangedListener(etVerifyMessageCodeWatcher);
    view = Utils.findRequiredView(source, R.id.btn_get_verify_message_code, "field 'mBtnGetVerifyMessageCode' and method 'onClick'");
    target.mBtnGetVerifyMessageCode = Utils.castView(view, R.id.btn_get_verify_message_code, "field 'mBtnGetVerifyMessageCode'", Button.class);
    btnGetVerifyMessageCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword', method 'onEtPasswordFocusChanged', and method 'onAfterPasswordChange'");
    target.mEtPassword = Utils.castView(view, R.id.et_password, "field 'mEtPassword'", EditText.class);
    etPasswordView = view;
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEtPasswordFocusChanged(p1);
      }
    });
    etPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterPasswordChange(Utils.castParam(p0, "afterTextChanged", 0, "onAfterPasswordChange", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_password, "field 'mIvClearPassword' and method 'onClick'");
    target.mIvClearPassword = Utils.castView(view, R.id.iv_clear_password, "field 'mIvClearPassword'", ImageView.class);
    ivClearPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_iv_back, "field 'mTitleIvBack' and method 'onClick'");
    target.mTitleIvBack = Utils.castView(view, R.id.title_iv_back, "field 'mTitleIvBack'", ImageView.class);
    titleIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title text is bound as a field only, with no listener, so unbind() just nulls it.
    target.mTitleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'mTitleTvText'", TextView.class);
  }

  /**
   * Overrides must call this method, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second call finds target already null and throws, so unbind() may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used before anything else is released.
    this.target = null;

    target.mBtnSetNewPassword = null;
    target.mEtPhoneNumber = null;
    target.mIvClearPhoneNumber = null;
    target.mEtVerifyMessageCode = null;
    target.mBtnGetVerifyMessageCode = null;
    target.mEtPassword = null;
    target.mIvClearPassword = null;
    target.mTitleIvBack = null;
    target.mTitleTvText = null;

    // Detaching each listener stops these views from calling into the activity after unbinding.
    btnSetNewPasswordView.setOnClickListener(null);
    btnSetNewPasswordView = null;
    ((View) etPhoneNumberView).setOnFocusChangeListener(null);
    ((TextView) etPhoneNumberView).removeTextChangedListener(etPhoneNumberWatcher);
    etPhoneNumberWatcher = null;
    etPhoneNumberView = null;
    ivClearPhoneNumberView.setOnClickListener(null);
    ivClearPhoneNumberView = null;
    ((TextView) etVerifyMessageCodeView).removeTextChangedListener(etVerifyMessageCodeWatcher);
    etVerifyMessageCodeWatcher = null;
    etVerifyMessageCodeView = null;
    btnGetVerifyMessageCodeView.setOnClickListener(null);
    btnGetVerifyMessageCodeView = null;
    ((View) etPasswordView).setOnFocusChangeListener(null);
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordWatcher);
    etPasswordWatcher = null;
    etPasswordView = null;
    ivClearPasswordView.setOnClickListener(null);
    ivClearPasswordView = null;
    titleIvBackView.setOnClickListener(null);
    titleIvBackView = null;
  }
}
