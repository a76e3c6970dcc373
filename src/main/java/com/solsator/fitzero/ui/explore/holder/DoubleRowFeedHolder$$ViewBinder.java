/*
 * Binds the views of a DoubleRowFeedHolder's layout to its fields and connects clickable views to
 * its handler methods. bind looks up each required view by id in source and casts it into the
 * matching field. For clickable views, it sets a DebouncingOnClickListener that calls the holder's
 * method. unbind clears the eight view fields. bind must run before the holder touches those
 * fields, because they stay null until then.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class DoubleRowFeedHolder$$ViewBinder<T extends DoubleRowFeedHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. findRequiredView throws when an id is absent from source,
    // and the quoted text names the field or method that needed it.
    View view;
    view = finder.findRequiredView(source, R.id.feed_user_info, "field 'mFeedUserInfo'");
    target.mFeedUserInfo = finder.castView(view, R.id.feed_user_info, "field 'mFeedUserInfo'");
    view = finder.findRequiredView(source, R.id.feed_first_show, "field 'mFeedFirstShow'");
    target.mFeedFirstShow = finder.castView(view, R.id.feed_first_show, "field 'mFeedFirstShow'");
    view = finder.findRequiredView(source, R.id.feed_image, "field 'mFeedImage'");
    target.mFeedImage = finder.castView(view, R.id.feed_image, "field 'mFeedImage'");
    view = finder.findRequiredView(source, R.id.feed_image_tag, "field 'mFeedImageTag'");
    target.mFeedImageTag = finder.castView(view, R.id.feed_image_tag, "field 'mFeedImageTag'");
    // feed_text is both stored in a field and made clickable, so this one lookup serves the field
    // and the listener.
    view = finder.findRequiredView(source, R.id.feed_text, "field 'mFeedText' and method 'onClickText'");
    target.mFeedText = finder.castView(view, R.id.feed_text, "field 'mFeedText'");
    // The debouncing listener drops clicks that arrive right after an accepted one, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickText();
      }
    });
    view = finder.findRequiredView(source, R.id.feed_like_btn, "field 'mFeedLikeBtn' and method 'onClickLike'");
    target.mFeedLikeBtn = finder.castView(view, R.id.feed_like_btn, "field 'mFeedLikeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLike();
      }
    });
    view = finder.findRequiredView(source, R.id.feed_comment_btn, "field 'mFeedCommentBtn' and method 'onClickComment'");
    target.mFeedCommentBtn = finder.castView(view, R.id.feed_comment_btn, "field 'mFeedCommentBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComment();
      }
    });
    view = finder.findRequiredView(source, R.id.feed_look_detail, "field 'mFeedLookDetail' and method 'onClickLookDetail'");
    target.mFeedLookDetail = finder.castView(view, R.id.feed_look_detail, "field 'mFeedLookDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLookDetail();
      }
    });
    // The avatar and root views only get listeners and no field holds them, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.av_user_avatar, "method 'onClickAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.feed_root, "method 'onClickRoot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRoot();
      }
    });
  }

  /**
   * unbind nulls only the fields. The listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mFeedUserInfo = null;
    target.mFeedFirstShow = null;
    target.mFeedImage = null;
    target.mFeedImageTag = null;
    target.mFeedText = null;
    target.mFeedLikeBtn = null;
    target.mFeedCommentBtn = null;
    target.mFeedLookDetail = null;
  }
}
