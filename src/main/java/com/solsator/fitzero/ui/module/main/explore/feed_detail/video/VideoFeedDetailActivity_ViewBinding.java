/*
 * Binds the video feed detail activity's detail view, comment bar containers and keyboard-aware
 * root layout to its fields, and loads the play-count format string from resources. The activity
 * form searches the window's decor view, so it must run after the content view is set. unbind
 * clears the four view fields and may run only once, because a second call finds the target
 * already nulled and throws.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.video;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.video.widget.VideoFeedDetailView;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.widget.CommentBottomView;
import com.solsator.fitzero.ui.widget.SoftKeyboardListenerRelativeLayout;

public class VideoFeedDetailActivity_ViewBinding implements Unbinder {
  private VideoFeedDetailActivity target;

  @UiThread
  public VideoFeedDetailActivity_ViewBinding(VideoFeedDetailActivity target) {
    // The decor view holds the whole window hierarchy, so ids from the activity layout resolve
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoFeedDetailActivity_ViewBinding(VideoFeedDetailActivity target, View source) {
    this.target = target;

    target.mVideoFeedDetailView = Utils.findRequiredViewAsType(source, R.id.video_feed_detail_view, "field 'mVideoFeedDetailView'", VideoFeedDetailView.class);
    target.mLlCommentBottom = Utils.findRequiredViewAsType(source, R.id.ll_comment_bottom, "field 'mLlCommentBottom'", LinearLayout.class);
    target.mCommentBottomView = Utils.findRequiredViewAsType(source, R.id.input_comment_bottom_view, "field 'mCommentBottomView'", CommentBottomView.class);
    target.mSoftKeyboardListenerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.softKeyboardListenerRelativeLayout, "field 'mSoftKeyboardListenerRelativeLayout'", SoftKeyboardListenerRelativeLayout.class);

    // The source view's context supplies the resources, so the string is read even when a custom
    // root is passed in.
    Context context = source.getContext();
    target.mPlayCountFormatStr = context.getResources().getString(R.string.format_video_play_count);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFeedDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first is what makes a repeated unbind throw instead of clearing
    // the fields twice.
    this.target = null;

    target.mVideoFeedDetailView = null;
    target.mLlCommentBottom = null;
    target.mCommentBottomView = null;
    target.mSoftKeyboardListenerRelativeLayout = null;
  }
}
