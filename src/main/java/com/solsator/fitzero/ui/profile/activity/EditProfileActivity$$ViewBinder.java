/*
 * Stores fifteen views of the profile editing screen in EditProfileActivity and attaches three
 * click handlers: the title back arrow calls onClickBack, the first action text calls onClickSave,
 * and the avatar calls onClickAvatar. Views are looked up in the order written, and the first one
 * that is missing or of the wrong type throws. When that happens, fields later in the list stay
 * unset. unbind clears all fifteen fields in the same order.
 */
package com.solsator.fitzero.ui.profile.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class EditProfileActivity$$ViewBinder<T extends com.solsator.fitzero.ui.profile.activity.EditProfileActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These handlers take no View argument. Each clickable view here therefore has its own method
    // rather than one shared method that checks the id.
    view = finder.findRequiredView(source, R.id.title_iv_back, "field 'mTitleIvBack' and method 'onClickBack'");
    target.mTitleIvBack = finder.castView(view, R.id.title_iv_back, "field 'mTitleIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv_text, "field 'mTitleTvText'");
    target.mTitleTvText = finder.castView(view, R.id.title_tv_text, "field 'mTitleTvText'");
    // The view with id action_text_1 acts as the save control: the activity only sees its click
    // through onClickSave.
    view = finder.findRequiredView(source, R.id.action_text_1, "field 'mActionText1' and method 'onClickSave'");
    target.mActionText1 = finder.castView(view, R.id.action_text_1, "field 'mActionText1'");
    // Debouncing is shared with the back and avatar listeners, so a save tap and a back tap that
    // arrive before the next main-thread message lead to one call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickSave();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_scroll_root, "field 'mEditScrollRoot'");
    target.mEditScrollRoot = finder.castView(view, R.id.edit_scroll_root, "field 'mEditScrollRoot'");
    view = finder.findRequiredView(source, R.id.edit_avatar, "field 'mEditAvatar' and method 'onClickAvatar'");
    target.mEditAvatar = finder.castView(view, R.id.edit_avatar, "field 'mEditAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickAvatar();
      }
    });
    // The views from the nickname field down to weight get no listener here. Any input handling or
    // click behaviour for them must be set up by the activity itself.
    view = finder.findRequiredView(source, R.id.edit_nickname, "field 'mEditNickname'");
    target.mEditNickname = finder.castView(view, R.id.edit_nickname, "field 'mEditNickname'");
    view = finder.findRequiredView(source, R.id.edit_signature, "field 'mEditSignature'");
    target.mEditSignature = finder.castView(view, R.id.edit_signature, "field 'mEditSignature'");
    view = finder.findRequiredView(source, R.id.edit_signature_warning, "field 'mEditSignatureWarning'");
    target.mEditSignatureWarning = finder.castView(view, R.id.edit_signature_warning, "field 'mEditSignatureWarning'");
    view = finder.findRequiredView(source, R.id.edit_province, "field 'mEditProvince'");
    target.mEditProvince = finder.castView(view, R.id.edit_province, "field 'mEditProvince'");
    view = finder.findRequiredView(source, R.id.edit_city, "field 'mEditCity'");
    target.mEditCity = finder.castView(view, R.id.edit_city, "field 'mEditCity'");
    view = finder.findRequiredView(source, R.id.edit_gender, "field 'mEditGender'");
    target.mEditGender = finder.castView(view, R.id.edit_gender, "field 'mEditGender'");
    view = finder.findRequiredView(source, R.id.edit_year, "field 'mEditYear'");
    target.mEditYear = finder.castView(view, R.id.edit_year, "field 'mEditYear'");
    view = finder.findRequiredView(source, R.id.edit_month, "field 'mEditMonth'");
    target.mEditMonth = finder.castView(view, R.id.edit_month, "field 'mEditMonth'");
    view = finder.findRequiredView(source, R.id.edit_height, "field 'mEditHeight'");
    target.mEditHeight = finder.castView(view, R.id.edit_height, "field 'mEditHeight'");
    view = finder.findRequiredView(source, R.id.edit_weight, "field 'mEditWeight'");
    target.mEditWeight = finder.castView(view, R.id.edit_weight, "field 'mEditWeight'");
  }

  /**
   * The fields are cleared in the same order bind fills them. Only the references are dropped; the
   * three listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mTitleIvBack = null;
    target.mTitleTvText = null;
    target.mActionText1 = null;
    target.mEditScrollRoot = null;
    target.mEditAvatar = null;
    target.mEditNickname = null;
    target.mEditSignature = null;
    target.mEditSignatureWarning = null;
    target.mEditProvince = null;
    target.mEditCity = null;
    target.mEditGender = null;
    target.mEditYear = null;
    target.mEditMonth = null;
    target.mEditHeight = null;
    target.mEditWeight = null;
  }
}
