/*
 * Connects the signup screen's layout to its SignupActivity. bind first runs the parent binder,
 * then looks up each required view in source and casts it into the matching field of target. It
 * hooks clicks and text changes to the activity's handlers: every button and the clear icon route
 * to the single onClick(View), so the activity must tell them apart by the clicked view, while
 * each of the three edit fields calls its own after-change method. unbind runs the parent's unbind
 * and then sets back to null each field that bind assigned.
 */
package com.solsator.fitzero.ui.profile.activity;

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
import com.solsator.fitzero.ui.activity.BaseLoginAndSignupAndForgetActivity$$ViewBinder;

/**
 * The bound T extends SignupActivity so the fields and handler methods assigned below are
 * reachable on target.
 */
public class SignupActivity$$ViewBinder<T extends SignupActivity> extends BaseLoginAndSignupAndForgetActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, using the same finder, target and source, before the
        // signup views are bound.
        super.bind(finder, target, source);

        // Reused for each lookup that also needs a listener, so one found view can be both cast
        // into a field and given its handler.
        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // only names the field and method in that error, so a layout without this button fails at
        // bind time rather than later with a null field.
        view = finder.findRequiredView(source, R.id.btn_signup_by_phone, "field 'mBtnSignupByPhone' and method 'onClick'");
        target.mBtnSignupByPhone = finder.castView(view, R.id.btn_signup_by_phone, "field 'mBtnSignupByPhone'");
        // DebouncingOnClickListener ignores a click that follows too quickly after one it just
        // delivered, so a double tap reaches onClick once; the raw View is passed on so onClick
        // can tell which view fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher and
        // left empty.
        view = finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber' and method 'onAfterPhoneNumberChange'");
        target.mEtPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'mEtPhoneNumber'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override public void afterTextChanged(Editable editable) {
                // castParam casts the Editable to the handler's CharSequence parameter, and its
                // extra arguments only describe callback and parameter positions for its error
                // message; Editable implements CharSequence, so the cast succeeds.
                target.onAfterPhoneNumberChange(finder.<CharSequence>castParam(editable, "afterTextChanged", 0, "onAfterPhoneNumberChange", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.iv_clear_phone_number, "field 'mIvClearPhoneNumber' and method 'onClick'");
        target.mIvClearPhoneNumber = finder.castView(view, R.id.iv_clear_phone_number, "field 'mIvClearPhoneNumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Unlike the phone field, this watcher and the password one call handlers with no
        // argument, so the activity must read the field's text itself.
        view = finder.findRequiredView(source, R.id.et_verify_message_code, "field 'mEtVerifyMessageCode' and method 'onAfterMessageCodeChange'");
        target.mEtVerifyMessageCode = finder.castView(view, R.id.et_verify_message_code, "field 'mEtVerifyMessageCode'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override public void afterTextChanged(Editable editable) {
                target.onAfterMessageCodeChange();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_get_verify_message_code, "field 'mBtnGetVerifyMessageCode' and method 'onClick'");
        target.mBtnGetVerifyMessageCode = finder.castView(view, R.id.btn_get_verify_message_code, "field 'mBtnGetVerifyMessageCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword' and method 'onAfterPasswordChange'");
        target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override public void afterTextChanged(Editable editable) {
                target.onAfterPasswordChange();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_user_agreement, "field 'mBtnUserAgreement' and method 'onClick'");
        target.mBtnUserAgreement = finder.castView(view, R.id.btn_user_agreement, "field 'mBtnUserAgreement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views without a handler are found and cast in one expression, since nothing needs the
        // View afterwards.
        target.mLlUserAgreement = finder.castView(finder.findRequiredView(source, R.id.ll_user_agreement, "field 'mLlUserAgreement'"), R.id.ll_user_agreement, "field 'mLlUserAgreement'");
        view = finder.findRequiredView(source, R.id.btn_login_by_wechat, "field 'mBtnLoginByWechat' and method 'onClick'");
        target.mBtnLoginByWechat = finder.castView(view, R.id.btn_login_by_wechat, "field 'mBtnLoginByWechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_login_by_qq, "field 'mBtnLoginByQq' and method 'onClick'");
        target.mBtnLoginByQq = finder.castView(view, R.id.btn_login_by_qq, "field 'mBtnLoginByQq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_login_by_weibo, "field 'mBtnLoginByWeibo' and method 'onClick'");
        target.mBtnLoginByWeibo = finder.castView(view, R.id.btn_login_by_weibo, "field 'mBtnLoginByWeibo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mRlSocialAccountLoginContainer = finder.castView(finder.findRequiredView(source, R.id.rl_social_account_login_container, "field 'mRlSocialAccountLoginContainer'"), R.id.rl_social_account_login_container, "field 'mRlSocialAccountLoginContainer'");
        target.mLlWechatContainer = finder.castView(finder.findRequiredView(source, R.id.ll_wechat_container, "field 'mLlWechatContainer'"), R.id.ll_wechat_container, "field 'mLlWechatContainer'");
        target.mLlQqContainer = finder.castView(finder.findRequiredView(source, R.id.ll_qq_container, "field 'mLlQqContainer'"), R.id.ll_qq_container, "field 'mLlQqContainer'");
    }

    /**
     * Runs the parent's unbind, then drops the activity's references to the views bound here; the
     * listeners attached in bind are not removed by this method.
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
