package com.solsator.fitzero.data.bean.event;

/**
 * Immutable recommend or unrecommend state for one feed.
 */
public class FeedRecommEvent {

    private final String feedId;
    private final boolean isReco;

    public FeedRecommEvent(String feedId, boolean isReco) {
        this.feedId = feedId;
        this.isReco = isReco;
    }

    public String getFeedId() {
        return feedId;
    }

    public boolean isReco() {
        return isReco;
    }
}
