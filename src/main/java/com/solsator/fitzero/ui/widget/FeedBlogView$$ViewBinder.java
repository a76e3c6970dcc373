/*
 * Binds the seven view fields of a FeedBlogView by resource id and clears them again, following
 * the ButterKnife ViewBinder contract: bind looks up each required view in source, and unbind sets
 * every field back to null.
 */
package com.solsator.fitzero.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class FeedBlogView$$ViewBinder<T extends FeedBlogView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from source and names the field in its message;
   * castView then casts the view to the field's declared type, for example ExImageView for
   * video_cover.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_cover, "field 'mVideoCover'");
    target.mVideoCover = finder.castView(view, R.id.video_cover, "field 'mVideoCover'");
    view = finder.findRequiredView(source, R.id.video_indicator, "field 'mVideoIndicator'");
    target.mVideoIndicator = finder.castView(view, R.id.video_indicator, "field 'mVideoIndicator'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.time_clock, "field 'mTimeClock'");
    target.mTimeClock = finder.castView(view, R.id.time_clock, "field 'mTimeClock'");
    view = finder.findRequiredView(source, R.id.label, "field 'mLabel'");
    target.mLabel = finder.castView(view, R.id.label, "field 'mLabel'");
    view = finder.findRequiredView(source, R.id.video_title, "field 'mVideoTitle'");
    target.mVideoTitle = finder.castView(view, R.id.video_title, "field 'mVideoTitle'");
    view = finder.findRequiredView(source, R.id.video_desc, "field 'mVideoDesc'");
    target.mVideoDesc = finder.castView(view, R.id.video_desc, "field 'mVideoDesc'");
  }

  /**
   * Nulls each bound field so the target no longer references the inflated views.
   */
  @Override public void unbind(T target) {
    target.mVideoCover = null;
    target.mVideoIndicator = null;
    target.mTime = null;
    target.mTimeClock = null;
    target.mLabel = null;
    target.mVideoTitle = null;
    target.mVideoDesc = null;
  }
}
