/*
 * Binds the advertisement timeline row's own views and click handlers onto a FeedTimeLineAdHolder
 * after the base timeline binder has bound the shared ones. bind fills four fields and attaches
 * two debounced click listeners that call the holder's jumpFeedDetail and onClickLookDetail.
 * unbind clears the superclass fields first and then these four.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.HeartbeatImageView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.solsator.fitzero.ui.widget.TimelineShowLocationView;

public class FeedTimeLineAdHolder$$ViewBinder<T extends FeedTimeLineAdHolder> extends FeedTimeLineBaseHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binding runs first, so every field of FeedTimeLineBaseHolder is set before
    // the ad views.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.storyPicImageView, "field 'mStoryPicImageView'");
    target.mStoryPicImageView = finder.castView(view, R.id.storyPicImageView, "field 'mStoryPicImageView'");
    view = finder.findRequiredView(source, R.id.storyContentRichTextView, "field 'mStoryContentRichTextView'");
    target.mStoryContentRichTextView = finder.castView(view, R.id.storyContentRichTextView, "field 'mStoryContentRichTextView'");
    view = finder.findRequiredView(source, R.id.storyContentLinearLayout, "field 'mStoryContentLinearLayout'");
    target.mStoryContentLinearLayout = finder.castView(view, R.id.storyContentLinearLayout, "field 'mStoryContentLinearLayout'");
    view = finder.findRequiredView(source, R.id.tslv_location, "field 'mTimelineShowLocationView'");
    target.mTimelineShowLocationView = finder.castView(view, R.id.tslv_location, "field 'mTimelineShowLocationView'");
    // rootViewLinearLayout is only looked up for its listener, so the holder keeps no field for
    // it, yet it must still exist in the layout.
    view = finder.findRequiredView(source, R.id.rootViewLinearLayout, "method 'jumpFeedDetail'");
    // DebouncingOnClickListener ignores further taps until a runnable posted on the view enables
    // clicks again, so quick repeated taps call jumpFeedDetail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View v
      ) {
        target.jumpFeedDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.timeline_look_detail, "method 'onClickLookDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View v
      ) {
        target.onClickLookDetail();
      }
    });
  }

  /**
   * Base references are cleared through the superclass, then the four fields set in bind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.mStoryPicImageView = null;
    target.mStoryContentRichTextView = null;
    target.mStoryContentLinearLayout = null;
    target.mTimelineShowLocationView = null;
  }
}
