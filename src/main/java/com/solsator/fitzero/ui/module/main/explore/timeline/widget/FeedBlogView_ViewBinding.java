/*
 * Connects FeedBlogView's fields to child views found by id in a source view, and clears them
 * again in unbind. Each lookup goes through a required-view helper that takes the field's name for
 * its error message. unbind works only once: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExImageView;

public class FeedBlogView_ViewBinding implements Unbinder {
  private FeedBlogView target;

  @UiThread
  public FeedBlogView_ViewBinding(FeedBlogView target) {
    // Passing the view as both target and source makes the lookups search FeedBlogView's own
    // children.
    this(target, target);
  }

  @UiThread
  public FeedBlogView_ViewBinding(FeedBlogView target, View source) {
    this.target = target;

    target.mVideoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'mVideoCover'", ExImageView.class);
    target.mVideoIndicator = Utils.findRequiredViewAsType(source, R.id.video_indicator, "field 'mVideoIndicator'", ImageView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", TextView.class);
    target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'mVideoTitle'", TextView.class);
    target.mVideoDesc = Utils.findRequiredViewAsType(source, R.id.video_desc, "field 'mVideoDesc'", TextView.class);
    target.mViewCountTv = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'mViewCountTv'", TextView.class);
    // This field is a plain View, so the lookup makes no type check or cast for it.
    target.mReadItemCommonView = Utils.findRequiredView(source, R.id.read_item_common_view, "field 'mReadItemCommonView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBlogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind call reaches the null check and
    // throws.
    this.target = null;

    target.mVideoCover = null;
    target.mVideoIndicator = null;
    target.mTime = null;
    target.mLabel = null;
    target.mVideoTitle = null;
    target.mVideoDesc = null;
    target.mViewCountTv = null;
    target.mReadItemCommonView = null;
  }
}
