/*
 * Wires a VideoDetailView to its layout. After the base binding runs, it looks up seven child
 * views, attaches a debounced click listener to the play indicator that calls onVideoCoverClick,
 * and loads the play-count format string from resources. unbind undoes this: it nulls the view
 * fields, detaches the listener and then calls the base unbind. Calling unbind a second time
 * throws.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.content.Context;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class VideoDetailView_ViewBinding extends FeedDetailBaseView_ViewBinding {
  private VideoDetailView target;

  /**
   * Held only so that unbind can remove the click listener set on it.
   */
  private View videoIndicatorView;

  @UiThread
  public VideoDetailView_ViewBinding(VideoDetailView target) {
    this(target, target);
  }

  @UiThread
  public VideoDetailView_ViewBinding(final VideoDetailView target, View source) {
    super(target, source);

    this.target = target;

    target.mVideoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'mVideoCover'", ExImageView.class);
    target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'mVideoTitle'", TextView.class);
    target.mVideoDesc = Utils.findRequiredViewAsType(source, R.id.video_desc, "field 'mVideoDesc'", RichTextView.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.time, "field 'mDuration'", TextView.class);
    target.mLlTagLayout = Utils.findRequiredViewAsType(source, R.id.ll_tag_layout, "field 'mLlTagLayout'", LinearLayout.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.mViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'mViewCount'", TextView.class);
    // The indicator has no field of its own; it is looked up just to receive clicks.
    View videoIndicator = Utils.findRequiredView(source, R.id.video_indicator, "method 'onVideoCoverClick'");
    videoIndicatorView = videoIndicator;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so rapid taps
    // trigger the handler once.
    videoIndicator.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoCoverClick();
      }
    });
    Context context = source.getContext();
    // The string is read once at bind time, and unbind does not clear it.
    target.mPlayCountFormatStr = context.getResources().getString(R.string.format_video_play_count);
  }

  @Override
  public void unbind() {
    VideoDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoCover = null;
    target.mVideoTitle = null;
    target.mVideoDesc = null;
    target.mDuration = null;
    target.mLlTagLayout = null;
    target.mTagFlowLayout = null;
    target.mViewCount = null;

    // Removing the listener stops later clicks from reaching the target after it is unbound.
    videoIndicatorView.setOnClickListener(null);
    videoIndicatorView = null;

    super.unbind();
  }
}
