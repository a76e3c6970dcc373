/*
 * Extends the header binder for image feed rows. bind first runs the parent bind, so the shared
 * header fields and their click listeners are set, then looks up the image, sticker label, text
 * and three spacer views by id and stores them in the holder. unbind likewise clears the parent's
 * fields before its own.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.HeartbeatImageView;
import com.solsator.fitzero.ui.widget.RichTextView;

public class FeedDetailImageHolder$$ViewBinder<T extends FeedDetailImageHolder> extends FeedDetailBaseHolder$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // These lookups attach no click listeners; the holder attaches the sticker click itself during
    // bindData.
    view = finder.findRequiredView(source, R.id.feed_detail_image, "field 'mHeartbeatView'");
    target.mHeartbeatView = finder.castView(view, R.id.feed_detail_image, "field 'mHeartbeatView'");
    view = finder.findRequiredView(source, R.id.feed_detail_image_sticker, "field 'mFeedDetailImageSticker'");
    target.mFeedDetailImageSticker = finder.castView(view, R.id.feed_detail_image_sticker, "field 'mFeedDetailImageSticker'");
    view = finder.findRequiredView(source, R.id.feed_detail_image_text, "field 'mFeedDetailImageText'");
    target.mFeedDetailImageText = finder.castView(view, R.id.feed_detail_image_text, "field 'mFeedDetailImageText'");
    view = finder.findRequiredView(source, R.id.image_detail_space_top, "field 'mImageDetailSpaceTop'");
    target.mImageDetailSpaceTop = finder.castView(view, R.id.image_detail_space_top, "field 'mImageDetailSpaceTop'");
    view = finder.findRequiredView(source, R.id.image_detail_space_between, "field 'mImageDetailSpaceBetween'");
    target.mImageDetailSpaceBetween = finder.castView(view, R.id.image_detail_space_between, "field 'mImageDetailSpaceBetween'");
    view = finder.findRequiredView(source, R.id.image_detail_space_bottom, "field 'mImageDetailSpaceBottom'");
    target.mImageDetailSpaceBottom = finder.castView(view, R.id.image_detail_space_bottom, "field 'mImageDetailSpaceBottom'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mHeartbeatView = null;
    target.mFeedDetailImageSticker = null;
    target.mFeedDetailImageText = null;
    target.mImageDetailSpaceTop = null;
    target.mImageDetailSpaceBetween = null;
    target.mImageDetailSpaceBottom = null;
  }
}
