/*
 * Binds the post-feed screen's eight views onto a PostFeedActivity and connects four of them to
 * separate no-argument handlers. Tapping the root, the back arrow, the post title or the image
 * each calls its own method. Unbind clears the same eight fields and nothing else.
 */
package com.solsator.fitzero.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class PostFeedActivity$$ViewBinder<T extends PostFeedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mViewUpload = finder.castView(finder.findRequiredView(source, R.id.view_upload, "field 'mViewUpload'"), R.id.view_upload, "field 'mViewUpload'");
    target.mLayoutPostFeed = finder.castView(finder.findRequiredView(source, R.id.layout_post_feed, "field 'mLayoutPostFeed'"), R.id.layout_post_feed, "field 'mLayoutPostFeed'");
    View view;
    // Each required lookup throws with the quoted description if the id is missing from the layout
    // or if the view cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.ll_post_feed_root, "field 'mLlPostFeedRoot' and method 'onRootViewClick'");
    target.mLlPostFeedRoot = finder.castView(view, R.id.ll_post_feed_root, "field 'mLlPostFeedRoot'");
    // Taps on the root that no clickable child handles reach onRootViewClick. This listener shares
    // its debouncing gate with the back, post and image listeners, so only the first of two quick
    // taps across them runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onRootViewClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onBackClick'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_post, "field 'mTvTitlePost' and method 'onPostCilck'");
    target.mTvTitlePost = finder.castView(view, R.id.tv_title_post, "field 'mTvTitlePost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onPostCilck();
      }
    });
    // mEtText and mTvTag are bound as fields only, with no handler attached.
    target.mEtText = finder.castView(finder.findRequiredView(source, R.id.et_text_post, "field 'mEtText'"), R.id.et_text_post, "field 'mEtText'");
    view = finder.findRequiredView(source, R.id.sdv_post_feed_image, "field 'mSdvImage' and method 'onAddImageClick'");
    target.mSdvImage = finder.castView(view, R.id.sdv_post_feed_image, "field 'mSdvImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onAddImageClick();
      }
    });
    target.mTvTag = finder.castView(finder.findRequiredView(source, R.id.tv_post_feed_tag, "field 'mTvTag'"), R.id.tv_post_feed_tag, "field 'mTvTag'");
  }

  /**
   * Nulls the eight fields; the four click listeners remain set on their views.
   */
  @Override public void unbind(T target) {
    target.mViewUpload = null;
    target.mLayoutPostFeed = null;
    target.mLlPostFeedRoot = null;
    target.mIvTitleBack = null;
    target.mTvTitlePost = null;
    target.mEtText = null;
    target.mSdvImage = null;
    target.mTvTag = null;
  }
}
