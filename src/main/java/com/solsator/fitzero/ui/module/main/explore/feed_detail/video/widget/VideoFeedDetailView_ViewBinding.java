/*
 * Connects the video detail view's player and list fields to their views by id, and clears them
 * again in unbind. The target is held until unbind runs, and a second unbind call throws.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.video.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class VideoFeedDetailView_ViewBinding implements Unbinder {
  private VideoFeedDetailView target;

  @UiThread
  public VideoFeedDetailView_ViewBinding(VideoFeedDetailView target) {
    // The view is its own source, so ids are looked up inside it.
    this(target, target);
  }

  @UiThread
  public VideoFeedDetailView_ViewBinding(VideoFeedDetailView target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or has the wrong type, and the quoted text
    // names the field in that error.
    target.mFlPlayer = Utils.findRequiredViewAsType(source, R.id.fl_player, "field 'mFlPlayer'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.feed_detail_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFeedDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    target.mFlPlayer = null;
    target.mRecyclerView = null;
  }
}
