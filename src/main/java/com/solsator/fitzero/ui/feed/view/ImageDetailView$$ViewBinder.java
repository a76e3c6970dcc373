/*
 * Wires ImageDetailView's six widget fields to views in its inflated layout after the base binder
 * has set its own fields, and clears the same six on unbind. Each lookup goes through the
 * ButterKnife finder, so an id missing from the source, or a view of the wrong type, fails at bind
 * time with a message naming the field.
 */
package com.solsator.fitzero.ui.feed.view;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class ImageDetailView$$ViewBinder<T extends com.solsator.fitzero.ui.feed.view.ImageDetailView> extends com.solsator.fitzero.ui.feed.view.FeedDetailBaseView$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calls the base binder first so the fields declared in FeedDetailBaseView are set before this
    // class's.
    super.bind(finder, target, source);

    View view;
    // The feed_detail_image id fills the field named mHeartbeatView; the quoted string is only the
    // label used in the error message.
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
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the references lets the views be released while the target object lives on; these
    // fields must not be used again until bind runs.
    target.mHeartbeatView = null;
    target.mFeedDetailImageText = null;
    target.mImageDetailSpaceTop = null;
    target.mImageDetailSpaceBetween = null;
    target.mImageDetailSpaceBottom = null;
    target.mTimelineShowLocationView = null;
  }
}
