/*
 * Copies view references from an inflated share layout into the fields of a TrainingShareView and
 * clears them again. bind looks up each of nine IDs in source through the Finder, casts the found
 * view to the field's type and stores it on target. unbind sets the same nine fields back to null.
 * ButterKnife.bind in the TrainingShareView constructor triggers bind, so the fields are ready
 * once that constructor returns.
 */
package com.solsator.fitzero.common.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;

public class TrainingShareBitmap$TrainingShareView$$ViewBinder<T extends TrainingShareBitmap.TrainingShareView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. A missing ID, or a view whose type does not match the field, stops
   * binding with an exception that quotes the field name. Lookups run in this order, so a failure
   * leaves every later field unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.training_minute, "field 'mTrainingMinute'");
    target.mTrainingMinute = finder.castView(view, R.id.training_minute, "field 'mTrainingMinute'");
    view = finder.findRequiredView(source, R.id.training_punch_days, "field 'mTrainingPunchDays'");
    target.mTrainingPunchDays = finder.castView(view, R.id.training_punch_days, "field 'mTrainingPunchDays'");
    view = finder.findRequiredView(source, R.id.training_calorie, "field 'mTrainingCalorie'");
    target.mTrainingCalorie = finder.castView(view, R.id.training_calorie, "field 'mTrainingCalorie'");
    view = finder.findRequiredView(source, R.id.training_days, "field 'mTrainingDays'");
    target.mTrainingDays = finder.castView(view, R.id.training_days, "field 'mTrainingDays'");
    view = finder.findRequiredView(source, R.id.training_medal, "field 'mTrainingMedal'");
    target.mTrainingMedal = finder.castView(view, R.id.training_medal, "field 'mTrainingMedal'");
    view = finder.findRequiredView(source, R.id.share_user_avatar, "field 'mUserAvatar'");
    target.mUserAvatar = finder.castView(view, R.id.share_user_avatar, "field 'mUserAvatar'");
    view = finder.findRequiredView(source, R.id.share_username, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.share_username, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.share_barcode, "field 'mHomeBarcode'");
    target.mHomeBarcode = finder.castView(view, R.id.share_barcode, "field 'mHomeBarcode'");
    view = finder.findRequiredView(source, R.id.layout_barcode, "field 'mBarcodeLayout'");
    target.mBarcodeLayout = finder.castView(view, R.id.layout_barcode, "field 'mBarcodeLayout'");
  }

  /**
   * Only the references are dropped; the views themselves are left unchanged.
   */
  @Override public void unbind(T target) {
    target.mTrainingMinute = null;
    target.mTrainingPunchDays = null;
    target.mTrainingCalorie = null;
    target.mTrainingDays = null;
    target.mTrainingMedal = null;
    target.mUserAvatar = null;
    target.mUserName = null;
    target.mHomeBarcode = null;
    target.mBarcodeLayout = null;
  }
}
