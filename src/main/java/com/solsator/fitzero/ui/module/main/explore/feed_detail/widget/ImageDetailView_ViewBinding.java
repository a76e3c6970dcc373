/*
 * ButterKnife binding for ImageDetailView, layered over the base view's binding. The constructor
 * lets FeedDetailBaseView_ViewBinding bind the inherited fields first, then looks up and
 * type-checks the six fields declared in ImageDetailView. unbind clears those fields and then
 * delegates to the base unbind, so the two levels are released in reverse order of binding.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Space;

import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.TimelineShowLocationView;
import com.solsator.fitzero.ui.module.main.explore.widget.DoubleClickLikeImageView;
import com.solsator.fitzero.ui.widget.RichTextView;

public class ImageDetailView_ViewBinding extends FeedDetailBaseView_ViewBinding {
  /**
   * Kept separately from the base binding's own target so each level clears only its own fields.
   */
  private ImageDetailView target;

  @UiThread
  public ImageDetailView_ViewBinding(ImageDetailView target) {
    // The view acts as its own lookup root.
    this(target, target);
  }

  @UiThread
  public ImageDetailView_ViewBinding(ImageDetailView target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the found view is not of the given
    // class.
    target.mHeartbeatView = Utils.findRequiredViewAsType(source, R.id.feed_detail_image, "field 'mHeartbeatView'", DoubleClickLikeImageView.class);
    target.mFeedDetailImageText = Utils.findRequiredViewAsType(source, R.id.feed_detail_image_text, "field 'mFeedDetailImageText'", RichTextView.class);
    target.mImageDetailSpaceTop = Utils.findRequiredViewAsType(source, R.id.image_detail_space_top, "field 'mImageDetailSpaceTop'", Space.class);
    target.mImageDetailSpaceBetween = Utils.findRequiredViewAsType(source, R.id.image_detail_space_between, "field 'mImageDetailSpaceBetween'", Space.class);
    target.mImageDetailSpaceBottom = Utils.findRequiredViewAsType(source, R.id.image_detail_space_bottom, "field 'mImageDetailSpaceBottom'", Space.class);
    target.mTimelineShowLocationView = Utils.findRequiredViewAsType(source, R.id.tslv_location, "field 'mTimelineShowLocationView'", TimelineShowLocationView.class);
  }

  @Override
  public void unbind() {
    ImageDetailView target = this.target;
    // Checked before super.unbind, so a repeated unbind fails here without reaching the base.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeartbeatView = null;
    target.mFeedDetailImageText = null;
    target.mImageDetailSpaceTop = null;
    target.mImageDetailSpaceBetween = null;
    target.mImageDetailSpaceBottom = null;
    target.mTimelineShowLocationView = null;

    // Called last, so base fields are released after this class's fields.
    super.unbind();
  }
}
