/*
 * Extends FeedDetailBaseHolder's binder for the punch row. bind first lets the superclass fill the
 * base holder's fields, then finds, casts and assigns eight more views. unbind clears the base
 * fields through super and then nulls the same eight.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.widget.HeartbeatImageView;
import com.solsator.fitzero.ui.widget.RichTextView;

/**
 * Inheriting the base binder keeps the base fields bound through the same Finder and source, so
 * this class only lists the punch-specific views.
 */
public class FeedDetailPunchHolder$$ViewBinder<T extends FeedDetailPunchHolder> extends FeedDetailBaseHolder$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Called first so the base fields are already set before these lookups, which match the base
    // holder's own binding order.
    super.bind(finder, target, source);

    View view;
    // The field name does not follow the id here: the view with id feed_detail_image is stored in
    // mHeartbeatView.
    view = finder.findRequiredView(source, R.id.feed_detail_image, "field 'mHeartbeatView'");
    target.mHeartbeatView = finder.castView(view, R.id.feed_detail_image, "field 'mHeartbeatView'");
    view = finder.findRequiredView(source, R.id.feed_detail_image_sticker, "field 'mFeedDetailImageSticker'");
    target.mFeedDetailImageSticker = finder.castView(view, R.id.feed_detail_image_sticker, "field 'mFeedDetailImageSticker'");
    view = finder.findRequiredView(source, R.id.feed_detail_image_text, "field 'mFeedDetailImageText'");
    target.mFeedDetailImageText = finder.castView(view, R.id.feed_detail_image_text, "field 'mFeedDetailImageText'");
    view = finder.findRequiredView(source, R.id.item_feed_detail_punch_image, "field 'mItemFeedDetailPunchImage'");
    target.mItemFeedDetailPunchImage = finder.castView(view, R.id.item_feed_detail_punch_image, "field 'mItemFeedDetailPunchImage'");
    // The three Space views are only assigned here; FeedDetailPunchHolder.bind decides which of
    // them are visible.
    view = finder.findRequiredView(source, R.id.image_detail_space_top, "field 'imageDetailSpaceTop'");
    target.imageDetailSpaceTop = finder.castView(view, R.id.image_detail_space_top, "field 'imageDetailSpaceTop'");
    view = finder.findRequiredView(source, R.id.image_detail_space_between, "field 'imageDetailSpaceBetween'");
    target.imageDetailSpaceBetween = finder.castView(view, R.id.image_detail_space_between, "field 'imageDetailSpaceBetween'");
    view = finder.findRequiredView(source, R.id.image_detail_space_bottom, "field 'imageDetailSpaceBottom'");
    target.imageDetailSpaceBottom = finder.castView(view, R.id.image_detail_space_bottom, "field 'imageDetailSpaceBottom'");
    view = finder.findRequiredView(source, R.id.feed_detail_punch_textView, "field 'mFeedDetailPunchTextView'");
    target.mFeedDetailPunchTextView = finder.castView(view, R.id.feed_detail_punch_textView, "field 'mFeedDetailPunchTextView'");
  }

  @Override
  public void unbind(T target) {
    // Clears the base holder's fields first, mirroring the order used in bind.
    super.unbind(target);

    target.mHeartbeatView = null;
    target.mFeedDetailImageSticker = null;
    target.mFeedDetailImageText = null;
    target.mItemFeedDetailPunchImage = null;
    target.imageDetailSpaceTop = null;
    target.imageDetailSpaceBetween = null;
    target.imageDetailSpaceBottom = null;
    target.mFeedDetailPunchTextView = null;
  }
}
