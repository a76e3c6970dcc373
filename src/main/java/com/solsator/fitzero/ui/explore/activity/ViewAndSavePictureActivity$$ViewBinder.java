/*
 * Binds a ViewAndSavePictureActivity: bind stores the touch layer as a plain View and casts the
 * root frame and the photo view into mFlRoot and mPvPicture, and unbind clears all three.
 */
package com.solsator.fitzero.ui.explore.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class ViewAndSavePictureActivity$$ViewBinder<T extends ViewAndSavePictureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.touch_layer, "field 'mTouchLayer'");
    // No castView is needed here because mTouchLayer is declared as a View.
    target.mTouchLayer = view;
    view = finder.findRequiredView(source, R.id.fl_view_photo_root, "field 'mFlRoot'");
    target.mFlRoot = finder.castView(view, R.id.fl_view_photo_root, "field 'mFlRoot'");
    view = finder.findRequiredView(source, R.id.pv_view_picture_photo, "field 'mPvPicture'");
    target.mPvPicture = finder.castView(view, R.id.pv_view_picture_photo, "field 'mPvPicture'");
  }

  @Override
  public void unbind(T target) {
    target.mTouchLayer = null;
    target.mFlRoot = null;
    target.mPvPicture = null;
  }
}
