/*
 * Connects SettingsFragment to its settings layout. bind finds each required view by id, stores
 * thirteen of them in the fragment's fields, and routes clicks on ten views to the fragment's
 * handler methods through debouncing listeners. The share, push-settings and video-settings rows
 * get only a click handler and no field. unbind nulls the thirteen fields so views are not held
 * after the fragment's view is destroyed, while the listeners stay attached to the views. Any id
 * absent from the layout makes bind throw, and the message names the field or method involved.
 */
package com.solsator.fitzero.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.setting.SettingCheckboxItem;

public class SettingsFragment$$ViewBinder<T extends com.solsator.fitzero.ui.fragment.SettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the handler, so a missing about_us view reports
    // both. The same view is then cast, stored, and given its listener; the following click rows
    // repeat this pattern.
    view = finder.findRequiredView(source, R.id.about_us, "field 'mAboutUs' and method 'aboutUs'");
    target.mAboutUs = finder.castView(view, R.id.about_us, "field 'mAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.aboutUs();
      }
    });
    view = finder.findRequiredView(source, R.id.logout, "field 'mLogout' and method 'onLogout'");
    target.mLogout = finder.castView(view, R.id.logout, "field 'mLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogout();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_profile, "field 'mEditProfile' and method 'editProfile'");
    // mEditProfile is typed as a plain View, so the found view is assigned directly with no cast.
    // mCheckVersionInfo below is handled the same way.
    target.mEditProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editProfile();
      }
    });
    // The save-photo checkbox gets only a field here. Its checked-change listener is set by the
    // fragment itself in onViewCreated.
    view = finder.findRequiredView(source, R.id.setting_is_save_photo, "field 'mIsSavePhoto'");
    target.mIsSavePhoto = finder.castView(view, R.id.setting_is_save_photo, "field 'mIsSavePhoto'");
    view = finder.findRequiredView(source, R.id.check_version_info, "field 'mCheckVersionInfo' and method 'checkVersionInfo'");
    target.mCheckVersionInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkVersionInfo(v);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback, "field 'mFeedBack' and method 'feedback'");
    target.mFeedBack = finder.castView(view, R.id.feedback, "field 'mFeedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.feedback(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_agreement, "field 'mUserAgreement' and method 'userAgreement'");
    target.mUserAgreement = finder.castView(view, R.id.user_agreement, "field 'mUserAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userAgreement(v);
      }
    });
    // The register-account text and the four views after the bind-account row are display-only
    // here. mVgCertApply gets its click listener later, from the fragment's updateCertView, once
    // certification status has loaded.
    view = finder.findRequiredView(source, R.id.tv_register_account, "field 'mRegisterAccount'");
    target.mRegisterAccount = finder.castView(view, R.id.tv_register_account, "field 'mRegisterAccount'");
    view = finder.findRequiredView(source, R.id.tv_bind_account_setting, "field 'mBindAccountSetting' and method 'openBindAccountSetting'");
    target.mBindAccountSetting = finder.castView(view, R.id.tv_bind_account_setting, "field 'mBindAccountSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openBindAccountSetting(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_plateform, "field 'mIvPlateform'");
    target.mIvPlateform = finder.castView(view, R.id.iv_plateform, "field 'mIvPlateform'");
    view = finder.findRequiredView(source, R.id.tv_apply_auth, "field 'mTvApplyAuth'");
    target.mTvApplyAuth = finder.castView(view, R.id.tv_apply_auth, "field 'mTvApplyAuth'");
    view = finder.findRequiredView(source, R.id.vg_cert_apply, "field 'mVgCertApply'");
    target.mVgCertApply = finder.castView(view, R.id.vg_cert_apply, "field 'mVgCertApply'");
    view = finder.findRequiredView(source, R.id.tv_cert_text, "field 'mTvCertText'");
    target.mTvCertText = finder.castView(view, R.id.tv_cert_text, "field 'mTvCertText'");
    // These last three rows are bound for clicks only. There is no field to set, and so nothing
    // for unbind to clear.
    view = finder.findRequiredView(source, R.id.tv_share_app, "method 'clickShareApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShareApp(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_push_setting, "method 'pushSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pushSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video_setting, "method 'videoSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoSetting();
      }
    });
  }

  /**
   * Nulls exactly the thirteen fields that bind assigned. Afterwards, fragment callbacks that
   * arrive late see null views, and SettingsFragment checks for that before touching mVgCertApply,
   * mRegisterAccount and mIvPlateform.
   */
  @Override
  public void unbind(T target) {
    target.mAboutUs = null;
    target.mLogout = null;
    target.mEditProfile = null;
    target.mIsSavePhoto = null;
    target.mCheckVersionInfo = null;
    target.mFeedBack = null;
    target.mUserAgreement = null;
    target.mRegisterAccount = null;
    target.mBindAccountSetting = null;
    target.mIvPlateform = null;
    target.mTvApplyAuth = null;
    target.mVgCertApply = null;
    target.mTvCertText = null;
  }
}
