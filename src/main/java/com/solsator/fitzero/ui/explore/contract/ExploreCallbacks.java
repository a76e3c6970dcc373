package com.solsator.fitzero.ui.explore.contract;

/**
 * Views of the discovery screens that a presenter calls back.
 */
public interface ExploreCallbacks {

    /**
     * A feed's like button: FeedLikePresenter shows the new state at once and the old one again
     * when the request fails.
     */
    interface LikeView {
        void updateLikeState(boolean isLike, int likeCount);
    }
}
