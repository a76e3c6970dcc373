/*
 * A FeedModel item carrying a profile's feed count and like count, both fixed at construction with
 * no setters.
 */
package com.solsator.fitzero.models;

import com.solsator.ease.model.FeedModel;

public class ProfileFeedDataModel extends FeedModel {

    private int mFeedCount;
    private int mLikeCount;

    public ProfileFeedDataModel(int feedCount, int likeCount) {
        this.mFeedCount = feedCount;
        this.mLikeCount = likeCount;
    }

    public int getFeedCount() {
        return mFeedCount;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

}
