/*
 * Wires the signup screen's views into a SignupActivity target: bind looks up each view by
 * resource id in source through the ButterKnife Finder, stores it in the matching target field,
 * and attaches listeners that send clicks and text edits back to the target. Seven buttons share
 * one debounced click path into target.onClick, while three edit fields each feed their own
 * after-change handler. The base binder handles its own views first in both bind and unbind, and
 * these fields hold views only between bind and unbind.
 */
package com.solsator.fitzero.rebirth.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class SignupActivity$$ViewBinder<T extends com.solsator.fitzero.rebirth.activity.SignupActivity> extends com.solsator.fitzero.rebirth.activity.BaseLoginAndSignupAndForgetActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the base binder's views are set up before any of this screen's views are
    // wired.
    super.bind(finder, target, source);

    // One variable is reused for every lookup, and each listener attaches to the view just found,
    // so a lookup and its listener must stay next to each other.
    View view;
    // findRequiredView fails with an error quoting this description if the layout has no such id,
    // so every view here is mandatory; castView then checks that the view fits the field's type.
    view = finder.findRequiredView(source, R.id.btn_signup_by_phone, "field 'mBtnSignupByPhone' and method 'onClick'");
    target.mBtnSignupByPhone = finder.castView(view, R.id.btn_signup_by_phone, "field 'mBtnSignupByPhone'");
    // DebouncingOnClickListener swallows rapid repeat clicks, so a double tap on signup reaches
    // onClick once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Passes the tapped view, so the single onClick can branch on its id; all seven click
          // bindings in this method route here the same way.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber' and method 'onAfterPhoneNumberChange'");
    // The watcher is added through TextView because addTextChangedListener is declared there; it
    // fires after user edits and also after text is set from code.
    target.mEtPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'mEtPhoneNumber'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(
        Editable p0
      ) {
        // castParam turns the Editable into the CharSequence the handler expects, and names the
        // listener and handler in its error if the cast fails; Editable implements CharSequence,
        // so it succeeds for any text, empty included.
        target.onAfterPhoneNumberChange(finder.<CharSequence>castParam(p0, "afterTextChanged", 0, "onAfterPhoneNumberChange", 0));
      }

      // Left empty, as is onTextChanged, because only afterTextChanged is passed on to the target.
      @Override public void beforeTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3
      ) {
      }

      @Override public void onTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3
      ) {
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_phone_number, "field 'mIvClearPhoneNumber' and method 'onClick'");
    target.mIvClearPhoneNumber = finder.castView(view, R.id.iv_clear_phone_number, "field 'mIvClearPhoneNumber'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_verify_message_code, "field 'mEtVerifyMessageCode' and method 'onAfterMessageCodeChange'");
    target.mEtVerifyMessageCode = finder.castView(view, R.id.et_verify_message_code, "field 'mEtVerifyMessageCode'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(
        Editable p0
      ) {
        // Unlike the phone watcher, this handler takes no argument, so the target must read
        // mEtVerifyMessageCode itself to see the new text.
        target.onAfterMessageCodeChange();
      }

      @Override public void beforeTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3
      ) {
      }

      @Override public void onTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3
      ) {
      }
    });
    view = finder.findRequiredView(source, R.id.btn_get_verify_message_code, "field 'mBtnGetVerifyMessageCode' and method 'onClick'");
    target.mBtnGetVerifyMessageCode = finder.castView(view, R.id.btn_get_verify_message_code, "field 'mBtnGetVerifyMessageCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword' and method 'onAfterPasswordChange'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(
        Editable p0
      ) {
        // Same no-argument pattern as the code field: the password text is not passed along.
        target.onAfterPasswordChange();
      }

      @Override public void beforeTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3
      ) {
      }

      @Override public void onTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3
      ) {
      }
    });
    view = finder.findRequiredView(source, R.id.btn_user_agreement, "field 'mBtnUserAgreement' and method 'onClick'");
    target.mBtnUserAgreement = finder.castView(view, R.id.btn_user_agreement, "field 'mBtnUserAgreement'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The agreement row is bound as a field only, with no listener; the clickable part is
    // btn_user_agreement.
    view = finder.findRequiredView(source, R.id.ll_user_agreement, "field 'mLlUserAgreement'");
    target.mLlUserAgreement = finder.castView(view, R.id.ll_user_agreement, "field 'mLlUserAgreement'");
    view = finder.findRequiredView(source, R.id.btn_login_by_wechat, "field 'mBtnLoginByWechat' and method 'onClick'");
    target.mBtnLoginByWechat = finder.castView(view, R.id.btn_login_by_wechat, "field 'mBtnLoginByWechat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login_by_qq, "field 'mBtnLoginByQq' and method 'onClick'");
    target.mBtnLoginByQq = finder.castView(view, R.id.btn_login_by_qq, "field 'mBtnLoginByQq'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login_by_weibo, "field 'mBtnLoginByWeibo' and method 'onClick'");
    target.mBtnLoginByWeibo = finder.castView(view, R.id.btn_login_by_weibo, "field 'mBtnLoginByWeibo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // These three containers get fields but no listeners, so the target can reach them directly
    // while they take no input here.
    view = finder.findRequiredView(source, R.id.rl_social_account_login_container, "field 'mRlSocialAccountLoginContainer'");
    target.mRlSocialAccountLoginContainer = finder.castView(view, R.id.rl_social_account_login_container, "field 'mRlSocialAccountLoginContainer'");
    view = finder.findRequiredView(source, R.id.ll_wechat_container, "field 'mLlWechatContainer'");
    target.mLlWechatContainer = finder.castView(view, R.id.ll_wechat_container, "field 'mLlWechatContainer'");
    view = finder.findRequiredView(source, R.id.ll_qq_container, "field 'mLlQqContainer'");
    target.mLlQqContainer = finder.castView(view, R.id.ll_qq_container, "field 'mLlQqContainer'");
  }

  /**
   * Calls super.unbind first; the fourteen assignments below match the fields bind sets, so any
   * field added to bind needs its own null here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mBtnSignupByPhone = null;
    target.mEtPhoneNumber = null;
    target.mIvClearPhoneNumber = null;
    target.mEtVerifyMessageCode = null;
    target.mBtnGetVerifyMessageCode = null;
    target.mEtPassword = null;
    target.mBtnUserAgreement = null;
    target.mLlUserAgreement = null;
    target.mBtnLoginByWechat = null;
    target.mBtnLoginByQq = null;
    target.mBtnLoginByWeibo = null;
    target.mRlSocialAccountLoginContainer = null;
    target.mLlWechatContainer = null;
    target.mLlQqContainer = null;
  }
}
