/*
 * Wires the image story card's picture view, rich text, content layout and location view into a
 * FeedTimeLineImageHolder, after the base holder bindings. Clicks on the root layout go to
 * jumpFeedDetail. unbind clears the four fields after the base unbind and leaves the root click
 * listener attached.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import com.solsator.fitzero.R;

public class FeedTimeLineImageHolder$$ViewBinder<T extends com.solsator.fitzero.ui.explore.holder.FeedTimeLineImageHolder> extends com.solsator.fitzero.ui.explore.holder.FeedTimeLineBaseHolder$$ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);


    View view;
    // Each required lookup fails with the quoted field name if the layout lacks the id; castView
    // then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.storyPicImageView, "field 'mStoryPicImageView'");
    target.mStoryPicImageView = finder.castView(view, R.id.storyPicImageView, "field 'mStoryPicImageView'");
    view = finder.findRequiredView(source, R.id.storyContentRichTextView, "field 'mStoryContentRichTextView'");
    target.mStoryContentRichTextView = finder.castView(view, R.id.storyContentRichTextView, "field 'mStoryContentRichTextView'");
    view = finder.findRequiredView(source, R.id.storyContentLinearLayout, "field 'mStoryContentLinearLayout'");
    target.mStoryContentLinearLayout = finder.castView(view, R.id.storyContentLinearLayout, "field 'mStoryContentLinearLayout'");
    view = finder.findRequiredView(source, R.id.tslv_location, "field 'mTimelineShowLocationView'");
    target.mTimelineShowLocationView = finder.castView(view, R.id.tslv_location, "field 'mTimelineShowLocationView'");

    // The root view is looked up only for its debounced click, so no field stores it.
    view = finder.findRequiredView(source, R.id.rootViewLinearLayout, "method 'jumpFeedDetail'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.jumpFeedDetail();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mStoryPicImageView = null;
    target.mStoryContentRichTextView = null;
    target.mStoryContentLinearLayout = null;
    target.mTimelineShowLocationView = null;

  }
}
