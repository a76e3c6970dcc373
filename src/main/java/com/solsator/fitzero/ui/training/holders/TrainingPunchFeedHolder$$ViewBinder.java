/*
 * Connects the punch-feed row layout to its holder. bind looks up each view by resource ID, casts
 * it into the matching holder field, and adds debounced click listeners that send taps on the row
 * to onRootViewClick and taps on the like area to onClick. unbind sets every field that bind
 * filled back to null, but leaves the click listeners on the views. The holder must not touch
 * these fields before bind has run.
 */
package com.solsator.fitzero.ui.training.holders;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class TrainingPunchFeedHolder$$ViewBinder<T extends TrainingPunchFeedHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the click method bound from this view, so
    // the error raised when the layout lacks this ID says which binding failed.
    view = finder.findRequiredView(source, R.id.rootViewLinearLayout, "field 'mRootViewLinearLayout' and method 'onRootViewClick'");
    target.mRootViewLinearLayout = finder.castView(view, R.id.rootViewLinearLayout, "field 'mRootViewLinearLayout'");
    // The debouncing listener ignores rapid repeat taps, so a quick double tap calls
    // onRootViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onRootViewClick();
      }
    });
    view = finder.findRequiredView(source, R.id.userIconAvatarView, "field 'mUserIconAvatarView'");
    target.mUserIconAvatarView = finder.castView(view, R.id.userIconAvatarView, "field 'mUserIconAvatarView'");
    view = finder.findRequiredView(source, R.id.iv_complete_flag, "field 'mIvCompleteFlag'");
    target.mIvCompleteFlag = finder.castView(view, R.id.iv_complete_flag, "field 'mIvCompleteFlag'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.like_btn, "field 'mLikeBtn'");
    target.mLikeBtn = finder.castView(view, R.id.like_btn, "field 'mLikeBtn'");
    view = finder.findRequiredView(source, R.id.like_count, "field 'mLikeCount'");
    target.mLikeCount = finder.castView(view, R.id.like_count, "field 'mLikeCount'");
    view = finder.findRequiredView(source, R.id.punch_image, "field 'mPunchImage'");
    target.mPunchImage = finder.castView(view, R.id.punch_image, "field 'mPunchImage'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.content_text, "field 'mContentText'");
    target.mContentText = finder.castView(view, R.id.content_text, "field 'mContentText'");
    // The like area gets its own debounced listener that calls onClick, which toggles the like.
    // mLikeBtn and mLikeCount only display the like state.
    view = finder.findRequiredView(source, R.id.like_view, "field 'mLikeView' and method 'onClick'");
    target.mLikeView = finder.castView(view, R.id.like_view, "field 'mLikeView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRootViewLinearLayout = null;
    target.mUserIconAvatarView = null;
    target.mIvCompleteFlag = null;
    target.mTitle = null;
    target.mLikeBtn = null;
    target.mLikeCount = null;
    target.mPunchImage = null;
    target.mContent = null;
    target.mContentText = null;
    target.mLikeView = null;
  }
}
