/*
 * Binds a selected-feed card's six views onto SelectedFeedHolder fields by id and casts each to
 * its field's type. The text view also gets a debounced click listener that calls onClickText.
 * unbind nulls all six fields.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class SelectedFeedHolder$$ViewBinder<T extends SelectedFeedHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the card layout must contain every id; a missing one fails when
    // the holder is constructed.
    view = finder.findRequiredView(source, R.id.uiv_feed_user_info, "field 'mUivFeedUserInfo'");
    target.mUivFeedUserInfo = finder.castView(view, R.id.uiv_feed_user_info, "field 'mUivFeedUserInfo'");
    view = finder.findRequiredView(source, R.id.iv_feed_first_show, "field 'mIvFeedFirstShow'");
    target.mIvFeedFirstShow = finder.castView(view, R.id.iv_feed_first_show, "field 'mIvFeedFirstShow'");
    view = finder.findRequiredView(source, R.id.fv_feed_image, "field 'mFvFeedImage'");
    target.mFvFeedImage = finder.castView(view, R.id.fv_feed_image, "field 'mFvFeedImage'");
    view = finder.findRequiredView(source, R.id.tv_feed_text, "field 'mTvFeedText' and method 'onClickText'");
    target.mTvFeedText = finder.castView(view, R.id.tv_feed_text, "field 'mTvFeedText'");
    // This listener replaces any listener set on the text view before it, so text taps reach
    // onClickText, which opens the detail page just like a tap on the card.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickText();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_feed_like_btn, "field 'mTvFeedLikeBtn'");
    target.mTvFeedLikeBtn = finder.castView(view, R.id.tv_feed_like_btn, "field 'mTvFeedLikeBtn'");
    view = finder.findRequiredView(source, R.id.tv_feed_comment_btn, "field 'mTvFeedCommentBtn'");
    target.mTvFeedCommentBtn = finder.castView(view, R.id.tv_feed_comment_btn, "field 'mTvFeedCommentBtn'");
  }

  @Override
  public void unbind(T target) {
    target.mUivFeedUserInfo = null;
    target.mIvFeedFirstShow = null;
    target.mFvFeedImage = null;
    target.mTvFeedText = null;
    target.mTvFeedLikeBtn = null;
    target.mTvFeedCommentBtn = null;
  }
}
