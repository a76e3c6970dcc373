/*
 * Binds PhotoRatioActivity's title, continue button, ratio selector and crop view, and sends
 * clicks on the continue and back views to the activity's onClick. onClick receives the clicked
 * view, which is how it can tell the two apart. Clicks pass through DebouncingOnClickListener,
 * which drops repeats fired in quick succession. unbind clears the same fields and listeners and
 * may run only once.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.choose_ratio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.photoview.PhotoRatioSelector;
import com.lyft.android.scissors.CropView;

public class PhotoRatioActivity_ViewBinding implements Unbinder {
  private PhotoRatioActivity target;

  /**
   * Kept only so unbind can detach the continue button's listener.
   */
  private View view2131298045;

  private View view2131296915;

  @UiThread
  public PhotoRatioActivity_ViewBinding(PhotoRatioActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoRatioActivity_ViewBinding(final PhotoRatioActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if an id is missing or has the wrong type, so a layout
    // mismatch fails here instead of leaving a null field.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_action, "field 'mContinueBtn' and method 'onClick'");
    target.mContinueBtn = Utils.castView(view, R.id.tv_title_action, "field 'mContinueBtn'", TextView.class);
    view2131298045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRatioSelector = Utils.findRequiredViewAsType(source, R.id.ratio_selector, "field 'mRatioSelector'", PhotoRatioSelector.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhotoView'", CropView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    view2131296915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoRatioActivity target = this.target;
    // A second call fails here instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mContinueBtn = null;
    target.mRatioSelector = null;
    target.mPhotoView = null;

    view2131298045.setOnClickListener(null);
    view2131298045 = null;
    view2131296915.setOnClickListener(null);
    view2131296915 = null;
  }
}
