/*
 * Binds the hot recommendation view's single field to the recycler view with id
 * hot_recommend_recycler_view, and clears it on unbind. No listeners are attached.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.FeedTimelineSubModuleView;

public class FeedHotRecommendItemView_ViewBinding implements Unbinder {
  private FeedHotRecommendItemView target;

  @UiThread
  public FeedHotRecommendItemView_ViewBinding(FeedHotRecommendItemView target) {
    // The view searches its own hierarchy for the required id.
    this(target, target);
  }

  @UiThread
  public FeedHotRecommendItemView_ViewBinding(FeedHotRecommendItemView target, View source) {
    this.target = target;

    target.mHotRecommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.hot_recommend_recycler_view, "field 'mHotRecommendRecyclerView'", FeedTimelineSubModuleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedHotRecommendItemView target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotRecommendRecyclerView = null;
  }
}
