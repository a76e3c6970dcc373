/*
 * Attaches the video feed card's views and click handlers to a FeedTimeLineVideoHolder, on top of
 * the fields that the base binder sets. bind looks up five required views by id and stores them in
 * the holder's fields. It then hooks the root row to jumpFeedDetail and the cover container to
 * openVideo. unbind clears the same five fields after the base ones.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class FeedTimeLineVideoHolder$$ViewBinder<T extends com.solsator.fitzero.ui.explore.holder.FeedTimeLineVideoHolder> extends com.solsator.fitzero.ui.explore.holder.FeedTimeLineBaseHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the shared timeline fields are set before the video-specific
    // ones.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, so a
    // missing view shows up at bind time rather than as a null later.
    view = finder.findRequiredView(source, R.id.img_video_cover, "field 'mImgVideoCover'");
    target.mImgVideoCover = finder.castView(view, R.id.img_video_cover, "field 'mImgVideoCover'");
    view = finder.findRequiredView(source, R.id.tv_video_title, "field 'mTvVideoTitle'");
    target.mTvVideoTitle = finder.castView(view, R.id.tv_video_title, "field 'mTvVideoTitle'");
    view = finder.findRequiredView(source, R.id.tv_video_desc, "field 'mTvVideoDesc'");
    target.mTvVideoDesc = finder.castView(view, R.id.tv_video_desc, "field 'mTvVideoDesc'");
    view = finder.findRequiredView(source, R.id.tv_video_tag, "field 'mTvVideoTag'");
    target.mTvVideoTag = finder.castView(view, R.id.tv_video_tag, "field 'mTvVideoTag'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.rootViewLinearLayout, "method 'jumpFeedDetail'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap opens the detail screen once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.jumpFeedDetail();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_video_cover_container, "method 'openVideo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.openVideo();
        }
      });
  }

  /**
   * The root row and cover container were never stored in fields, so only the five stored views
   * need clearing.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mImgVideoCover = null;
    target.mTvVideoTitle = null;
    target.mTvVideoDesc = null;
    target.mTvVideoTag = null;
    target.mTvTime = null;
  }
}
