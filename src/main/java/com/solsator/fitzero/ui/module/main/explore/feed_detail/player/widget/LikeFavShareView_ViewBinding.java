/*
 * Fills the three image-view fields of a LikeFavShareView from its layout and nulls them again on
 * unbind. A second unbind throws IllegalStateException.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.player.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class LikeFavShareView_ViewBinding implements Unbinder {
  private LikeFavShareView target;

  @UiThread
  public LikeFavShareView_ViewBinding(LikeFavShareView target) {
    this(target, target);
  }

  @UiThread
  public LikeFavShareView_ViewBinding(LikeFavShareView target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view is not an ImageView, so a layout
    // lacking any of the three fails at bind time.
    target.mIvVideoLike = Utils.findRequiredViewAsType(source, R.id.iv_video_like, "field 'mIvVideoLike'", ImageView.class);
    target.mIvVideoFav = Utils.findRequiredViewAsType(source, R.id.iv_video_fav, "field 'mIvVideoFav'", ImageView.class);
    target.mIvVideoShare = Utils.findRequiredViewAsType(source, R.id.iv_video_share, "field 'mIvVideoShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeFavShareView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the check above.
    this.target = null;

    target.mIvVideoLike = null;
    target.mIvVideoFav = null;
    target.mIvVideoShare = null;
  }
}
