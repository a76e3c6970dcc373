/*
 * Wires a RelatedRecommendView to its layout by finding its three slot views and reading the
 * play-count format string from resources. unbind() nulls the three view fields and may run only
 * once.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.player.widget;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class RelatedRecommendView_ViewBinding implements Unbinder {
  private RelatedRecommendView target;

  @UiThread
  public RelatedRecommendView_ViewBinding(RelatedRecommendView target) {
    // The view itself is the root searched for its slots.
    this(target, target);
  }

  @UiThread
  public RelatedRecommendView_ViewBinding(RelatedRecommendView target, View source) {
    this.target = target;

    // findRequiredView throws when a slot id is absent, so a layout missing any slot fails at bind
    // time.
    target.mRelatedVideoViewOne = Utils.findRequiredView(source, R.id.related_video_view_one, "field 'mRelatedVideoViewOne'");
    target.mRelatedVideoViewTwo = Utils.findRequiredView(source, R.id.related_video_view_two, "field 'mRelatedVideoViewTwo'");
    target.mRelatedVideoViewThree = Utils.findRequiredView(source, R.id.related_video_view_three, "field 'mRelatedVideoViewThree'");
    Context context = source.getContext();
    // Read through the source view's context, so the string follows that context's resources and
    // locale.
    target.mPlayCountFormatStr = context.getResources().getString(R.string.format_video_play_count);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelatedRecommendView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; mPlayCountFormatStr keeps its value.
    target.mRelatedVideoViewOne = null;
    target.mRelatedVideoViewTwo = null;
    target.mRelatedVideoViewThree = null;
  }
}
