/*
 * ButterKnife binding for MetalDetailView. After the base binding runs, it looks up the medal
 * image and two text fields. It then attaches a debounced click listener on the medal card that
 * calls onMetalCardClick. unbind clears the fields, detaches that listener and then runs the base
 * unbind.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExImageView;

public class MetalDetailView_ViewBinding extends FeedDetailBaseView_ViewBinding {
  private MetalDetailView target;

  /**
   * Held only so unbind can remove the listener set on it.
   */
  private View mFeedDetailMedalCard;

  @UiThread
  public MetalDetailView_ViewBinding(MetalDetailView target) {
    this(target, target);
  }

  @UiThread
  public MetalDetailView_ViewBinding(MetalDetailView target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mFeedDetailMedalImage = Utils.findRequiredViewAsType(source, R.id.feed_detail_medal_image, "field 'mFeedDetailMedalImage'", ExImageView.class);
    target.mFeedMedalDes = Utils.findRequiredViewAsType(source, R.id.feed_medal_des, "field 'mFeedMedalDes'", TextView.class);
    target.mFeedMedalRank = Utils.findRequiredViewAsType(source, R.id.feed_medal_rank, "field 'mFeedMedalRank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feed_detail_medal_card, "method 'onMetalCardClick'");
    mFeedDetailMedalCard = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the constructor's target parameter, not the field that unbind sets to null.
        target.onMetalCardClick();
      }
    });
  }

  @Override
  public void unbind() {
    MetalDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedDetailMedalImage = null;
    target.mFeedMedalDes = null;
    target.mFeedMedalRank = null;

    // Removing the listener stops the card from calling into a view whose bindings have been
    // cleared.
    mFeedDetailMedalCard.setOnClickListener(null);
    mFeedDetailMedalCard = null;

    super.unbind();
  }
}
