/*
 * ButterKnife view binder for CertGenerater.CertView. bind looks up each of the ten required views
 * by id in the source object and casts it into the matching CertView field; unbind clears those
 * same fields to null. findRequiredView fails with an error that names the field when the layout
 * lacks an id, so every id here must exist in the inflated layout.
 */
package com.solsator.fitzero.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class CertGenerater$CertView$$ViewBinder<T extends CertGenerater.CertView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field description is used only in the error message when the view is missing
        // or has the wrong type.
        target.avatar = finder.castView(finder.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'");
        target.name = finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.verifyinfo = finder.castView(finder.findRequiredView(source, R.id.verifyinfo, "field 'verifyinfo'"), R.id.verifyinfo, "field 'verifyinfo'");
        target.location = finder.castView(finder.findRequiredView(source, R.id.location, "field 'location'"), R.id.location, "field 'location'");
        target.verifydate = finder.castView(finder.findRequiredView(source, R.id.verifydate, "field 'verifydate'"), R.id.verifydate, "field 'verifydate'");
        target.verification = finder.castView(finder.findRequiredView(source, R.id.verification, "field 'verification'"), R.id.verification, "field 'verification'");
        target.qrcode = finder.castView(finder.findRequiredView(source, R.id.qrcode, "field 'qrcode'"), R.id.qrcode, "field 'qrcode'");
        target.tips = finder.castView(finder.findRequiredView(source, R.id.tips, "field 'tips'"), R.id.tips, "field 'tips'");
        target.mAvatarBg = finder.castView(finder.findRequiredView(source, R.id.avatar_bg, "field 'mAvatarBg'"), R.id.avatar_bg, "field 'mAvatarBg'");
        target.numId = finder.castView(finder.findRequiredView(source, R.id.num_id, "field 'numId'"), R.id.num_id, "field 'numId'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the target's references to the views, so the views can be
        // collected along with the layout.
        target.avatar = null;
        target.name = null;
        target.verifyinfo = null;
        target.location = null;
        target.verifydate = null;
        target.verification = null;
        target.qrcode = null;
        target.tips = null;
        target.mAvatarBg = null;
        target.numId = null;
    }

}
