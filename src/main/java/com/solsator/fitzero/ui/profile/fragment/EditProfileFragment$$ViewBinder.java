/*
 * Copies each view of the inflated edit-profile layout into the matching field of the fragment and
 * hooks the avatar's click handler; unbind later clears those same fields. The fragment drives it
 * through ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView. Every view is
 * looked up as required, so a layout without one of these IDs makes bind fail rather than leave a
 * field null.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.view.edittext.MaterialSpinner;

/**
 * Generic over T so one binder serves EditProfileFragment and its subclasses; it writes the fields
 * directly, so they must stay visible within the package.
 */
public class EditProfileFragment$$ViewBinder<T extends EditProfileFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup: findRequiredView finds the view by ID,
        // castView checks its type, and the quoted string names the field in the error if either
        // step fails.
        View view;
        view = finder.findRequiredView(source, R.id.year, "field 'mYear'");
        target.mYear = (MaterialSpinner) finder.castView(view, R.id.year, "field 'mYear'");
        view = finder.findRequiredView(source, R.id.month, "field 'mMonth'");
        target.mMonth = (MaterialSpinner) finder.castView(view, R.id.month, "field 'mMonth'");
        view = finder.findRequiredView(source, R.id.weight, "field 'mWeight'");
        target.mWeight = (MaterialSpinner) finder.castView(view, R.id.weight, "field 'mWeight'");
        view = finder.findRequiredView(source, R.id.province, "field 'mProvince'");
        target.mProvince = (MaterialSpinner) finder.castView(view, R.id.province, "field 'mProvince'");
        view = finder.findRequiredView(source, R.id.city, "field 'mCity'");
        target.mCity = (MaterialSpinner) finder.castView(view, R.id.city, "field 'mCity'");
        view = finder.findRequiredView(source, R.id.height, "field 'mHeight'");
        target.mHeight = (MaterialSpinner) finder.castView(view, R.id.height, "field 'mHeight'");
        view = finder.findRequiredView(source, R.id.nickName, "field 'mNickName'");
        target.mNickName = (EditText) finder.castView(view, R.id.nickName, "field 'mNickName'");
        view = finder.findRequiredView(source, R.id.ivNicknameClose, "field 'ivNicknameClose'");
        target.ivNicknameClose = (ImageView) finder.castView(view, R.id.ivNicknameClose, "field 'ivNicknameClose'");
        view = finder.findRequiredView(source, R.id.sign, "field 'mSign'");
        target.mSign = (EditText) finder.castView(view, R.id.sign, "field 'mSign'");
        view = finder.findRequiredView(source, R.id.gender, "field 'mGender'");
        target.mGender = (MaterialSpinner) finder.castView(view, R.id.gender, "field 'mGender'");
        // The avatar view both fills mAvatar and takes the click handler, so its description names
        // the field and onAvatarClick together.
        view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'onAvatarClick'");
        target.mAvatar = (SimpleDraweeView) finder.castView(view, R.id.avatar, "field 'mAvatar'");
        // The debouncing listener goes on the found view and forwards each accepted click to
        // target.onAvatarClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAvatarClick(v);
            }
        });
    }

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
