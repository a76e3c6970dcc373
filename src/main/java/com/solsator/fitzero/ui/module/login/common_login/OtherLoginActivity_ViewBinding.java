/*
 * Binds OtherLoginActivity to its layout with ButterKnife and routes its widgets' events into the
 * activity. The constructor fetches every required view, assigns it to the matching activity
 * field, and attaches click, text-change and checked-change listeners that call the activity's
 * handlers. These cover the back arrow, the login mode choices, phone number entry, the SMS code
 * request, password entry, the show-password toggle, finishing and password recovery. This object
 * also holds each view that carries a listener, and each text watcher. unbind clears the
 * activity's fields, then uses these references to detach exactly the listeners it added; it can
 * be called only once.
 */
package com.solsator.fitzero.ui.module.login.common_login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.login.common_login.widget.PhoneNumberEditText;
import com.solsator.fitzero.ui.module.login.widget.PinEntryEditText;

public class OtherLoginActivity_ViewBinding implements Unbinder {
  private OtherLoginActivity target;

  /**
   * References to the views that received listeners. unbind needs them because the activity's
   * fields are already null by the time the listeners are removed.
   */
  private View ivBackView;
  private View btnPhoneLoginView;
  private View llWechatLoginView;
  private View llQqLoginView;
  private View llWeiboLoginView;
  private View llUserAgreementContainerView;
  private View etPhoneNumberView;
  /**
   * The watcher object itself is stored because removeTextChangedListener needs the same instance
   * that was added; a newly built watcher would not match.
   */
  private TextWatcher etPhoneNumberTextWatcher;
  private View btnInputPhoneNumberFinishView;
  private View btnGetVerifyMessageCodeView;
  private View etPasswordView;
  private TextWatcher etPasswordTextWatcher;
  private View cbShowPasswordView;
  private View btnFinishView;
  private View tvForgetPasswordView;

