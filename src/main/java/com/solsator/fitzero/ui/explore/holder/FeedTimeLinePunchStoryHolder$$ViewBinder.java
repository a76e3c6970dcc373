/*
 * Wires the image punch card holder for ButterKnife. bind first lets the base binder fill the
 * shared fields. It then resolves six views by id into the holder: the image, the rich text
 * content, the punch text, the spacer, the content container and the location. Clicks on the rich
 * text content and on the card root both call jumpFeedDetail. unbind clears those six fields after
 * the base cleanup.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class FeedTimeLinePunchStoryHolder$$ViewBinder<T extends com.solsator.fitzero.ui.explore.holder.FeedTimeLinePunchStoryHolder> extends com.solsator.fitzero.ui.explore.holder.FeedTimeLineBaseHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.punchStoryPicImageView, "field 'mPunchStoryPicImageView'");
    target.mPunchStoryPicImageView = finder.castView(view, R.id.punchStoryPicImageView, "field 'mPunchStoryPicImageView'");
    // One lookup serves both the field and the click binding, so the description names both, and a
    // missing id reports them together.
    view = finder.findRequiredView(source, R.id.punchStoryContentRichTextView, "field 'mPunchStoryContentRichTextView' and method 'jumpFeedDetail'");
    target.mPunchStoryContentRichTextView = finder.castView(view, R.id.punchStoryContentRichTextView, "field 'mPunchStoryContentRichTextView'");
    // Debouncing drops repeat taps until the main thread has run again, so a quick double tap on
    // the text opens the detail screen once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.jumpFeedDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.feedTimeLinePunchTextView, "field 'mFeedTimeLinePunchTextView'");
    target.mFeedTimeLinePunchTextView = finder.castView(view, R.id.feedTimeLinePunchTextView, "field 'mFeedTimeLinePunchTextView'");
    // castView also checks the type: if the view with id space is not a Space, binding fails with
    // this description.
    view = finder.findRequiredView(source, R.id.space, "field 'mSpace'");
    target.mSpace = finder.castView(view, R.id.space, "field 'mSpace'");
    view = finder.findRequiredView(source, R.id.punchStoryContentLinearLayout, "field 'mPunchStoryContentLinearLayout'");
    target.mPunchStoryContentLinearLayout = finder.castView(view, R.id.punchStoryContentLinearLayout, "field 'mPunchStoryContentLinearLayout'");
    view = finder.findRequiredView(source, R.id.tslv_location, "field 'mTimelineShowLocationView'");
    target.mTimelineShowLocationView = finder.castView(view, R.id.tslv_location, "field 'mTimelineShowLocationView'");
    view = finder.findRequiredView(source, R.id.rootViewLinearLayout, "method 'jumpFeedDetail'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.jumpFeedDetail();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields are cleared; the click listeners stay set on the views.
    target.mPunchStoryPicImageView = null;
    target.mPunchStoryContentRichTextView = null;
    target.mFeedTimeLinePunchTextView = null;
    target.mSpace = null;
    target.mPunchStoryContentLinearLayout = null;
    target.mTimelineShowLocationView = null;
  }
}
