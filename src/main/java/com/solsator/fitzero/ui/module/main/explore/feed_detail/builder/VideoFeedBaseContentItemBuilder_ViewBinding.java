/*
 * Connects a VideoFeedBaseContentItemBuilder to the views under a given root view and loads four
 * display strings from resources into it. The constructor fills every field in one pass. unbind()
 * then releases only the view fields. Each binding is meant to be unbound once; a second unbind()
 * throws IllegalStateException.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.builder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.widget.FeedAvatarItemView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class VideoFeedBaseContentItemBuilder_ViewBinding implements Unbinder {
  private VideoFeedBaseContentItemBuilder target;

  @UiThread
  public VideoFeedBaseContentItemBuilder_ViewBinding(VideoFeedBaseContentItemBuilder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is not under source or the
    // view has a different type. The quoted field name is used in that error message.
    target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'mVideoTitle'", TextView.class);
    target.mPlayCountTv = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'mPlayCountTv'", TextView.class);
    target.mTvFromWhere = Utils.findRequiredViewAsType(source, R.id.tv_from_where, "field 'mTvFromWhere'", TextView.class);
    target.mIvFromWhere = Utils.findRequiredViewAsType(source, R.id.iv_from_where, "field 'mIvFromWhere'", ImageView.class);
    target.mVideoDesc = Utils.findRequiredViewAsType(source, R.id.video_desc, "field 'mVideoDesc'", RichTextView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.mFeedAvatarItemView = Utils.findRequiredViewAsType(source, R.id.feed_avatar_item_view, "field 'mFeedAvatarItemView'", FeedAvatarItemView.class);

    // The strings are read through the root view's context, so they follow that view's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPlayCountFormatStr = res.getString(R.string.format_video_play_count);
    target.mExperienceShareStr = res.getString(R.string.experience_share);
    target.mSelectedRecommendStr = res.getString(R.string.selected_recommend);
    target.mOnlyYourselfVisible = res.getString(R.string.only_yourself_visible);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFeedBaseContentItemBuilder target = this.target;
    // Clearing target first makes a repeated unbind() fail here rather than touch the builder
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared; the four string fields keep their values after unbind.
    target.mVideoTitle = null;
    target.mPlayCountTv = null;
    target.mTvFromWhere = null;
    target.mIvFromWhere = null;
    target.mVideoDesc = null;
    target.mTagFlowLayout = null;
    target.mFeedAvatarItemView = null;
  }
}
