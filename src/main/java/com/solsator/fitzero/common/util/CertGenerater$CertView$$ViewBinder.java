/*
 * Copies ten views from an inflated certificate layout into the matching CertView fields by
 * resource id, and clears them again on unbind. bind must run after the layout is inflated, since
 * each lookup searches the given source view.
 */
package com.solsator.fitzero.common.util;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

/**
 * ButterKnife.bind in the CertView constructor finds this class by a name built from the target
 * class, so renaming CertView or its fields needs a matching change here.
 */
public class CertGenerater$CertView$$ViewBinder<T extends CertGenerater.CertView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the layout, and the quoted field name only
   * serves that error; castView then gives the view the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.verifyinfo, "field 'verifyinfo'");
    target.verifyinfo = finder.castView(view, R.id.verifyinfo, "field 'verifyinfo'");
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    view = finder.findRequiredView(source, R.id.verifydate, "field 'verifydate'");
    target.verifydate = finder.castView(view, R.id.verifydate, "field 'verifydate'");
    view = finder.findRequiredView(source, R.id.verification, "field 'verification'");
    target.verification = finder.castView(view, R.id.verification, "field 'verification'");
    view = finder.findRequiredView(source, R.id.qrcode, "field 'qrcode'");
    target.qrcode = finder.castView(view, R.id.qrcode, "field 'qrcode'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.avatar_bg, "field 'mAvatarBg'");
    target.mAvatarBg = finder.castView(view, R.id.avatar_bg, "field 'mAvatarBg'");
    view = finder.findRequiredView(source, R.id.num_id, "field 'numId'");
    target.numId = finder.castView(view, R.id.num_id, "field 'numId'");
  }

  /**
   * Nulls every bound field so the target no longer references the views.
   */
  @Override public void unbind(T target) {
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
