/*
 * Connects PunchWithImageView's annotated fields to the views in a source hierarchy, and clears
 * them again on unbind. The constructor lets the FeedDetailBaseView binding run first, then looks
 * up each id with Butter Knife's Utils.findRequiredViewAsType. That call fails with an exception
 * when a view is missing or has the wrong type. unbind nulls this class's fields and then
 * delegates to the parent binding, so the two steps run in reverse order.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.TimelineShowLocationView;
import com.solsator.fitzero.ui.module.main.explore.widget.DoubleClickLikeImageView;
import com.solsator.fitzero.ui.widget.RichTextView;

public class PunchWithImageView_ViewBinding extends FeedDetailBaseView_ViewBinding {
  /**
   * The bound view. It is set to null by unbind, and that null is how a second unbind is detected.
   */
  private PunchWithImageView target;

  /**
   * Uses the target itself as the root to search, for a target whose children are already inflated
   * inside it.
   */
  @UiThread
  public PunchWithImageView_ViewBinding(PunchWithImageView target) {
    this(target, target);
  }

  @UiThread
  public PunchWithImageView_ViewBinding(PunchWithImageView target, View source) {
    // The parent binding runs first, so the base class fields are bound before this class's own
    // lookups start.
    super(target, source);

    this.target = target;

    // The quoted description names the field in the error raised when this id is absent from
    // source.
    target.mHeartbeatView = Utils.findRequiredViewAsType(source, R.id.feed_detail_image, "field 'mHeartbeatView'", DoubleClickLikeImageView.class);
    target.mFeedDetailImageText = Utils.findRequiredViewAsType(source, R.id.feed_detail_image_text, "field 'mFeedDetailImageText'", RichTextView.class);
    target.mItemFeedDetailPunchImage = Utils.findRequiredViewAsType(source, R.id.item_feed_detail_punch_image, "field 'mItemFeedDetailPunchImage'", LinearLayout.class);
    target.imageDetailSpaceTop = Utils.findRequiredViewAsType(source, R.id.image_detail_space_top, "field 'imageDetailSpaceTop'", Space.class);
    target.imageDetailSpaceBetween = Utils.findRequiredViewAsType(source, R.id.image_detail_space_between, "field 'imageDetailSpaceBetween'", Space.class);
    target.imageDetailSpaceBottom = Utils.findRequiredViewAsType(source, R.id.image_detail_space_bottom, "field 'imageDetailSpaceBottom'", Space.class);
    target.mFeedDetailPunchTextView = Utils.findRequiredViewAsType(source, R.id.feed_detail_punch_textView, "field 'mFeedDetailPunchTextView'", FeedTimeLinePunchTextView.class);
    target.mTimelineShowLocationView = Utils.findRequiredViewAsType(source, R.id.tslv_location, "field 'mTimelineShowLocationView'", TimelineShowLocationView.class);
  }

  @Override
  public void unbind() {
    PunchWithImageView target = this.target;
    // A second unbind throws IllegalStateException instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the target from holding onto views after unbind.
    target.mHeartbeatView = null;
    target.mFeedDetailImageText = null;
    target.mItemFeedDetailPunchImage = null;
    target.imageDetailSpaceTop = null;
    target.imageDetailSpaceBetween = null;
    target.imageDetailSpaceBottom = null;
    target.mFeedDetailPunchTextView = null;
    target.mTimelineShowLocationView = null;

    // The parent's fields are cleared last, which reverses the order used in the constructor.
    super.unbind();
  }
}
