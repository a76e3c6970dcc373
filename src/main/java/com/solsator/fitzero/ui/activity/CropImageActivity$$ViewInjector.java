/*
 * Binds CropImageActivity's three view fields to required views by id and routes clicks on
 * right_action to onSave through a debouncing listener. ButterKnife.inject in onCreate calls
 * inject, and reset clears the fields again.
 */
package com.solsator.fitzero.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.edmodo.cropper.CropImageView;
import com.solsator.fitzero.R;

public class CropImageActivity$$ViewInjector<T extends com.solsator.fitzero.ui.activity.CropImageActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.mCropImageView = (CropImageView) finder.castView((View) finder.findRequiredView(source, R.id.cropimageview, "field 'mCropImageView'"), R.id.cropimageview, "field 'mCropImageView'");
    target.mBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_iv_back, "field 'mBack'"), R.id.title_iv_back, "field 'mBack'");
    target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_tv_text, "field 'mTitle'"), R.id.title_tv_text, "field 'mTitle'");
    View view;
    // findRequiredView throws if the layout lacks right_action; reset below clears only the
    // fields, not this listener.
    view = (View) finder.findRequiredView(source, R.id.right_action, "method 'onSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onSave(clicked);
        }
      });
  }

  @Override public void reset(T target) {
    target.mCropImageView = null;
    target.mBack = null;
    target.mTitle = null;
  }
}
