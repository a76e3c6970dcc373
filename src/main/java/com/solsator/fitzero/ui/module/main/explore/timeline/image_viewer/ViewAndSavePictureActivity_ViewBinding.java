/*
 * Butter Knife view binding for the picture viewer. The constructor looks up the required
 * SmoothPhotoView inside the given root view and stores it in the activity's mPvPicture field, and
 * unbind clears that field again. The one-argument constructor uses the window's decor view as the
 * root.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.image_viewer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.photoview.SmoothPhotoView;

public class ViewAndSavePictureActivity_ViewBinding implements Unbinder {
  private ViewAndSavePictureActivity target;

  @UiThread
  public ViewAndSavePictureActivity_ViewBinding(ViewAndSavePictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewAndSavePictureActivity_ViewBinding(ViewAndSavePictureActivity target, View source) {
    this.target = target;

    target.mPvPicture = Utils.findRequiredViewAsType(source, R.id.pv_view_picture_photo, "field 'mPvPicture'", SmoothPhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewAndSavePictureActivity target = this.target;
    // Target is nulled on the first call, so a second unbind throws instead of silently clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPvPicture = null;
  }
}
