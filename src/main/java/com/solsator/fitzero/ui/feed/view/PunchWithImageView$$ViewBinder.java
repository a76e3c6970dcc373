/*
 * Binds PunchWithImageView's eight widget fields after the base binder and nulls the same eight on
 * unbind. Six of the ids match those ImageDetailView's binder looks up; this one also requires the
 * punch image container and the punch text view.
 */
package com.solsator.fitzero.ui.feed.view;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class PunchWithImageView$$ViewBinder<T extends com.solsator.fitzero.ui.feed.view.PunchWithImageView> extends com.solsator.fitzero.ui.feed.view.FeedDetailBaseView$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound before this class's own.
    super.bind(finder, target, source);

    View view;
    // Every lookup is required: if the inflated layout lacks any of these ids, binding fails with
    // a message naming the field label given here.
    view = finder.findRequiredView(source, R.id.feed_detail_image, "field 'mHeartbeatView'");
    target.mHeartbeatView = finder.castView(view, R.id.feed_detail_image, "field 'mHeartbeatView'");
    view = finder.findRequiredView(source, R.id.feed_detail_image_text, "field 'mFeedDetailImageText'");
    target.mFeedDetailImageText = finder.castView(view, R.id.feed_detail_image_text, "field 'mFeedDetailImageText'");
    // The container field is a LinearLayout; castView fails if the view under this id is of
    // another type.
    view = finder.findRequiredView(source, R.id.item_feed_detail_punch_image, "field 'mItemFeedDetailPunchImage'");
    target.mItemFeedDetailPunchImage = finder.castView(view, R.id.item_feed_detail_punch_image, "field 'mItemFeedDetailPunchImage'");
    view = finder.findRequiredView(source, R.id.image_detail_space_top, "field 'imageDetailSpaceTop'");
    target.imageDetailSpaceTop = finder.castView(view, R.id.image_detail_space_top, "field 'imageDetailSpaceTop'");
    view = finder.findRequiredView(source, R.id.image_detail_space_between, "field 'imageDetailSpaceBetween'");
    target.imageDetailSpaceBetween = finder.castView(view, R.id.image_detail_space_between, "field 'imageDetailSpaceBetween'");
    view = finder.findRequiredView(source, R.id.image_detail_space_bottom, "field 'imageDetailSpaceBottom'");
    target.imageDetailSpaceBottom = finder.castView(view, R.id.image_detail_space_bottom, "field 'imageDetailSpaceBottom'");
    view = finder.findRequiredView(source, R.id.feed_detail_punch_textView, "field 'mFeedDetailPunchTextView'");
    target.mFeedDetailPunchTextView = finder.castView(view, R.id.feed_detail_punch_textView, "field 'mFeedDetailPunchTextView'");
    view = finder.findRequiredView(source, R.id.tslv_location, "field 'mTimelineShowLocationView'");
    target.mTimelineShowLocationView = finder.castView(view, R.id.tslv_location, "field 'mTimelineShowLocationView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Dropping each reference lets the inflated views be released; these fields must not be
    // touched again until the next bind.
    target.mHeartbeatView = null;
    target.mFeedDetailImageText = null;
    target.mItemFeedDetailPunchImage = null;
    target.imageDetailSpaceTop = null;
    target.imageDetailSpaceBetween = null;
    target.imageDetailSpaceBottom = null;
    target.mFeedDetailPunchTextView = null;
    target.mTimelineShowLocationView = null;
  }
}
