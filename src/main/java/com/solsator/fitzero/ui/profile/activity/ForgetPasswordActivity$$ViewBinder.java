/*
 * Binds ForgetPasswordActivity's views and listeners on top of what the base login binder binds.
 * bind calls super.bind, then handles six ids in turn. Each view is found and cast into its field.
 * The three clickable views all send clicks to target.onClick(v). The three text fields send
 * afterTextChanged to a per-field callback, and only the phone callback receives the current text.
 * unbind calls super.unbind, then nulls the six fields set here.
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

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> extends BaseLoginAndSignupAndForgetActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so that its fields are assigned before this subclass adds its
        // own. unbind calls super in the same way.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.btn_set_new_password, "field 'mBtnSetNewPassword' and method 'onClick'");
        target.mBtnSetNewPassword = finder.castView(view, R.id.btn_set_new_password, "field 'mBtnSetNewPassword'");
        // DebouncingOnClickListener ignores a second click until the first has been posted back to
        // the main thread, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The submit button, the clear icon and the code button all call the same
                // onClick(v). That method has to tell them apart by v's id.
                target.onClick(v);
            }
        });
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
                // castParam checks that the Editable can be passed as a CharSequence. The name and
                // index arguments only label the error message if that check fails.
                target.onAfterPhoneNumberChange(
                        finder.<CharSequence>castParam(editable, "afterTextChanged", 0, "onAfterPhoneNumberChange", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.iv_clear_phone_number, "field 'mIvClearPhoneNumber' and method 'onClick'");
        target.mIvClearPhoneNumber = finder.castView(view, R.id.iv_clear_phone_number, "field 'mIvClearPhoneNumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_verify_message_code, "field 'mEtVerifyMessageCode' and method 'onAfterMessageCodeChange'");
        target.mEtVerifyMessageCode = finder.castView(view, R.id.et_verify_message_code, "field 'mEtVerifyMessageCode'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This callback gets no text argument, so onAfterMessageCodeChange has to read
                // mEtVerifyMessageCode itself.
                target.onAfterMessageCodeChange();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_get_verify_message_code, "field 'mBtnGetVerifyMessageCode' and method 'onClick'");
        // The code button shares onClick with the other two clickable views, so adding another
        // button here also means handling its id in that method.
        target.mBtnGetVerifyMessageCode = finder.castView(view, R.id.btn_get_verify_message_code, "field 'mBtnGetVerifyMessageCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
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
                // The password callback also takes no argument, like the message-code one.
                target.onAfterPasswordChange();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // The six fields set in bind are nulled here in the same order, after super has cleared
        // the base fields.
        target.mBtnSetNewPassword = null;
        target.mEtPhoneNumber = null;
        target.mIvClearPhoneNumber = null;
        target.mEtVerifyMessageCode = null;
        target.mBtnGetVerifyMessageCode = null;
        target.mEtPassword = null;
    }
}