  @UiThread
  public OtherLoginActivity_ViewBinding(OtherLoginActivity target) {
    // Looks up views under the window's decor view, so setContentView must already have run. Every
    // lookup here is required and throws when its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherLoginActivity_ViewBinding(final OtherLoginActivity target, View source) {
    this.target = target;

    // A view with no handler is found and type-checked in one call; a missing view or a wrong
    // class raises an error that names the field.
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    // A view with a handler is fetched untyped into view, cast for the field, and then reused for
    // the listener. The same local is reassigned for each such view further down the constructor.
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onBackPressed'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Tapping the back arrow calls onBackPressed, the same method the system back key invokes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mLlChooseLoginModeContainer = Utils.findRequiredViewAsType(source, R.id.ll_choose_login_mode_container, "field 'mLlChooseLoginModeContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_phone_login, "field 'mBtnPhoneLogin' and method 'onPhoneLogin'");
    target.mBtnPhoneLogin = Utils.castView(view, R.id.btn_phone_login, "field 'mBtnPhoneLogin'", Button.class);
    btnPhoneLoginView = view;
    // Debounced like the other click listeners here: a repeat tap that arrives before the first
    // one is handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneLogin();
      }
    });
    // The three social login rows follow the same pattern, and each calls its own activity handler
    // with no arguments.
    view = Utils.findRequiredView(source, R.id.ll_wechat_login, "field 'mLlWechatLogin' and method 'onWeChatLogin'");
    target.mLlWechatLogin = Utils.castView(view, R.id.ll_wechat_login, "field 'mLlWechatLogin'", LinearLayout.class);
    llWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeChatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq_login, "field 'mLlQqLogin' and method 'onQQLogin'");
    target.mLlQqLogin = Utils.castView(view, R.id.ll_qq_login, "field 'mLlQqLogin'", LinearLayout.class);
    llQqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weibo_login, "field 'mLlWeiboLogin' and method 'onWeiboLogin'");
    target.mLlWeiboLogin = Utils.castView(view, R.id.ll_weibo_login, "field 'mLlWeiboLogin'", LinearLayout.class);
    llWeiboLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeiboLogin();
      }
    });
    // The whole agreement container is the click target, not only the text view bound just below
    // it.
    view = Utils.findRequiredView(source, R.id.ll_user_agreement_container, "field 'mLlUserAgreementContainer' and method 'onJumpToUserAgreement'");
    target.mLlUserAgreementContainer = Utils.castView(view, R.id.ll_user_agreement_container, "field 'mLlUserAgreementContainer'", LinearLayout.class);
    llUserAgreementContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJumpToUserAgreement();
      }
    });
    target.mTvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mTvUserAgreement'", TextView.class);
    target.mLlInputPhoneNumberContainer = Utils.findRequiredViewAsType(source, R.id.ll_input_phone_number_container, "field 'mLlInputPhoneNumberContainer'", LinearLayout.class);
    // The field is typed as PhoneNumberEditText for the activity, but the watcher is attached
    // through TextView, which is where addTextChangedListener lives.
    view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber' and method 'onPhoneNumberChanged'");
    target.mEtPhoneNumber = Utils.castView(view, R.id.et_phone_number, "field 'mEtPhoneNumber'", PhoneNumberEditText.class);
    etPhoneNumberView = view;
    // Only afterTextChanged forwards anything; the other two callbacks are empty, so the activity
    // sees the complete text once per edit.
    etPhoneNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // castParam checks the Editable against CharSequence before it reaches
        // onPhoneNumberChanged; an Editable always passes, since it extends CharSequence.
        target.onPhoneNumberChanged(Utils.castParam(p0, "afterTextChanged", 0, "onPhoneNumberChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_input_phone_number_finish, "field 'mBtnInputPhoneNumberFinish' and method 'onInputPhoneNumberFinish'");
    target.mBtnInputPhoneNumberFinish = Utils.castView(view, R.id.btn_input_phone_number_finish, "field 'mBtnInputPhoneNumberFinish'", Button.class);
    btnInputPhoneNumberFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInputPhoneNumberFinish();
      }
    });
    // In the SMS code step, the container, the echoed number, the PIN entry field and the error
    // text are bound without handlers. Only the code request button below gets a click listener.
    target.mLlInputMessageCodeContainer = Utils.findRequiredViewAsType(source, R.id.ll_input_message_code_container, "field 'mLlInputMessageCodeContainer'", LinearLayout.class);
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    target.mPeetMessageCode = Utils.findRequiredViewAsType(source, R.id.peet_message_code, "field 'mPeetMessageCode'", PinEntryEditText.class);
    target.mTvInputSmsCodeError = Utils.findRequiredViewAsType(source, R.id.tv_input_sms_code_error, "field 'mTvInputSmsCodeError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_verify_message_code, "field 'mBtnGetVerifyMessageCode' and method 'onGetVerifyMessageCode'");
    target.mBtnGetVerifyMessageCode = Utils.castView(view, R.id.btn_get_verify_message_code, "field 'mBtnGetVerifyMessageCode'", Button.class);
    btnGetVerifyMessageCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetVerifyMessageCode();
      }
    });
    target.mLlInputPasswordContainer = Utils.findRequiredViewAsType(source, R.id.ll_input_password_container, "field 'mLlInputPasswordContainer'", LinearLayout.class);
    target.mTvPasswordNotComplyRules = Utils.findRequiredViewAsType(source, R.id.tv_password_not_comply_rules, "field 'mTvPasswordNotComplyRules'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword' and method 'onPasswordChanged'");
    target.mEtPassword = Utils.castView(view, R.id.et_password, "field 'mEtPassword'", EditText.class);
    etPasswordView = view;
    // Same shape as the phone number watcher: each completed edit to the password is passed to
    // onPasswordChanged.
    etPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onPasswordChanged(Utils.castParam(p0, "afterTextChanged", 0, "onPasswordChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.cb_show_password, "field 'mCbShowPassword' and method 'onChangeShowPasswordStatus'");
    target.mCbShowPassword = Utils.castView(view, R.id.cb_show_password, "field 'mCbShowPassword'", CheckBox.class);
    cbShowPasswordView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChangeShowPasswordStatus(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'onFinish'");
    target.mBtnFinish = Utils.castView(view, R.id.btn_finish, "field 'mBtnFinish'", Button.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
    // Forgot-password is a text view that becomes clickable through this listener rather than a
    // button.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'onJumpToForgetPassword'");
    target.mTvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJumpToForgetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherLoginActivity target = this.target;
    // Reading target into a local and nulling the field first means a repeated unbind throws
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are released first; then each listener is detached through the
    // references kept in this object.
    target.mLlRootView = null;
    target.mIvBack = null;
    target.mFlContent = null;
    target.mLlChooseLoginModeContainer = null;
    target.mBtnPhoneLogin = null;
    target.mLlWechatLogin = null;
    target.mLlQqLogin = null;
    target.mLlWeiboLogin = null;
    target.mLlUserAgreementContainer = null;
    target.mTvUserAgreement = null;
    target.mLlInputPhoneNumberContainer = null;
    target.mEtPhoneNumber = null;
    target.mBtnInputPhoneNumberFinish = null;
    target.mLlInputMessageCodeContainer = null;
    target.mTvPhoneNumber = null;
    target.mPeetMessageCode = null;
    target.mTvInputSmsCodeError = null;
    target.mBtnGetVerifyMessageCode = null;
    target.mLlInputPasswordContainer = null;
    target.mTvPasswordNotComplyRules = null;
    target.mEtPassword = null;
    target.mCbShowPassword = null;
    target.mBtnFinish = null;
    target.mTvForgetPassword = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnPhoneLoginView.setOnClickListener(null);
    btnPhoneLoginView = null;
    llWechatLoginView.setOnClickListener(null);
    llWechatLoginView = null;
    llQqLoginView.setOnClickListener(null);
    llQqLoginView = null;
    llWeiboLoginView.setOnClickListener(null);
    llWeiboLoginView = null;
    llUserAgreementContainerView.setOnClickListener(null);
    llUserAgreementContainerView = null;
    ((TextView) etPhoneNumberView).removeTextChangedListener(etPhoneNumberTextWatcher);
    etPhoneNumberTextWatcher = null;
    etPhoneNumberView = null;
    btnInputPhoneNumberFinishView.setOnClickListener(null);
    btnInputPhoneNumberFinishView = null;
    btnGetVerifyMessageCodeView.setOnClickListener(null);
    btnGetVerifyMessageCodeView = null;
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    etPasswordTextWatcher = null;
    etPasswordView = null;
    ((CompoundButton) cbShowPasswordView).setOnCheckedChangeListener(null);
    cbShowPasswordView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
  }
}
