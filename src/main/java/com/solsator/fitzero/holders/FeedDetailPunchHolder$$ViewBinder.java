/*
 * Looks up each view the punch holder needs in the source by resource id, casts it to the type of
 * the matching field, and assigns it to the target. unbind clears the same fields. The holder's
 * constructor calls bind, so the fields are filled before bindQuery or any click handler reads
 * them. A missing id makes findRequiredView fail, and the quoted text names the field in the
 * error.
 */
package com.solsator.fitzero.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class FeedDetailPunchHolder$$ViewBinder<T extends FeedDetailPunchHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view is reused for every lookup. Each pair of calls finds the view and then
   * casts it, so a view at a known id but of the wrong type fails at castView, not at
   * findRequiredView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only labels the failure message and does not choose which field gets
    // assigned. Keep it in step with the field name when renaming.
    view = finder.findRequiredView(source, R.id.feed_detail_avatar, "field 'mFeedDetailAvatar'");
    target.mFeedDetailAvatar = finder.castView(view, R.id.feed_detail_avatar, "field 'mFeedDetailAvatar'");
    view = finder.findRequiredView(source, R.id.feed_detail_username, "field 'mFeedDetailUsername'");
    target.mFeedDetailUsername = finder.castView(view, R.id.feed_detail_username, "field 'mFeedDetailUsername'");
    view = finder.findRequiredView(source, R.id.feed_detail_time, "field 'mFeedDetailTime'");
    target.mFeedDetailTime = finder.castView(view, R.id.feed_detail_time, "field 'mFeedDetailTime'");
    // The description repeats the field name as the holder spells it, feedDetailShowImage, so a
    // failure points at the right field.
    view = finder.findRequiredView(source, R.id.feed_detail_image, "field 'feedDetailShowImage'");
    target.feedDetailShowImage = finder.castView(view, R.id.feed_detail_image, "field 'feedDetailShowImage'");
    view = finder.findRequiredView(source, R.id.feed_detail_image_sticker, "field 'mFeedDetailImageSticker'");
    target.mFeedDetailImageSticker = finder.castView(view, R.id.feed_detail_image_sticker, "field 'mFeedDetailImageSticker'");
    view = finder.findRequiredView(source, R.id.feed_detail_image_text, "field 'mFeedDetailImageText'");
    target.mFeedDetailImageText = finder.castView(view, R.id.feed_detail_image_text, "field 'mFeedDetailImageText'");
    view = finder.findRequiredView(source, R.id.item_feed_detail_punch_image, "field 'mItemFeedDetailPunchImage'");
    target.mItemFeedDetailPunchImage = finder.castView(view, R.id.item_feed_detail_punch_image, "field 'mItemFeedDetailPunchImage'");
    // The three Space views are bound here so that bindQuery can switch their visibility to apply
    // its spacer rules.
    view = finder.findRequiredView(source, R.id.image_detail_space_top, "field 'imageDetailSpaceTop'");
    target.imageDetailSpaceTop = finder.castView(view, R.id.image_detail_space_top, "field 'imageDetailSpaceTop'");
    view = finder.findRequiredView(source, R.id.image_detail_space_between, "field 'imageDetailSpaceBetween'");
    target.imageDetailSpaceBetween = finder.castView(view, R.id.image_detail_space_between, "field 'imageDetailSpaceBetween'");
    view = finder.findRequiredView(source, R.id.image_detail_space_bottom, "field 'imageDetailSpaceBottom'");
    target.imageDetailSpaceBottom = finder.castView(view, R.id.image_detail_space_bottom, "field 'imageDetailSpaceBottom'");
    view = finder.findRequiredView(source, R.id.feed_detail_punch_textView, "field 'mFeedDetailPunchTextView'");
    target.mFeedDetailPunchTextView = finder.castView(view, R.id.feed_detail_punch_textView, "field 'mFeedDetailPunchTextView'");
    view = finder.findRequiredView(source, R.id.feed_detail_is_selected, "field 'mFeedDetailIsSelected'");
    target.mFeedDetailIsSelected = finder.castView(view, R.id.feed_detail_is_selected, "field 'mFeedDetailIsSelected'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the holder keeps no view
   * references after unbinding. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mFeedDetailAvatar = null;
    target.mFeedDetailUsername = null;
    target.mFeedDetailTime = null;
    target.feedDetailShowImage = null;
    target.mFeedDetailImageSticker = null;
    target.mFeedDetailImageText = null;
    target.mItemFeedDetailPunchImage = null;
    target.imageDetailSpaceTop = null;
    target.imageDetailSpaceBetween = null;
    target.imageDetailSpaceBottom = null;
    target.mFeedDetailPunchTextView = null;
    target.mFeedDetailIsSelected = null;
  }
}
