/*
 * Connects a ViewPictureActivity to its layout. bind() stores four views in the activity's fields
 * and attaches debounced click listeners that call onClickRoot(), onBackClick() and
 * onDeleteClick(). unbind() clears the four fields.
 */
package com.solsator.fitzero.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.ui.widget.SquareFrescoView;
import uk.co.senab.photoview.PhotoView;

public class ViewPictureActivity$$ViewBinder<T extends ViewPictureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The root view is both stored as mFlRoot and made clickable, so its description names both
    // the field and the method.
    view = finder.findRequiredView(source, R.id.fl_view_photo_root, "field 'mFlRoot' and method 'onClickRoot'");
    target.mFlRoot = (FrameLayout) finder.castView(view, R.id.fl_view_photo_root, "field 'mFlRoot'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickRoot();
        }
      });
    view = finder.findRequiredView(source, R.id.fl_view_photo_title, "field 'mFlTitle'");
    target.mFlTitle = (FrameLayout) finder.castView(view, R.id.fl_view_photo_title, "field 'mFlTitle'");
    view = finder.findRequiredView(source, R.id.pv_view_picture_photo, "field 'mPvPicture'");
    target.mPvPicture = (PhotoView) finder.castView(view, R.id.pv_view_picture_photo, "field 'mPvPicture'");
    view = finder.findRequiredView(source, R.id.fv_view_picture_image, "field 'mFvImage'");
    target.mFvImage = (SquareFrescoView) finder.castView(view, R.id.fv_view_picture_image, "field 'mFvImage'");
    // The back and delete views get listeners only and are never stored on the target, so unbind()
    // has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.iv_view_photo_back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_view_photo_delete, "method 'onDeleteClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onDeleteClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Listeners attached in bind() remain on their views; only the field references are dropped.
    target.mFlRoot = null;
    target.mFlTitle = null;
    target.mPvPicture = null;
    target.mFvImage = null;
  }
}
