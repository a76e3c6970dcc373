/*
 * Binding companion that ButterKnife.bind uses for FeedRelatedRecommendItemView. Its constructor
 * looks up the three card views under source and resolves the two format strings, and unbind
 * clears the view fields once.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class FeedRelatedRecommendItemView_ViewBinding implements Unbinder {
  private FeedRelatedRecommendItemView target;

  @UiThread
  public FeedRelatedRecommendItemView_ViewBinding(FeedRelatedRecommendItemView target) {
    // The view itself is also the root searched for the child ids.
    this(target, target);
  }

  @UiThread
  public FeedRelatedRecommendItemView_ViewBinding(FeedRelatedRecommendItemView target,
      View source) {
    this.target = target;

    // findRequiredView throws if the layout lacks the id, naming the field in the message.
    target.mRelatedViewOne = Utils.findRequiredView(source, R.id.related_view_one, "field 'mRelatedViewOne'");
    target.mRelatedViewTwo = Utils.findRequiredView(source, R.id.related_view_two, "field 'mRelatedViewTwo'");
    target.mRelatedViewThree = Utils.findRequiredView(source, R.id.related_view_three, "field 'mRelatedViewThree'");
    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings are read once here, from the source context's resources.
    target.mReadCountFormatStr = res.getString(R.string.format_view_count);
    target.mPlayCountFormatStr = res.getString(R.string.format_video_play_count);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedRelatedRecommendItemView target = this.target;
    // A second unbind fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the format strings keep their values.
    target.mRelatedViewOne = null;
    target.mRelatedViewTwo = null;
    target.mRelatedViewThree = null;
  }
}
