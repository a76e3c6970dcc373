/*
 * Binds ImageViewerFragment's view fields to views found by id under the given root, and attaches
 * click handlers to four of them: the root, back, comment and detail views. Every lookup is
 * required, so a missing id or a view of the wrong class throws while the binding is built. The
 * four clickable views are kept in fields so unbind can remove their listeners. unbind clears the
 * target's fields and those listeners, and it can succeed only once.
 */
package com.solsator.fitzero.ui.module.main.profile.homepage.image_viewer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.widget.LikeButton;
import com.solsator.fitzero.ui.widget.CommentButton;
import com.solsator.fitzero.ui.widget.RichTextView;

public class ImageViewerFragment_ViewBinding implements Unbinder {
  private ImageViewerFragment target;

  /**
   * Only the views that carry listeners are kept; the other bound views need no reference here,
   * because unbind just nulls the target's fields.
   */
  private View viewerRootView;
  private View viewerBackView;
  private View viewerCommentView;
  private View viewerDetailView;

  @UiThread
  public ImageViewerFragment_ViewBinding(final ImageViewerFragment target, View source) {
    this.target = target;

    View view;
    target.mViewImages = Utils.findRequiredViewAsType(source, R.id.view_images, "field 'mViewImages'", ViewPager.class);
    // The quoted description names both the field and the click method, so an error message points
    // at both when the id is missing.
    view = Utils.findRequiredView(source, R.id.viewer_root, "field 'mViewerRoot' and method 'onClickRoot'");
    target.mViewerRoot = Utils.castView(view, R.id.viewer_root, "field 'mViewerRoot'", FrameLayout.class);
    viewerRootView = view;
    // The click goes through DebouncingOnClickListener, which is meant to stop rapid repeat taps
    // from calling the handler more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRoot();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewer_back, "field 'mViewerBack' and method 'onClickBack'");
    target.mViewerBack = Utils.castView(view, R.id.viewer_back, "field 'mViewerBack'", ImageView.class);
    viewerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mViewerTopRoot = Utils.findRequiredViewAsType(source, R.id.viewer_top_root, "field 'mViewerTopRoot'", FrameLayout.class);
    target.mViewerBottomRoot = Utils.findRequiredViewAsType(source, R.id.viewer_bottom_root, "field 'mViewerBottomRoot'", LinearLayout.class);
    target.mViewerText = Utils.findRequiredViewAsType(source, R.id.viewer_text, "field 'mViewerText'", RichTextView.class);
    target.mViewerNavigation = Utils.findRequiredViewAsType(source, R.id.viewer_navigation, "field 'mViewerNavigation'", LinearLayout.class);
    target.mViewerLike = Utils.findRequiredViewAsType(source, R.id.viewer_like, "field 'mViewerLike'", LikeButton.class);
    view = Utils.findRequiredView(source, R.id.viewer_comment, "field 'mViewerComment' and method 'onClickComment'");
    target.mViewerComment = Utils.castView(view, R.id.viewer_comment, "field 'mViewerComment'", CommentButton.class);
    viewerCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewer_detail, "field 'mViewerDetail' and method 'onClickDetail'");
    target.mViewerDetail = Utils.castView(view, R.id.viewer_detail, "field 'mViewerDetail'", TextView.class);
    viewerDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewerFragment target = this.target;
    // A second unbind throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so the binding no longer refers to the
    // fragment afterwards.
    this.target = null;

    target.mViewImages = null;
    target.mViewerRoot = null;
    target.mViewerBack = null;
    target.mViewerTopRoot = null;
    target.mViewerBottomRoot = null;
    target.mViewerText = null;
    target.mViewerNavigation = null;
    target.mViewerLike = null;
    target.mViewerComment = null;
    target.mViewerDetail = null;

    // Removing the listeners drops the anonymous classes, which hold the fragment as target, from
    // views that may outlive it.
    viewerRootView.setOnClickListener(null);
    viewerRootView = null;
    viewerBackView.setOnClickListener(null);
    viewerBackView = null;
    viewerCommentView.setOnClickListener(null);
    viewerCommentView = null;
    viewerDetailView.setOnClickListener(null);
    viewerDetailView = null;
  }
}
