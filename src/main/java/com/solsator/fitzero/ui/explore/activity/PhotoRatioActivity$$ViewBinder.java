/*
 * Binds PhotoRatioActivity's ratio icon, ratio selector, photo view and continue button to fields.
 * It sends clicks on the ratio icon, the continue button and the close button to a single
 * onClick(View) method. Because one method handles all three, the activity must tell the source
 * apart by the view passed in. unbind clears the four fields.
 */
package com.solsator.fitzero.ui.explore.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class PhotoRatioActivity$$ViewBinder<T extends PhotoRatioActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.current_ratio, "field 'mCurrentRatioIcon' and method 'onClick'");
    target.mCurrentRatioIcon = finder.castView(view, R.id.current_ratio, "field 'mCurrentRatioIcon'");
    // Passes the clicked view along, unlike the parameterless callbacks in the other bindings, so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ratio_selector, "field 'mRatioSelector'");
    target.mRatioSelector = finder.castView(view, R.id.ratio_selector, "field 'mRatioSelector'");
    view = finder.findRequiredView(source, R.id.photo_view, "field 'mPhotoView'");
    target.mPhotoView = finder.castView(view, R.id.photo_view, "field 'mPhotoView'");
    view = finder.findRequiredView(source, R.id.continue_btn, "field 'mContinueBtn' and method 'onClick'");
    target.mContinueBtn = finder.castView(view, R.id.continue_btn, "field 'mContinueBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The close button is only needed for its click, so it gets a listener and no field and is not
    // touched by unbind.
    view = finder.findRequiredView(source, R.id.close_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mCurrentRatioIcon = null;
    target.mRatioSelector = null;
    target.mPhotoView = null;
    target.mContinueBtn = null;
  }
}
