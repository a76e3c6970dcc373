/*
 * Looks up the views of the user-info screen in the given source and stores them in the activity's
 * fields, then makes the next button call btnNextOnClick. bind has to run after the activity's
 * layout exists, because every lookup searches source by id. unbind sets the same six fields back
 * to null, so the activity must not read them after it runs.
 */
package com.solsator.fitzero.ui.profile.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class CompleteUserInfoActivity$$ViewBinder<T extends com.solsator.fitzero.ui.profile.activity.CompleteUserInfoActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view
    // does not fit the field's type. Either error message includes the quoted description, which
    // names the field.
    view = finder.findRequiredView(source, R.id.iv_init_user_info_avatar, "field 'mIvInitUserInfoAvatar'");
    target.mIvInitUserInfoAvatar = finder.castView(view, R.id.iv_init_user_info_avatar, "field 'mIvInitUserInfoAvatar'");
    view = finder.findRequiredView(source, R.id.et_init_user_info_username, "field 'mEtInitUserInfoUsername'");
    target.mEtInitUserInfoUsername = finder.castView(view, R.id.et_init_user_info_username, "field 'mEtInitUserInfoUsername'");
    view = finder.findRequiredView(source, R.id.tv_init_user_info_user_agreement, "field 'mTvInitUserInfoUserAgreement'");
    target.mTvInitUserInfoUserAgreement = finder.castView(view, R.id.tv_init_user_info_user_agreement, "field 'mTvInitUserInfoUserAgreement'");
    view = finder.findRequiredView(source, R.id.ll_init_user_info_portal_agreement_root, "field 'mLlInitUserInfoPortalAgreementRoot'");
    target.mLlInitUserInfoPortalAgreementRoot = finder.castView(view, R.id.ll_init_user_info_portal_agreement_root, "field 'mLlInitUserInfoPortalAgreementRoot'");
    // The description names both the field and the method because this one view backs both of
    // them.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'btnNextOnClick'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    // DebouncingOnClickListener keeps one enabled flag for all its instances and drops clicks
    // until the main thread runs its next posted message. A fast double tap therefore calls
    // btnNextOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.btnNextOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.et_loading_view, "field 'mEditTextLoadingView'");
    target.mEditTextLoadingView = finder.castView(view, R.id.et_loading_view, "field 'mEditTextLoadingView'");
  }

  /**
   * Only the fields are cleared here; the click listener set in bind stays attached to the button
   * view.
   */
  @Override public void unbind(T target) {
    target.mIvInitUserInfoAvatar = null;
    target.mEtInitUserInfoUsername = null;
    target.mTvInitUserInfoUserAgreement = null;
    target.mLlInitUserInfoPortalAgreementRoot = null;
    target.mBtnNext = null;
    target.mEditTextLoadingView = null;
  }
}
