/*
 * Binds MetalDetailView's medal image and two text fields after the base binder, and attaches a
 * click handler to the medal card that calls onMetalCardClick. Unbind clears only the three
 * fields; the card is not kept in a field, so there is nothing for it to clear.
 */
package com.solsator.fitzero.ui.feed.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class MetalDetailView$$ViewBinder<T extends com.solsator.fitzero.ui.feed.view.MetalDetailView> extends com.solsator.fitzero.ui.feed.view.FeedDetailBaseView$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.feed_detail_medal_image, "field 'mFeedDetailMedalImage'");
    target.mFeedDetailMedalImage = finder.castView(view, R.id.feed_detail_medal_image, "field 'mFeedDetailMedalImage'");
    view = finder.findRequiredView(source, R.id.feed_medal_des, "field 'mFeedMedalDes'");
    target.mFeedMedalDes = finder.castView(view, R.id.feed_medal_des, "field 'mFeedMedalDes'");
    view = finder.findRequiredView(source, R.id.feed_medal_rank, "field 'mFeedMedalRank'");
    target.mFeedMedalRank = finder.castView(view, R.id.feed_medal_rank, "field 'mFeedMedalRank'");
    // The card view is looked up only to attach the listener; DebouncingOnClickListener drops taps
    // arriving in quick succession, so a double tap does not open the badge twice.
    view = finder.findRequiredView(source, R.id.feed_detail_medal_card, "method 'onMetalCardClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onMetalCardClick();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mFeedDetailMedalImage = null;
    target.mFeedMedalDes = null;
    target.mFeedMedalRank = null;
  }
}
