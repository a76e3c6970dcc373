/*
 * Binds the phone-login screen's views to fields of the target activity and sends their events to
 * its handlers. bind finds each view by id, assigns the field, then attaches listeners. The phone
 * and password fields report focus changes and their final text after each edit. Eight clickable
 * views share one onClick, so the activity must tell them apart by the view's id. The remaining
 * container and line views are stored only, so the activity can show or hide them. unbind clears
 * every field that bind set.
 */
package com.solsator.fitzero.ui.logon.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class PhoneLoginActivity$$ViewBinder<T extends PhoneLoginActivity>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local holds each view in turn; a listener always attaches to the view looked up just
		// before it.
		View view;
		// findRequiredView throws if the id is missing from the layout, using this description in
		// the message.
		view = finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber', method 'onEtPhoneNumberFocusChanged', and method 'onAfterPhoneNumberChange'");
		target.mEtPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'mEtPhoneNumber'");
		// The focus change is forwarded as a boolean only; the handler does not receive the view.
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				target.onEtPhoneNumberFocusChanged(hasFocus);
			}
		});
		((TextView) view).addTextChangedListener(new TextWatcher() {
			// Only afterTextChanged is used; these callbacks exist because TextWatcher requires
			// them.
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// castParam checks that the Editable fits the handler's CharSequence parameter, so
				// the handler sees the whole current text after every edit, including when the
				// field is cleared to empty.
				target.onAfterPhoneNumberChange(finder.<CharSequence>castParam(s, "afterTextChanged", 0, "onAfterPhoneNumberChange", 0));
			}
		});
		view = finder.findRequiredView(source, R.id.iv_clear_phone_number, "field 'mIvClearPhoneNumber' and method 'onClick'");
		target.mIvClearPhoneNumber = finder.castView(view, R.id.iv_clear_phone_number, "field 'mIvClearPhoneNumber'");
		// DebouncingOnClickListener ignores quick repeat clicks, so one tap on a clear icon or
		// login button triggers a single onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// This clear icon shares onClick with the other seven clickable views, so the
				// handler has to switch on v.getId().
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
		// Here the password clear icon is clickable, unlike the one on the forgot-password screen.
		view = finder.findRequiredView(source, R.id.iv_clear_password, "field 'mIvClearPassword' and method 'onClick'");
		target.mIvClearPassword = finder.castView(view, R.id.iv_clear_password, "field 'mIvClearPassword'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'onClick'");
		target.mTvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_login_by_phone, "field 'mBtnLoginByPhone' and method 'onClick'");
		target.mBtnLoginByPhone = finder.castView(view, R.id.btn_login_by_phone, "field 'mBtnLoginByPhone'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The WeChat, QQ and Weibo buttons all route to the same onClick as the phone login
		// button.
		view = finder.findRequiredView(source, R.id.btn_login_by_wechat, "field 'mBtnLoginByWechat' and method 'onClick'");
		target.mBtnLoginByWechat = finder.castView(view, R.id.btn_login_by_wechat, "field 'mBtnLoginByWechat'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The container is stored without a listener, so the activity can change its visibility
		// apart from the button inside it.
		view = finder.findRequiredView(source, R.id.ll_wechat_container, "field 'mLlWechatContainer'");
		target.mLlWechatContainer = finder.castView(view, R.id.ll_wechat_container, "field 'mLlWechatContainer'");
		view = finder.findRequiredView(source, R.id.btn_login_by_qq, "field 'mBtnLoginByQq' and method 'onClick'");
		target.mBtnLoginByQq = finder.castView(view, R.id.btn_login_by_qq, "field 'mBtnLoginByQq'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_qq_container, "field 'mLlQqContainer'");
		target.mLlQqContainer = finder.castView(view, R.id.ll_qq_container, "field 'mLlQqContainer'");
		view = finder.findRequiredView(source, R.id.btn_login_by_weibo, "field 'mBtnLoginByWeibo' and method 'onClick'");
		target.mBtnLoginByWeibo = finder.castView(view, R.id.btn_login_by_weibo, "field 'mBtnLoginByWeibo'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// This view, the line image and the outer container are stored only, with no events.
		view = finder.findRequiredView(source, R.id.ll_social_account_login_func, "field 'mLlSocialAccountLoginFunc'");
		target.mLlSocialAccountLoginFunc = finder.castView(view, R.id.ll_social_account_login_func, "field 'mLlSocialAccountLoginFunc'");
		view = finder.findRequiredView(source, R.id.iv_social_account_line, "field 'mIvSocialAccountLine'");
		target.mIvSocialAccountLine = finder.castView(view, R.id.iv_social_account_line, "field 'mIvSocialAccountLine'");
		view = finder.findRequiredView(source, R.id.rl_social_account_login_container, "field 'mRlSocialAccountLoginContainer'");
		target.mRlSocialAccountLoginContainer = finder.castView(view, R.id.rl_social_account_login_container, "field 'mRlSocialAccountLoginContainer'");
		view = finder.findRequiredView(source, R.id.title_iv_back, "field 'mTitleIvBack' and method 'onClick'");
		target.mTitleIvBack = finder.castView(view, R.id.title_iv_back, "field 'mTitleIvBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The title text needs no listener; the activity sets its content.
		view = finder.findRequiredView(source, R.id.title_tv_text, "field 'mTitleTvText'");
		target.mTitleTvText = finder.castView(view, R.id.title_tv_text, "field 'mTitleTvText'");
	}

	/**
	 * Nulls all sixteen fields bound above. Any later access to them before the next bind sees
	 * null.
	 */
	@Override
	public void unbind(T target) {
		target.mEtPhoneNumber = null;
		target.mIvClearPhoneNumber = null;
		target.mEtPassword = null;
		target.mIvClearPassword = null;
		target.mTvForgetPassword = null;
		target.mBtnLoginByPhone = null;
		target.mBtnLoginByWechat = null;
		target.mLlWechatContainer = null;
		target.mBtnLoginByQq = null;
		target.mLlQqContainer = null;
		target.mBtnLoginByWeibo = null;
		target.mLlSocialAccountLoginFunc = null;
		target.mIvSocialAccountLine = null;
		target.mRlSocialAccountLoginContainer = null;
		target.mTitleIvBack = null;
		target.mTitleTvText = null;
	}
}
