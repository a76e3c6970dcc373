/*
 * Connects an ad detail view's fields and click handlers to its views. The base binding runs first
 * and covers the inherited fields. This class then looks up the seven ad views and attaches
 * debounced click listeners to the look-detail label and the avatar. The clicked views are kept
 * here so unbind can detach their listeners. unbind clears its own fields and listeners, then
 * hands off to the base.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.TimelineShowLocationView;
import com.solsator.fitzero.ui.module.main.explore.widget.DoubleClickLikeImageView;
import com.solsator.fitzero.ui.widget.RichTextView;

public class AdDetailView_ViewBinding extends FeedDetailBaseView_ViewBinding {
  private AdDetailView target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View timelineLookDetailView;

  /**
   * The avatar view has no field on the target, so this reference is the only way unbind can reach
   * it.
   */
  private View feedDetailAvatarView;

  @UiThread
  public AdDetailView_ViewBinding(AdDetailView target) {
    this(target, target);
  }

  @UiThread
  public AdDetailView_ViewBinding(final AdDetailView target, View source) {
    // The base binding runs first, so inherited fields are set before the ad-specific lookups.
    super(target, source);

    this.target = target;

    View view;
    target.mHeartbeatView = Utils.findRequiredViewAsType(source, R.id.feed_detail_image, "field 'mHeartbeatView'", DoubleClickLikeImageView.class);
    target.mFeedDetailImageText = Utils.findRequiredViewAsType(source, R.id.feed_detail_image_text, "field 'mFeedDetailImageText'", RichTextView.class);
    target.mImageDetailSpaceTop = Utils.findRequiredViewAsType(source, R.id.image_detail_space_top, "field 'mImageDetailSpaceTop'", Space.class);
    target.mImageDetailSpaceBetween = Utils.findRequiredViewAsType(source, R.id.image_detail_space_between, "field 'mImageDetailSpaceBetween'", Space.class);
    target.mImageDetailSpaceBottom = Utils.findRequiredViewAsType(source, R.id.image_detail_space_bottom, "field 'mImageDetailSpaceBottom'", Space.class);
    target.mTimelineShowLocationView = Utils.findRequiredViewAsType(source, R.id.tslv_location, "field 'mTimelineShowLocationView'", TimelineShowLocationView.class);
    // A plain lookup followed by a cast is used here because one view serves as both a field and a
    // click source. The message names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.timeline_look_detail, "field 'mTimelineLookDetail' and method 'onClickLookDetail'");
    target.mTimelineLookDetail = Utils.castView(view, R.id.timeline_look_detail, "field 'mTimelineLookDetail'", TextView.class);
    timelineLookDetailView = view;
    // Each tap is routed through a debouncing listener to the target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLookDetail();
      }
    });
    // Looked up only for its click; the target receives nothing for this id.
    view = Utils.findRequiredView(source, R.id.feed_detail_avatar, "method 'feedAvatarClick'");
    feedDetailAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedAvatarClick();
      }
    });
  }

  @Override
  public void unbind() {
    AdDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.mHeartbeatView = null;
    target.mFeedDetailImageText = null;
    target.mImageDetailSpaceTop = null;
    target.mImageDetailSpaceBetween = null;
    target.mImageDetailSpaceBottom = null;
    target.mTimelineShowLocationView = null;
    target.mTimelineLookDetail = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the target.
    timelineLookDetailView.setOnClickListener(null);
    timelineLookDetailView = null;
    feedDetailAvatarView.setOnClickListener(null);
    feedDetailAvatarView = null;

    // The base unbind runs last, after this class has cleaned up.
    super.unbind();
  }
}
