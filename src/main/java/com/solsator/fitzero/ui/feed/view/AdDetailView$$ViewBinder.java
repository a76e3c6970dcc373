/*
 * Binds the ad detail view's extra views and click handlers on top of what the base binder already
 * binds. bind first runs the base binder, then looks up six more views by id, assigns them to the
 * target's fields and attaches two click listeners; unbind clears those six fields after the base
 * unbind. findRequiredView throws if an id is absent from the inflated hierarchy, so every id here
 * must exist in the ad content or the base layout.
 */
package com.solsator.fitzero.ui.feed.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class AdDetailView$$ViewBinder<T extends AdDetailView> extends FeedDetailBaseView$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the base fields and its avatar listener are in place before
    // this class adds its own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.feed_detail_image, "field 'mHeartbeatView'");
    target.mHeartbeatView = finder.castView(view, R.id.feed_detail_image, "field 'mHeartbeatView'");
    view = finder.findRequiredView(source, R.id.feed_detail_image_text, "field 'mFeedDetailImageText'");
    target.mFeedDetailImageText = finder.castView(view, R.id.feed_detail_image_text, "field 'mFeedDetailImageText'");
    view = finder.findRequiredView(source, R.id.image_detail_space_top, "field 'mImageDetailSpaceTop'");
    target.mImageDetailSpaceTop = finder.castView(view, R.id.image_detail_space_top, "field 'mImageDetailSpaceTop'");
    view = finder.findRequiredView(source, R.id.image_detail_space_between, "field 'mImageDetailSpaceBetween'");
    target.mImageDetailSpaceBetween = finder.castView(view, R.id.image_detail_space_between, "field 'mImageDetailSpaceBetween'");
    view = finder.findRequiredView(source, R.id.image_detail_space_bottom, "field 'mImageDetailSpaceBottom'");
    target.mImageDetailSpaceBottom = finder.castView(view, R.id.image_detail_space_bottom, "field 'mImageDetailSpaceBottom'");
    view = finder.findRequiredView(source, R.id.tslv_location, "field 'mTimelineShowLocationView'");
    target.mTimelineShowLocationView = finder.castView(view, R.id.tslv_location, "field 'mTimelineShowLocationView'");
    // The base binder already set a listener on this same avatar view. This call replaces it, and
    // both would call the same overridden feedAvatarClick, so a tap still gives one debounced
    // call.
    view = finder.findRequiredView(source, R.id.feed_detail_avatar, "method 'feedAvatarClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.feedAvatarClick();
      }
    });
    view = finder.findRequiredView(source, R.id.timeline_look_detail, "method 'onClickLookDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLookDetail();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mHeartbeatView = null;
    target.mFeedDetailImageText = null;
    target.mImageDetailSpaceTop = null;
    target.mImageDetailSpaceBetween = null;
    target.mImageDetailSpaceBottom = null;
    target.mTimelineShowLocationView = null;
  }
}
