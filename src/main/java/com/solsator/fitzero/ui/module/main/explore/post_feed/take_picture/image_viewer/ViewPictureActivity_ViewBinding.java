/*
 * Binds ViewPictureActivity's root, title bar, photo view and image view from the layout, and
 * routes clicks on the root, back and delete views to onClickRoot, onBackClick and onDeleteClick.
 * Each listener is a DebouncingOnClickListener, which drops repeats fired in quick succession. The
 * three clickable views are kept in fields so unbind can detach their listeners before clearing
 * the activity's fields; unbind may run only once.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.image_viewer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExImageView;
import uk.co.senab.photoview.PhotoView;

public class ViewPictureActivity_ViewBinding implements Unbinder {
  private ViewPictureActivity target;

  private View view2131296680;

  private View view2131296937;

  private View view2131296938;

  @UiThread
  public ViewPictureActivity_ViewBinding(ViewPictureActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewPictureActivity_ViewBinding(final ViewPictureActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mFlRoot field and the root click handler, so the castView type
    // check and the listener apply to the same view.
    view = Utils.findRequiredView(source, R.id.fl_view_photo_root, "field 'mFlRoot' and method 'onClickRoot'");
    target.mFlRoot = Utils.castView(view, R.id.fl_view_photo_root, "field 'mFlRoot'", FrameLayout.class);
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRoot();
      }
    });
    // These lookups throw if an id is missing or the view has the wrong type, so a layout mismatch
    // fails at bind time.
    target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.fl_view_photo_title, "field 'mFlTitle'", FrameLayout.class);
    target.mPvPicture = Utils.findRequiredViewAsType(source, R.id.pv_view_picture_photo, "field 'mPvPicture'", PhotoView.class);
    target.mFvImage = Utils.findRequiredViewAsType(source, R.id.fv_view_picture_image, "field 'mFvImage'", ExImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_view_photo_back, "method 'onBackClick'");
    view2131296937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_view_photo_delete, "method 'onDeleteClick'");
    view2131296938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPictureActivity target = this.target;
    // A second call fails here instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlRoot = null;
    target.mFlTitle = null;
    target.mPvPicture = null;
    target.mFvImage = null;

    // Listeners are removed before the fields are nulled; after this the activity's handlers can
    // no longer be reached through these views.
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
  }
}
