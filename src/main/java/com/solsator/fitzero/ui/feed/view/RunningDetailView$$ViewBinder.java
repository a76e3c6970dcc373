/*
 * Wires RunningDetailView's nine view fields to the views of its layout and sends taps on the
 * trace image to showRunningData. bind lets the base binder fill the inherited fields first. It
 * then looks up each ID in source, casts the view to the field's declared type and stores it.
 * unbind runs the base step and then clears the same nine fields. The quoted field and method
 * names appear only in the errors raised when a view is missing or has the wrong type.
 */
package com.solsator.fitzero.ui.feed.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class RunningDetailView$$ViewBinder<T extends com.solsator.fitzero.ui.feed.view.RunningDetailView> extends com.solsator.fitzero.ui.feed.view.FeedDetailBaseView$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws instead of returning null when the ID is absent from source, so
    // after bind returns normally every field below holds a view.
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
    view = finder.findRequiredView(source, R.id.iv_running_experience, "field 'mIvRunningExperience'");
    target.mIvRunningExperience = finder.castView(view, R.id.iv_running_experience, "field 'mIvRunningExperience'");
    view = finder.findRequiredView(source, R.id.tv_running_data_info, "field 'mTvRunningDataInfo'");
    target.mTvRunningDataInfo = finder.castView(view, R.id.tv_running_data_info, "field 'mTvRunningDataInfo'");
    // The trace image fills a field and also receives a click handler, so its lookup description
    // names both the field and showRunningData.
    view = finder.findRequiredView(source, R.id.iv_running_trace_img, "field 'mIvRunningTraceImg' and method 'showRunningData'");
    target.mIvRunningTraceImg = finder.castView(view, R.id.iv_running_trace_img, "field 'mIvRunningTraceImg'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a quick double tap calls showRunningData once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // The listener captures target, which is why bind declares it final, and passes the tapped
        // view on.
        @Override public void doClick(
          android.view.View v
        ) {
          target.showRunningData(v);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Each reference is set to null, so code that touches these fields after unbind sees null
    // instead of the old view.
    target.mHeartbeatView = null;
    target.mFeedDetailImageText = null;
    target.mImageDetailSpaceTop = null;
    target.mImageDetailSpaceBetween = null;
    target.mImageDetailSpaceBottom = null;
    target.mTimelineShowLocationView = null;
    target.mIvRunningExperience = null;
    target.mTvRunningDataInfo = null;
    target.mIvRunningTraceImg = null;
  }
}
