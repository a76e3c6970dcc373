/*
 * Immutable event wrapping a list of recommended users; instances come only from the static create
 * factory because both constructors are private.
 */
package com.solsator.fitzero.data.bean.event;

import com.solsator.fitzero.data.bean.model.UserRecommendedResult;

import java.util.List;

public final class FriendDataEvent {
    private List<UserRecommendedResult> mUserRecommendedResults;

    private FriendDataEvent() {}

    private FriendDataEvent(List<UserRecommendedResult> userRecommendedResults) {
        mUserRecommendedResults = userRecommendedResults;
    }

    /**
     * Stores the given list reference as-is, so later changes to that list show through
     * getUserRecommendedResults.
     */
    public static FriendDataEvent create(List<UserRecommendedResult> userRecommendedResults) {
        return new FriendDataEvent(userRecommendedResults);
    }

    public List<UserRecommendedResult> getUserRecommendedResults() {
        return mUserRecommendedResults;
    }
}
