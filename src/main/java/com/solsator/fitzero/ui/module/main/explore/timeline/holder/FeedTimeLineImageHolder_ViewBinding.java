/*
 * Extends the base binding for image-story cards. The super constructor binds the shared views,
 * then this binding binds the picture, rich text, story block and location views. It also adds a
 * debounced click handler on the root view that calls jumpFeedDetail. unbind clears these fields
 * and the listener, then calls the base unbind.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.TimelineShowLocationView;
import com.solsator.fitzero.ui.module.main.explore.widget.DoubleClickLikeImageView;
import com.solsator.fitzero.ui.widget.RichTextView;

public class FeedTimeLineImageHolder_ViewBinding extends FeedTimeLineBaseHolder_ViewBinding {
  private FeedTimeLineImageHolder target;

  /**
   * Kept only so unbind can remove the listener this binding adds to the root view.
   */
  private View rootViewLinearLayoutView;

  @UiThread
  public FeedTimeLineImageHolder_ViewBinding(final FeedTimeLineImageHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mStoryPicImageView = Utils.findRequiredViewAsType(source, R.id.storyPicImageView, "field 'mStoryPicImageView'", DoubleClickLikeImageView.class);
    target.mStoryContentRichTextView = Utils.findRequiredViewAsType(source, R.id.storyContentRichTextView, "field 'mStoryContentRichTextView'", RichTextView.class);
    target.mStoryContentLinearLayout = Utils.findRequiredViewAsType(source, R.id.storyContentLinearLayout, "field 'mStoryContentLinearLayout'", LinearLayout.class);
    target.mTimelineShowLocationView = Utils.findRequiredViewAsType(source, R.id.tslv_location, "field 'mTimelineShowLocationView'", TimelineShowLocationView.class);
    // Method-only lookup: the base binding already stores this view in mRootViewLinearLayout
    // without a listener, so here it only receives the click handler.
    view = Utils.findRequiredView(source, R.id.rootViewLinearLayout, "method 'jumpFeedDetail'");
    rootViewLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpFeedDetail();
      }
    });
  }

  @Override
  public void unbind() {
    FeedTimeLineImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoryPicImageView = null;
    target.mStoryContentRichTextView = null;
    target.mStoryContentLinearLayout = null;
    target.mTimelineShowLocationView = null;

    // Removes the root view's listener, which the base unbind does not do; the base unbind only
    // nulls the field.
    rootViewLinearLayoutView.setOnClickListener(null);
    rootViewLinearLayoutView = null;

    // Last, so the base still detects a second unbind of the shared views and clears them.
    super.unbind();
  }
}
