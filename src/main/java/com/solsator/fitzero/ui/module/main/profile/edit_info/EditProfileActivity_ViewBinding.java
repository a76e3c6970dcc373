/*
 * Binds the edit-profile screen's views and click handlers onto an EditProfileActivity, and later
 * releases them. The constructor looks up each required view by id under a root view and casts it
 * into the activity's fields. It also hooks three of those views (back icon, save text and avatar)
 * to onClickBack, onClickSave and onClickAvatar through debouncing listeners. It keeps those three
 * views so that unbind can detach their listeners; unbind may run only once, and afterwards the
 * activity's fields are null.
 */
package com.solsator.fitzero.ui.module.main.profile.edit_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.profile.edit_info.widget.MaterialSpinner;
import com.solsator.fitzero.ui.widget.AvatarView;

/**
 * 个人信息编辑界面
 */
public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private EditProfileActivity target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View titleIvBackView;
  private View actionText1View;
  private View editAvatarView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or a view of the wrong type throws, with the quoted
   * field and method names in the message.
   */
  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // Looks the view up untyped first, so the same reference can be cast into the field and also
    // be given a click listener.
    view = Utils.findRequiredView(source, R.id.title_iv_back, "field 'mTitleIvBack' and method 'onClickBack'");
    target.mTitleIvBack = Utils.castView(view, R.id.title_iv_back, "field 'mTitleIvBack'", ImageView.class);
    titleIvBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on back calls
    // onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mTitleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'mTitleTvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_text_1, "field 'mActionText1' and method 'onClickSave'");
    target.mActionText1 = Utils.castView(view, R.id.action_text_1, "field 'mActionText1'", TextView.class);
    actionText1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    target.mEditScrollRoot = Utils.findRequiredViewAsType(source, R.id.edit_scroll_root, "field 'mEditScrollRoot'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.edit_avatar, "field 'mEditAvatar' and method 'onClickAvatar'");
    target.mEditAvatar = Utils.castView(view, R.id.edit_avatar, "field 'mEditAvatar'", AvatarView.class);
    editAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    target.mEditNickname = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'mEditNickname'", EditText.class);
    target.mEditSignature = Utils.findRequiredViewAsType(source, R.id.edit_signature, "field 'mEditSignature'", EditText.class);
    target.mEditSignatureWarning = Utils.findRequiredViewAsType(source, R.id.edit_signature_warning, "field 'mEditSignatureWarning'", TextView.class);
    target.mEditProvince = Utils.findRequiredViewAsType(source, R.id.edit_province, "field 'mEditProvince'", MaterialSpinner.class);
    target.mEditCity = Utils.findRequiredViewAsType(source, R.id.edit_city, "field 'mEditCity'", MaterialSpinner.class);
    target.mEditGender = Utils.findRequiredViewAsType(source, R.id.edit_gender, "field 'mEditGender'", MaterialSpinner.class);
    target.mEditYear = Utils.findRequiredViewAsType(source, R.id.edit_year, "field 'mEditYear'", MaterialSpinner.class);
    target.mEditMonth = Utils.findRequiredViewAsType(source, R.id.edit_month, "field 'mEditMonth'", MaterialSpinner.class);
    target.mEditHeight = Utils.findRequiredViewAsType(source, R.id.edit_height, "field 'mEditHeight'", MaterialSpinner.class);
    target.mEditWeight = Utils.findRequiredViewAsType(source, R.id.edit_weight, "field 'mEditWeight'", MaterialSpinner.class);
  }

  /**
   * Nulls every bound field and clears the three listeners, so those views no longer hold the
   * listeners, which reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    titleIvBackView.setOnClickListener(null);
    titleIvBackView = null;
    actionText1View.setOnClickListener(null);
    actionText1View = null;
    editAvatarView.setOnClickListener(null);
    editAvatarView = null;
  }
}
