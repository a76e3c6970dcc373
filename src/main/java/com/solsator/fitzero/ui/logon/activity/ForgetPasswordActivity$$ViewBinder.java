/*
 * Binds the forgot-password screen's views to fields of the target activity and forwards their
 * clicks, focus changes and text edits to its handler methods. bind looks up each view by id,
 * stores it in the matching field and then attaches listeners, all in one pass. The activity's
 * fields are only valid between bind and unbind. Because every button shares one onClick, the
 * activity has to tell the buttons apart by the view it receives.
 */
package com.solsator.fitzero.ui.logon.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for each lookup, so each listener below attaches to the view most
		// recently assigned to it.
		View view;
		// findRequiredView throws if the layout lacks this id; the description string names the
		// field and method in that error so the failing binding can be found.
		view = finder.findRequiredView(source, R.id.btn_set_new_password, "field 'mBtnSetNewPassword' and method 'onClick'");
		target.mBtnSetNewPassword = finder.castView(view, R.id.btn_set_new_password, "field 'mBtnSetNewPassword'");
		// DebouncingOnClickListener drops rapid repeat clicks, so a double tap on this button does
		// not run onClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// Four views route here: this button, the phone clear icon, the get-code button
				// and the back icon; the handler must branch on v.getId().
				target.onClick(v);
			}
		});
		// The phone field gets both a focus listener and a text watcher, so it must be a TextView
		// for the cast below to succeed.
		view = finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber', method 'onEtPhoneNumberFocusChanged', and method 'onAfterPhoneNumberChange'");
		target.mEtPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'mEtPhoneNumber'");
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				target.onEtPhoneNumberFocusChanged(hasFocus);
			}
		});
		((TextView) view).addTextChangedListener(new TextWatcher() {
			// Only afterTextChanged forwards anything; the other two TextWatcher callbacks are
			// required by the interface and left empty.
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// castParam checks that the Editable fits the handler's CharSequence parameter and
				// names both methods if it does not; the handler receives the full current text.
				target.onAfterPhoneNumberChange(finder.<CharSequence>castParam(s, "afterTextChanged", 0, "onAfterPhoneNumberChange", 0));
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
		// The code field has no focus listener, and its watcher passes no text.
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
			public void afterTextChanged(Editable s) {
				// The handler gets no argument, so it must read the field itself, for example
				// mEtVerifyMessageCode.getText().
				target.onAfterMessageCodeChange();
			}
		});
		view = finder.findRequiredView(source, R.id.btn_get_verify_message_code, "field 'mBtnGetVerifyMessageCode' and method 'onClick'");
		target.mBtnGetVerifyMessageCode = finder.castView(view, R.id.btn_get_verify_message_code, "field 'mBtnGetVerifyMessageCode'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword', method 'onEtPasswordFocusChanged', and method 'onAfterPasswordChange'");
		target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				target.onEtPasswordFocusChanged(hasFocus);
			}
		});
		((TextView) view).addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				target.onAfterPasswordChange(finder.<CharSequence>castParam(s, "afterTextChanged", 0, "onAfterPasswordChange", 0));
			}
		});
		// Unlike the phone clear icon, this icon is only stored and gets no click listener here.
		view = finder.findRequiredView(source, R.id.iv_clear_password, "field 'mIvClearPassword'");
		target.mIvClearPassword = finder.castView(view, R.id.iv_clear_password, "field 'mIvClearPassword'");
		view = finder.findRequiredView(source, R.id.title_iv_back, "field 'mTitleIvBack' and method 'onClick'");
		target.mTitleIvBack = finder.castView(view, R.id.title_iv_back, "field 'mTitleIvBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The title text is only stored for the activity to fill in; it gets no listener.
		view = finder.findRequiredView(source, R.id.title_tv_text, "field 'mTitleTvText'");
		target.mTitleTvText = finder.castView(view, R.id.title_tv_text, "field 'mTitleTvText'");
	}

	/**
	 * Nulls all nine fields so the activity drops its view references. The listeners stay attached
	 * to the views and still hold the target.
	 */
	@Override
	public void unbind(T target) {
		target.mBtnSetNewPassword = null;
		target.mEtPhoneNumber = null;
		target.mIvClearPhoneNumber = null;
		target.mEtVerifyMessageCode = null;
		target.mBtnGetVerifyMessageCode = null;
		target.mEtPassword = null;
		target.mIvClearPassword = null;
		target.mTitleIvBack = null;
		target.mTitleTvText = null;
	}
}
