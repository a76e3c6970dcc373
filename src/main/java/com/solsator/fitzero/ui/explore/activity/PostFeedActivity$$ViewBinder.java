/*
 * Binds PostFeedActivity's views for ButterKnife. bind looks up each view by id in source and
 * stores it in the matching field of target; for four of them it also attaches a click listener
 * that calls the named handler. unbind clears the same eight fields so the activity no longer
 * holds its views.
 */
package com.solsator.fitzero.ui.explore.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class PostFeedActivity$$ViewBinder<T extends PostFeedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent, so the layout must contain every id used
    // here; the description string names the field in that error.
    target.mViewUpload = finder.castView((View) finder.findRequiredView(source, R.id.view_upload, "field 'mViewUpload'"), R.id.view_upload, "field 'mViewUpload'");
    target.mLayoutPostFeed = finder.castView((View) finder.findRequiredView(source, R.id.layout_post_feed, "field 'mLayoutPostFeed'"), R.id.layout_post_feed, "field 'mLayoutPostFeed'");
    View view;
    // One lookup serves both the field and its click handler; the local view variable is reused
    // for each such pair.
    view = (View) finder.findRequiredView(source, R.id.ll_post_feed_root, "field 'mLlPostFeedRoot' and method 'onRootViewClick'");
    target.mLlPostFeedRoot = finder.castView(view, R.id.ll_post_feed_root, "field 'mLlPostFeedRoot'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap calls onRootViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onRootViewClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onBackClick'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_title_post, "field 'mTvTitlePost' and method 'onPostCilck'");
    target.mTvTitlePost = finder.castView(view, R.id.tv_title_post, "field 'mTvTitlePost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onPostCilck();
      }
    });
    target.mEtText = finder.castView((View) finder.findRequiredView(source, R.id.et_text_post, "field 'mEtText'"), R.id.et_text_post, "field 'mEtText'");
    view = (View) finder.findRequiredView(source, R.id.sdv_post_feed_image, "field 'mSdvImage' and method 'onAddImageClick'");
    target.mSdvImage = finder.castView(view, R.id.sdv_post_feed_image, "field 'mSdvImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onAddImageClick();
      }
    });
    target.mTvTag = finder.castView((View) finder.findRequiredView(source, R.id.tv_post_feed_tag, "field 'mTvTag'"), R.id.tv_post_feed_tag, "field 'mTvTag'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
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
