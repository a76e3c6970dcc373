/*
 * Binds the camera screen's views to a CameraActivity and routes six taps to its handlers: back,
 * flash, switch camera, gallery, capture and puzzle. The constructor fills the activity's view
 * fields, including the preview container and camera view. It stores each tappable view so its
 * listener can be removed later. It also collects seven controls into one list. unbind() is valid
 * once after binding; it nulls every field and detaches the six listeners.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.ui.widget.SquareFrameLayout;

public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which then serves as the already-cleared marker.
   */
  private CameraActivity target;

  /**
   * The six views that received click listeners, kept only so unbind() can detach them.
   */
  private View viewIvBack;
  private View viewIvFlash;
  private View viewIvSwitchCamera;
  private View viewBtnGallery;
  private View viewIvCapture;
  private View viewBtnPuzzle;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity layout.
   */
  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException carrying this description when iv_back is
    // missing, and castView throws when the view is the wrong type, so layout mismatches fail
    // during binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onBack'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // Debouncing drops a tap that comes before clicks are re-enabled on the main thread, so one
    // quick double tap triggers onBack() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_flash, "field 'mIvFlash' and method 'onOpenFlash'");
    target.mIvFlash = Utils.castView(view, R.id.iv_flash, "field 'mIvFlash'", ImageView.class);
    viewIvFlash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenFlash();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_camera, "field 'mIvSwitchCamera' and method 'onSwitchCamera'");
    target.mIvSwitchCamera = Utils.castView(view, R.id.iv_switch_camera, "field 'mIvSwitchCamera'", ImageView.class);
    viewIvSwitchCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchCamera();
      }
    });
    // These four views carry no click handler and are only looked up and type-checked.
    target.mSflPreviewParent = Utils.findRequiredViewAsType(source, R.id.sfl_preview_parent, "field 'mSflPreviewParent'", SquareFrameLayout.class);
    target.mCvCamera = Utils.findRequiredViewAsType(source, R.id.cv_camera, "field 'mCvCamera'", CameraView.class);
    target.mIvAnimViewTop = Utils.findRequiredViewAsType(source, R.id.iv_anim_view_top, "field 'mIvAnimViewTop'", ImageView.class);
    target.mIvAnimViewBottom = Utils.findRequiredViewAsType(source, R.id.iv_anim_view_bottom, "field 'mIvAnimViewBottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_gallery, "field 'mBtnGallery' and method 'onOpenGallery'");
    target.mBtnGallery = Utils.castView(view, R.id.btn_gallery, "field 'mBtnGallery'", ImageView.class);
    viewBtnGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenGallery();
      }
    });
    // Looked up by type only. Its clicks, if any, are not wired in this class.
    target.mRvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'mRvPhotos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_capture, "field 'mIvCapture' and method 'onCapture'");
    target.mIvCapture = Utils.castView(view, R.id.iv_capture, "field 'mIvCapture'", ImageView.class);
    viewIvCapture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCapture();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_puzzle, "field 'mBtnPuzzle' and method 'onOpenPuzzle'");
    target.mBtnPuzzle = Utils.castView(view, R.id.btn_puzzle, "field 'mBtnPuzzle'", ImageView.class);
    viewBtnPuzzle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenPuzzle();
      }
    });
    // Seven controls go into one list in this order: back, flash, switch camera, gallery, photo
    // list, capture, puzzle. They are the same views as the fields above, looked up again by id,
    // so the activity can change them as a group. The preview and animation views are not
    // included.
    target.mNeedDisableViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.iv_back, "field 'mNeedDisableViews'"), 
        Utils.findRequiredView(source, R.id.iv_flash, "field 'mNeedDisableViews'"), 
        Utils.findRequiredView(source, R.id.iv_switch_camera, "field 'mNeedDisableViews'"), 
        Utils.findRequiredView(source, R.id.btn_gallery, "field 'mNeedDisableViews'"), 
        Utils.findRequiredView(source, R.id.rv_photos, "field 'mNeedDisableViews'"), 
        Utils.findRequiredView(source, R.id.iv_capture, "field 'mNeedDisableViews'"), 
        Utils.findRequiredView(source, R.id.btn_puzzle, "field 'mNeedDisableViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // Calling unbind() twice throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a second call is caught by the check above.
    this.target = null;

    target.mIvBack = null;
    target.mIvFlash = null;
    target.mIvSwitchCamera = null;
    target.mSflPreviewParent = null;
    target.mCvCamera = null;
    target.mIvAnimViewTop = null;
    target.mIvAnimViewBottom = null;
    target.mBtnGallery = null;
    target.mRvPhotos = null;
    target.mIvCapture = null;
    target.mBtnPuzzle = null;
    target.mNeedDisableViews = null;

    // Each listener holds the captured target. Clearing it and the stored view lets the activity
    // be released after unbind().
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvFlash.setOnClickListener(null);
    viewIvFlash = null;
    viewIvSwitchCamera.setOnClickListener(null);
    viewIvSwitchCamera = null;
    viewBtnGallery.setOnClickListener(null);
    viewBtnGallery = null;
    viewIvCapture.setOnClickListener(null);
    viewIvCapture = null;
    viewBtnPuzzle.setOnClickListener(null);
    viewBtnPuzzle = null;
  }
}
