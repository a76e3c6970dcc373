/*
 * Binds the portal screen's views, a pager, a third-party login row and sign-up and login buttons,
 * to fields of the target activity. Unlike the other screens, each clickable view calls its own
 * handler with no arguments, so the handlers need not check which view was clicked.
 */
package com.solsator.fitzero.ui.logon.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class PortalActivity$$ViewBinder<T extends PortalActivity>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The pager, icon and description text are stored without listeners; findRequiredView
		// throws if any id is missing.
		view = finder.findRequiredView(source, R.id.guide_viewpager, "field 'mGuideViewpager'");
		target.mGuideViewpager = finder.castView(view, R.id.guide_viewpager, "field 'mGuideViewpager'");
		view = finder.findRequiredView(source, R.id.iv_third_party_icon, "field 'mIvThirdPartyIcon'");
		target.mIvThirdPartyIcon = finder.castView(view, R.id.iv_third_party_icon, "field 'mIvThirdPartyIcon'");
		view = finder.findRequiredView(source, R.id.tv_third_party_type_desc, "field 'mTvThirdPartyTypeDesc'");
		target.mTvThirdPartyTypeDesc = finder.castView(view, R.id.tv_third_party_type_desc, "field 'mTvThirdPartyTypeDesc'");
		// The whole row is clickable, so tapping its icon or text also reaches thirdPartyLogin.
		view = finder.findRequiredView(source, R.id.ll_third_party_login, "field 'mLlThirdPartyLogin' and method 'thirdPartyLogin'");
		target.mLlThirdPartyLogin = finder.castView(view, R.id.ll_third_party_login, "field 'mLlThirdPartyLogin'");
		// Debouncing drops repeated taps, so a double tap starts a single login attempt.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.thirdPartyLogin();
			}
		});
		view = finder.findRequiredView(source, R.id.btn_signup, "field 'mBtnSignup' and method 'signup'");
		target.mBtnSignup = finder.castView(view, R.id.btn_signup, "field 'mBtnSignup'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.signup();
			}
		});
		view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'login'");
		target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.login();
			}
		});
	}

	/**
	 * Clears all six fields. The listeners stay on the views.
	 */
	@Override
	public void unbind(T target) {
		target.mGuideViewpager = null;
		target.mIvThirdPartyIcon = null;
		target.mTvThirdPartyTypeDesc = null;
		target.mLlThirdPartyLogin = null;
		target.mBtnSignup = null;
		target.mBtnLogin = null;
	}
}
