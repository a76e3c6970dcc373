/*
 * Binds PhoneLoginActivity's views and listeners on top of the base login binder. bind calls
 * super.bind, then handles ten ids. There are two text fields with afterTextChanged callbacks,
 * where only the phone callback gets the text. Six clickable views each call their own no-argument
 * method. Two containers are bound with no listener. unbind calls super.unbind and nulls the ten
 * fields. Unlike the forgot-password binder, each click here goes to a dedicated method rather
 * than a shared onClick(v), so no method has to branch on the view id.
 */
package com.solsator.fitzero.ui.profile.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.activity.BaseLoginAndSignupAndForgetActivity$$ViewBinder;

public class PhoneLoginActivity$$ViewBinder<T extends PhoneLoginActivity> extends BaseLoginAndSignupAndForgetActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Super runs first so the base binder's fields exist before this subclass's views are
        // wired.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber' and method 'onAfterPhoneNumberChange'");
        target.mEtPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'mEtPhoneNumber'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The Editable is passed on as a CharSequence, so onAfterPhoneNumberChange sees
                // the live text without reading the field.
                target.onAfterPhoneNumberChange(
                        finder.<CharSequence>castParam(editable, "afterTextChanged", 0, "onAfterPhoneNumberChange", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.iv_clear_phone_number, "field 'mIvClearPhoneNumber' and method 'clearPhoneNumber'");
        target.mIvClearPhoneNumber = finder.castView(view, R.id.iv_clear_phone_number, "field 'mIvClearPhoneNumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clear icon calls clearPhoneNumber directly, so that method receives no view
                // and doesn't need to check ids.
                target.clearPhoneNumber();
            }
        });
        view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword' and method 'onAfterPasswordChange'");
        target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // onAfterPasswordChange takes no argument and has to read mEtPassword itself.
                target.onAfterPasswordChange();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'mBtnForgetPassword' and method 'forgetPassword'");
        // The id tv_forget_password feeds the field mBtnForgetPassword. The cast succeeds only if
        // the field's declared type matches the view that the layout actually uses.
        target.mBtnForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'mBtnForgetPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.forgetPassword();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_login_by_wechat, "field 'mBtnLoginByWechat' and method 'loginByWechat'");
        target.mBtnLoginByWechat = finder.castView(view, R.id.btn_login_by_wechat, "field 'mBtnLoginByWechat'");
        // Each social-login button gets its own debounced listener and method, so a double tap on
        // one button starts only one login call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginByWechat();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_login_by_qq, "field 'mBtnLoginByQq' and method 'loginByQQ'");
        target.mBtnLoginByQq = finder.castView(view, R.id.btn_login_by_qq, "field 'mBtnLoginByQq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginByQQ();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_login_by_weibo, "field 'mBtnLoginByWeibo' and method 'loginByWeiBo'");
        target.mBtnLoginByWeibo = finder.castView(view, R.id.btn_login_by_weibo, "field 'mBtnLoginByWeibo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginByWeiBo();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_login_by_phone, "field 'mBtnLoginByPhone' and method 'loginByPhone'");
        target.mBtnLoginByPhone = finder.castView(view, R.id.btn_login_by_phone, "field 'mBtnLoginByPhone'");
        // This listener calls loginByPhone with no view argument, like the other login buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginByPhone();
            }
        });

        // Both containers are bound with no listener; the activity only gets the references.
        view = finder.findRequiredView(source, R.id.ll_wechat_container, "field 'mLlWechatContainer'");
        target.mLlWechatContainer = finder.castView(view, R.id.ll_wechat_container, "field 'mLlWechatContainer'");
        view = finder.findRequiredView(source, R.id.ll_qq_container, "field 'mLlQqContainer'");
        target.mLlQqContainer = finder.castView(view, R.id.ll_qq_container, "field 'mLlQqContainer'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Each of the ten fields from bind is nulled here. A field added to bind needs a matching
        // line in this method.
        target.mEtPhoneNumber = null;
        target.mIvClearPhoneNumber = null;
        target.mEtPassword = null;
        target.mBtnForgetPassword = null;
        target.mBtnLoginByWechat = null;
        target.mBtnLoginByQq = null;
        target.mBtnLoginByWeibo = null;
        target.mBtnLoginByPhone = null;
        target.mLlWechatContainer = null;
        target.mLlQqContainer = null;
    }
}
