/*
 * Copies the views of one image feed detail item into the ten view fields of a
 * FeedDetailImageHolder, and clears those fields again. bind looks up each id in source through
 * the finder and casts the result to the field's type. unbind sets the same ten fields back to
 * null. The holder's ButterKnife.bind call in its constructor reaches bind, so every field is set
 * before that constructor registers its click listener.
 */
package com.solsator.fitzero.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class FeedDetailImageHolder$$ViewBinder<T extends FeedDetailImageHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for every lookup. Each pair of calls finds a required view by
        // id, then casts it to the target field's type. If the id is absent or the type does not
        // match, ButterKnife throws with the quoted field name in its message, so the layout and
        // the field types must agree.
        View view;
        view = finder.findRequiredView(source, R.id.feed_detail_avatar, "field 'mFeedDetailAvatar'");
        target.mFeedDetailAvatar = finder.castView(view, R.id.feed_detail_avatar, "field 'mFeedDetailAvatar'");
        view = finder.findRequiredView(source, R.id.feed_detail_username, "field 'mFeedDetailUsername'");
        target.mFeedDetailUsername = finder.castView(view, R.id.feed_detail_username, "field 'mFeedDetailUsername'");
        view = finder.findRequiredView(source, R.id.feed_detail_image, "field 'mFeedDetailShowImage'");
        target.mFeedDetailShowImage = finder.castView(view, R.id.feed_detail_image, "field 'mFeedDetailShowImage'");
        view = finder.findRequiredView(source, R.id.feed_detail_image_sticker, "field 'mFeedDetailImageSticker'");
        target.mFeedDetailImageSticker = finder.castView(view, R.id.feed_detail_image_sticker, "field 'mFeedDetailImageSticker'");
        view = finder.findRequiredView(source, R.id.feed_detail_image_text, "field 'mFeedDetailImageText'");
        target.mFeedDetailImageText = finder.castView(view, R.id.feed_detail_image_text, "field 'mFeedDetailImageText'");
        view = finder.findRequiredView(source, R.id.feed_detail_time, "field 'mFeedDetailTime'");
        target.mFeedDetailTime = finder.castView(view, R.id.feed_detail_time, "field 'mFeedDetailTime'");
        // The three Space views are bound like the rest; the holder only toggles their visibility.
        view = finder.findRequiredView(source, R.id.image_detail_space_top, "field 'mImageDetailSpaceTop'");
        target.mImageDetailSpaceTop = finder.castView(view, R.id.image_detail_space_top, "field 'mImageDetailSpaceTop'");
        view = finder.findRequiredView(source, R.id.image_detail_space_between, "field 'mImageDetailSpaceBetween'");
        target.mImageDetailSpaceBetween = finder.castView(view, R.id.image_detail_space_between, "field 'mImageDetailSpaceBetween'");
        view = finder.findRequiredView(source, R.id.image_detail_space_bottom, "field 'mImageDetailSpaceBottom'");
        target.mImageDetailSpaceBottom = finder.castView(view, R.id.image_detail_space_bottom, "field 'mImageDetailSpaceBottom'");
        view = finder.findRequiredView(source, R.id.feed_detail_is_selected, "field 'mFeedDetailIsSelected'");
        target.mFeedDetailIsSelected = finder.castView(view, R.id.feed_detail_is_selected, "field 'mFeedDetailIsSelected'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind set, so the holder drops its references to the item's
        // views; reading them afterwards gives null.
        target.mFeedDetailAvatar = null;
        target.mFeedDetailUsername = null;
        target.mFeedDetailShowImage = null;
        target.mFeedDetailImageSticker = null;
        target.mFeedDetailImageText = null;
        target.mFeedDetailTime = null;
        target.mImageDetailSpaceTop = null;
        target.mImageDetailSpaceBetween = null;
        target.mImageDetailSpaceBottom = null;
        target.mFeedDetailIsSelected = null;
    }
}
