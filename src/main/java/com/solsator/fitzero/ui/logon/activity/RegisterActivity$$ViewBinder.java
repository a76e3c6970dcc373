/*
 * Connects the registration screen's views to RegisterActivity fields and handlers through
 * ButterKnife's Finder. bind looks up each view by resource id, stores it in the matching target
 * field, and attaches click, focus or text listeners that forward into the activity. unbind later
 * nulls every field that bind set. Every click listener calls the same target.onClick, so the
 * activity has to tell the views apart by id. The fields can only be used between bind and unbind,
 * and bind needs source to already hold a layout with all these ids.
 */
package com.solsator.fitzero.ui.logon.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

/**
 * The type bound T extends RegisterActivity lets this binder write the activity's view fields
 * directly and call its handler methods. ButterKnife finds this class for the activity by name and
 * calls bind and unbind on it.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is missing from source, and castView throws if the view
   * does not fit the field's type. The description string names the field and methods, so the
   * error points at the broken binding. The one local view is reused for every id, so each
   * listener is attached before the next lookup replaces it.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_iv_back, "field 'mTitleIvBack' and method 'onClick'");
    target.mTitleIvBack = finder.castView(view, R.id.title_iv_back, "field 'mTitleIvBack'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still waiting to be re-enabled on the main thread. A fast double tap therefore reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv_text, "field 'mTitleTvText'");
    target.mTitleTvText = finder.castView(view, R.id.title_tv_text, "field 'mTitleTvText'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber', method 'onEtPhoneNumberFocusChanged', and method 'onAfterPhoneNumberChange'");
    target.mEtPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'mEtPhoneNumber'");
    // Passes on only the has-focus flag; the view argument is dropped because this handler serves
    // one field.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View p0, boolean p1) {
        target.onEtPhoneNumberFocusChanged(p1);
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // The watcher is added through a TextView cast of the found view, and only afterTextChanged
      // forwards to the activity. castParam turns the Editable into the CharSequence that the
      // handler declares, and it throws naming the handler's parameter if the cast fails.
      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterPhoneNumberChange(finder.<CharSequence>castParam(p0, "afterTextChanged", 0, "onAfterPhoneNumberChange", 0));
      }
      // The TextWatcher interface requires this method and onTextChanged, but they are left empty
      // because the activity reacts only after the edit is applied.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    // The clear icon goes to the shared onClick rather than a handler of its own, so clearing the
    // phone field depends on onClick matching R.id.iv_clear_phone_number.
    view = finder.findRequiredView(source, R.id.iv_clear_phone_number, "field 'mIvClearPhoneNumber' and method 'onClick'");
    target.mIvClearPhoneNumber = finder.castView(view, R.id.iv_clear_phone_number, "field 'mIvClearPhoneNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_verify_message_code, "field 'mEtVerifyMessageCode' and method 'onAfterMessageCodeChange'");
    target.mEtVerifyMessageCode = finder.castView(view, R.id.et_verify_message_code, "field 'mEtVerifyMessageCode'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        // Unlike the phone and password watchers, this one passes no text, so the handler has to
        // read mEtVerifyMessageCode itself.
        target.onAfterMessageCodeChange();
      }
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    // Requesting a code is also routed through the shared onClick, with the same debouncing as the
    // other buttons.
    view = finder.findRequiredView(source, R.id.btn_get_verify_message_code, "field 'mBtnGetVerifyMessageCode' and method 'onClick'");
    target.mBtnGetVerifyMessageCode = finder.castView(view, R.id.btn_get_verify_message_code, "field 'mBtnGetVerifyMessageCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The password field gets the same pair of focus and after-text listeners as the phone number
    // field, forwarding to its own handlers.
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword', method 'onEtPasswordFocusChanged', and method 'onAfterPasswordChange'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View p0, boolean p1) {
        target.onEtPasswordFocusChanged(p1);
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterPasswordChange(finder.<CharSequence>castParam(p0, "afterTextChanged", 0, "onAfterPasswordChange", 0));
      }
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    // Clear icon for the password; like the phone clear icon, it only reaches onClick.
    view = finder.findRequiredView(source, R.id.iv_clear_password, "field 'mIvClearPassword' and method 'onClick'");
    target.mIvClearPassword = finder.castView(view, R.id.iv_clear_password, "field 'mIvClearPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement text is clickable through onClick, while the enclosing-looking
    // ll_user_agreement bound next gets no listener.
    view = finder.findRequiredView(source, R.id.tv_user_agreement, "field 'mTvUserAgreement' and method 'onClick'");
    target.mTvUserAgreement = finder.castView(view, R.id.tv_user_agreement, "field 'mTvUserAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain field with no listener, like the title text and the two container layouts
    // below.
    view = finder.findRequiredView(source, R.id.ll_user_agreement, "field 'mLlUserAgreement'");
    target.mLlUserAgreement = finder.castView(view, R.id.ll_user_agreement, "field 'mLlUserAgreement'");
    view = finder.findRequiredView(source, R.id.btn_register_by_phone, "field 'mBtnRegisterByPhone' and method 'onClick'");
    target.mBtnRegisterByPhone = finder.castView(view, R.id.btn_register_by_phone, "field 'mBtnRegisterByPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The WeChat and QQ buttons each have a matching container field, but the Weibo button has
    // none here.
    view = finder.findRequiredView(source, R.id.btn_login_by_wechat, "field 'mBtnLoginByWechat' and method 'onClick'");
    target.mBtnLoginByWechat = finder.castView(view, R.id.btn_login_by_wechat, "field 'mBtnLoginByWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wechat_container, "field 'mLlWechatContainer'");
    target.mLlWechatContainer = finder.castView(view, R.id.ll_wechat_container, "field 'mLlWechatContainer'");
    view = finder.findRequiredView(source, R.id.btn_login_by_qq, "field 'mBtnLoginByQq' and method 'onClick'");
    target.mBtnLoginByQq = finder.castView(view, R.id.btn_login_by_qq, "field 'mBtnLoginByQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qq_container, "field 'mLlQqContainer'");
    target.mLlQqContainer = finder.castView(view, R.id.ll_qq_container, "field 'mLlQqContainer'");
    view = finder.findRequiredView(source, R.id.btn_login_by_weibo, "field 'mBtnLoginByWeibo' and method 'onClick'");
    target.mBtnLoginByWeibo = finder.castView(view, R.id.btn_login_by_weibo, "field 'mBtnLoginByWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the sixteen fields that bind assigned, so the activity stops holding these views. The
   * listeners set in bind are not removed here and still reference target.
   */
  @Override public void unbind(T target) {
    target.mTitleIvBack = null;
    target.mTitleTvText = null;
    target.mEtPhoneNumber = null;
    target.mIvClearPhoneNumber = null;
    target.mEtVerifyMessageCode = null;
    target.mBtnGetVerifyMessageCode = null;
    target.mEtPassword = null;
    target.mIvClearPassword = null;
    target.mTvUserAgreement = null;
    target.mLlUserAgreement = null;
    target.mBtnRegisterByPhone = null;
    target.mBtnLoginByWechat = null;
    target.mLlWechatContainer = null;
    target.mBtnLoginByQq = null;
    target.mLlQqContainer = null;
    target.mBtnLoginByWeibo = null;
  }
}
