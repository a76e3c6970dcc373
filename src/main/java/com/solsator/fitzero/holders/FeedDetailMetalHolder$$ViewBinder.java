/*
 * Fills and clears the eight view fields of a FeedDetailMetalHolder from a medal feed item. bind
 * looks up each id in source through the finder and casts the view to the field's type. unbind
 * nulls the same eight fields. It is reached from the holder constructor's ButterKnife.bind call,
 * so the fields are ready before create hands the holder out.
 */
package com.solsator.fitzero.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class FeedDetailMetalHolder$$ViewBinder<T extends FeedDetailMetalHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup fails with an exception naming the quoted field if the id is missing from
        // the item layout or the view has a different type, so the layout must keep these ids and
        // view classes.
        View view;
        view = finder.findRequiredView(source, R.id.feed_detail_avatar, "field 'mFeedDetailAvatar'");
        target.mFeedDetailAvatar = finder.castView(view, R.id.feed_detail_avatar, "field 'mFeedDetailAvatar'");
        view = finder.findRequiredView(source, R.id.feed_detail_username, "field 'mFeedDetailUsername'");
        target.mFeedDetailUsername = finder.castView(view, R.id.feed_detail_username, "field 'mFeedDetailUsername'");
        view = finder.findRequiredView(source, R.id.feed_detail_medal_image, "field 'mFeedDetailMedalImage'");
        target.mFeedDetailMedalImage = finder.castView(view, R.id.feed_detail_medal_image, "field 'mFeedDetailMedalImage'");
        view = finder.findRequiredView(source, R.id.feed_medal_des, "field 'mFeedMedalDes'");
        target.mFeedMedalDes = finder.castView(view, R.id.feed_medal_des, "field 'mFeedMedalDes'");
        view = finder.findRequiredView(source, R.id.feed_medal_rank, "field 'mFeedMedalRank'");
        target.mFeedMedalRank = finder.castView(view, R.id.feed_medal_rank, "field 'mFeedMedalRank'");
        view = finder.findRequiredView(source, R.id.feed_detail_time, "field 'mFeedDetailTime'");
        target.mFeedDetailTime = finder.castView(view, R.id.feed_detail_time, "field 'mFeedDetailTime'");
        // The card and the medal image are bound separately, even though the holder routes clicks
        // on both to the same badge view.
        view = finder.findRequiredView(source, R.id.feed_detail_medal_card, "field 'mFeedDetailMedalCard'");
        target.mFeedDetailMedalCard = finder.castView(view, R.id.feed_detail_medal_card, "field 'mFeedDetailMedalCard'");
        view = finder.findRequiredView(source, R.id.feed_detail_is_selected, "field 'mFeedDetailIsSelected'");
        target.mFeedDetailIsSelected = finder.castView(view, R.id.feed_detail_is_selected, "field 'mFeedDetailIsSelected'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields bind set.
        target.mFeedDetailAvatar = null;
        target.mFeedDetailUsername = null;
        target.mFeedDetailMedalImage = null;
        target.mFeedMedalDes = null;
        target.mFeedMedalRank = null;
        target.mFeedDetailTime = null;
        target.mFeedDetailMedalCard = null;
        target.mFeedDetailIsSelected = null;
    }
}
