/*
 * Stores the crop screen's crop view and its back and crop buttons in the activity's fields. Both
 * buttons send clicks to the same onClick(View) and pass the tapped view. unbind sets the three
 * fields to null.
 */
package com.solsator.fitzero.ui.profile.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class CropImageActivity$$ViewBinder<T extends com.solsator.fitzero.ui.profile.activity.CropImageActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.crop_view, "field 'mCropView'");
    target.mCropView = finder.castView(view, R.id.crop_view, "field 'mCropView'");
    // Back and crop share onClick, and v is the view that was tapped. The handler can therefore
    // tell the two buttons apart by comparing v or its id.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.crop_btn, "field 'mCropBtn' and method 'onClick'");
    target.mCropBtn = finder.castView(view, R.id.crop_btn, "field 'mCropBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * After this call mCropView, mBackBtn and mCropBtn are null, so any later use of them throws
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mCropView = null;
    target.mBackBtn = null;
    target.mCropBtn = null;
  }
}
