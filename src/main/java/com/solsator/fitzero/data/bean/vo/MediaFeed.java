/*
 * Builds a MediaFeed by copying ids, counts, flags, meta content and author details from a
 * timeline item wrapper into BaseFeed's fields.
 */
package com.solsator.fitzero.data.bean.vo;

import com.solsator.fitzero.data.bean.model.BaseFeed;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;

/**
 * 媒体动态
 */
public class MediaFeed extends BaseFeed {

    /**
     * The wrapper, its meta and its feed user are all dereferenced, so each must be non-null or a
     * NullPointerException is thrown.
     */
    public static MediaFeed create(FeedTimeLineItemModelWrapper feedTimeLineItemModel) {
        MediaFeed mediaFeed = new MediaFeed();

        mediaFeed.mFeedId = feedTimeLineItemModel.getFeedId();

        MetaModelWrapper metaModel = feedTimeLineItemModel.getMeta();
        mediaFeed.mCommentCount = feedTimeLineItemModel.getCommentCount();
        mediaFeed.mImageUrl = metaModel.getImage();
        mediaFeed.mIsLiked = feedTimeLineItemModel.getIsLikedValue();
        mediaFeed.mLikeCount = feedTimeLineItemModel.getLikeCount();
        mediaFeed.mStickerId = metaModel.getStickerId();
        mediaFeed.mStickerName = metaModel.getStickerName();
        mediaFeed.mText = metaModel.getText();
        mediaFeed.mUserId = feedTimeLineItemModel.getFeedUser().getUid();
        mediaFeed.mUserName = feedTimeLineItemModel.getFeedUser().getUserName();
        mediaFeed.mAvatarUrl = feedTimeLineItemModel.getFeedUser().getAvatar();
        mediaFeed.mSignature = feedTimeLineItemModel.getFeedUser().getSignature();
        mediaFeed.mVerify = feedTimeLineItemModel.getFeedUser().getVerify();
        // The boolean from isFollower is stored as 1 or 0.
        mediaFeed.mIsFollowed = feedTimeLineItemModel.getFeedUser().isFollower() ? 1 : 0;

        return mediaFeed;
    }
}
