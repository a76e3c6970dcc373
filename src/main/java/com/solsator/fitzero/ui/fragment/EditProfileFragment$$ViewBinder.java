/*
 * Wires the edit-profile screen's views into an EditProfileFragment. bind looks up eleven views by
 * id in the given source, casts each one to its field's type, stores it, and attaches one click
 * handler. unbind later nulls the same fields. bind must run before the fragment reads these
 * fields. Every lookup is required, so a layout lacking any of these ids makes bind throw, naming
 * the quoted field in the message.
 */
package com.solsator.fitzero.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.view.edittext.MaterialSpinner;

public class EditProfileFragment$$ViewBinder<T extends com.solsator.fitzero.ui.fragment.EditProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.year, "field 'mYear'");
    target.mYear = finder.castView(view, R.id.year, "field 'mYear'");
    view = finder.findRequiredView(source, R.id.month, "field 'mMonth'");
    target.mMonth = finder.castView(view, R.id.month, "field 'mMonth'");
    view = finder.findRequiredView(source, R.id.weight, "field 'mWeight'");
    target.mWeight = finder.castView(view, R.id.weight, "field 'mWeight'");
    view = finder.findRequiredView(source, R.id.province, "field 'mProvince'");
    target.mProvince = finder.castView(view, R.id.province, "field 'mProvince'");
    view = finder.findRequiredView(source, R.id.city, "field 'mCity'");
    target.mCity = finder.castView(view, R.id.city, "field 'mCity'");
    view = finder.findRequiredView(source, R.id.height, "field 'mHeight'");
    target.mHeight = finder.castView(view, R.id.height, "field 'mHeight'");
    view = finder.findRequiredView(source, R.id.nickName, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nickName, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.ivNicknameClose, "field 'ivNicknameClose'");
    target.ivNicknameClose = finder.castView(view, R.id.ivNicknameClose, "field 'ivNicknameClose'");
    view = finder.findRequiredView(source, R.id.sign, "field 'mSign'");
    target.mSign = finder.castView(view, R.id.sign, "field 'mSign'");
    view = finder.findRequiredView(source, R.id.gender, "field 'mGender'");
    target.mGender = finder.castView(view, R.id.gender, "field 'mGender'");
    // The avatar is both stored and clickable. The debouncing listener ignores a click that
    // arrives before the previous one has settled, so a fast double tap reaches onAvatarClick only
    // once.
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'onAvatarClick'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClick(v);
      }
    });
  }

  /**
   * Clears every field that bind set, so the fragment no longer holds views once its layout is
   * gone. The avatar's click listener stays on the view itself and is not removed here.
   */
  @Override
  public void unbind(T target) {
    target.mYear = null;
    target.mMonth = null;
    target.mWeight = null;
    target.mProvince = null;
    target.mCity = null;
    target.mHeight = null;
    target.mNickName = null;
    target.ivNicknameClose = null;
    target.mSign = null;
    target.mGender = null;
    target.mAvatar = null;
  }
}
