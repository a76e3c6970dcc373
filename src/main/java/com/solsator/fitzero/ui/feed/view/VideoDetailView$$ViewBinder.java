/*
 * Binds VideoDetailView's four display fields and routes taps on video_indicator to
 * onVideoCoverClick, after the base binder has run. The indicator view gets only a click listener
 * and is never stored in a field. unbind clears the four fields after the base step.
 */
package com.solsator.fitzero.ui.feed.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class VideoDetailView$$ViewBinder<T extends com.solsator.fitzero.ui.feed.view.VideoDetailView> extends com.solsator.fitzero.ui.feed.view.FeedDetailBaseView$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.video_cover, "field 'mVideoCover'");
    target.mVideoCover = finder.castView(view, R.id.video_cover, "field 'mVideoCover'");
    view = finder.findRequiredView(source, R.id.video_title, "field 'mVideoTitle'");
    target.mVideoTitle = finder.castView(view, R.id.video_title, "field 'mVideoTitle'");
    view = finder.findRequiredView(source, R.id.video_desc, "field 'mVideoDesc'");
    target.mVideoDesc = finder.castView(view, R.id.video_desc, "field 'mVideoDesc'");
    // The time view is stored in the field mDuration.
    view = finder.findRequiredView(source, R.id.time, "field 'mDuration'");
    target.mDuration = finder.castView(view, R.id.time, "field 'mDuration'");
    // The lookup description names only the method, because this view fills no field. It is still
    // required, so bind throws if the indicator is missing.
    view = finder.findRequiredView(source, R.id.video_indicator, "method 'onVideoCoverClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onVideoCoverClick();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the four stored fields are cleared; the indicator's listener is not touched here.
    target.mVideoCover = null;
    target.mVideoTitle = null;
    target.mVideoDesc = null;
    target.mDuration = null;
  }
}
