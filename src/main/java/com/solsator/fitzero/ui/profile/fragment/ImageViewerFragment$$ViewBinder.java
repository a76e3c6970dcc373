/*
 * Connects an ImageViewerFragment to its inflated layout: bind looks up each required view by id
 * in source, casts it to the field's type and stores it on the fragment. It also wires the root,
 * back, comment and detail views to the fragment's click handlers. unbind clears the same ten
 * fields so the fragment keeps no view references after its layout goes away; it leaves the click
 * listeners on the views.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.CommentButton;
import com.solsator.fitzero.ui.widget.LikeButton;
import com.solsator.fitzero.ui.widget.RichTextView;

public class ImageViewerFragment$$ViewBinder<T extends ImageViewerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so every view here is mandatory; castView reports in the same way if the view is not
    // a ViewPager.
    target.mViewImages = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_images, "field 'mViewImages'"), R.id.view_images, "field 'mViewImages'");
    View view;
    // One lookup feeds both the field and the click handler, so the description names both for the
    // error message.
    view = (View) finder.findRequiredView(source, R.id.viewer_root, "field 'mViewerRoot' and method 'onClickRoot'");
    target.mViewerRoot = (FrameLayout) finder.castView(view, R.id.viewer_root, "field 'mViewerRoot'");
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a rapid
    // double tap calls onClickRoot once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRoot();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.viewer_back, "field 'mViewerBack' and method 'onClickBack'");
    target.mViewerBack = (ImageView) finder.castView(view, R.id.viewer_back, "field 'mViewerBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mViewerTopRoot = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.viewer_top_root, "field 'mViewerTopRoot'"), R.id.viewer_top_root, "field 'mViewerTopRoot'");
    target.mViewerBottomRoot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.viewer_bottom_root, "field 'mViewerBottomRoot'"), R.id.viewer_bottom_root, "field 'mViewerBottomRoot'");
    target.mViewerText = (RichTextView) finder.castView((View) finder.findRequiredView(source, R.id.viewer_text, "field 'mViewerText'"), R.id.viewer_text, "field 'mViewerText'");
    target.mViewerNavigation = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.viewer_navigation, "field 'mViewerNavigation'"), R.id.viewer_navigation, "field 'mViewerNavigation'");
    target.mViewerLike = (LikeButton) finder.castView((View) finder.findRequiredView(source, R.id.viewer_like, "field 'mViewerLike'"), R.id.viewer_like, "field 'mViewerLike'");
    // Comment and detail follow the same pattern as root and back: a single lookup gives the field
    // and a debounced click that forwards to the fragment.
    view = (View) finder.findRequiredView(source, R.id.viewer_comment, "field 'mViewerComment' and method 'onClickComment'");
    target.mViewerComment = (CommentButton) finder.castView(view, R.id.viewer_comment, "field 'mViewerComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComment();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.viewer_detail, "field 'mViewerDetail' and method 'onClickDetail'");
    target.mViewerDetail = (TextView) finder.castView(view, R.id.viewer_detail, "field 'mViewerDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDetail();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this, any fragment code that touches these fields must expect null.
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
  }
}
