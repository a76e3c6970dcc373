/*
 * A feed model that carries a user's feed count and like count, both fixed in the constructor with
 * no setters; the counts are stored as given and nothing rejects negative values.
 */
package com.solsator.fitzero.data.bean.model;

import com.solsator.ease.model.FeedModel;

import java.io.Serializable;

/**
 * 统计个人作品数据的model
 */

public class ProfileFeedDataModel extends FeedModel implements Serializable {

    private int mFeedCount;
    private int mLikeCount;

    public ProfileFeedDataModel(int feedCount, int likeCount) {
        mFeedCount = feedCount;
        mLikeCount = likeCount;
    }

    public int getFeedCount() {
        return mFeedCount;
    }

    public int getLikeCount() {
        return mLikeCount;
    }
}
