package com.solsator.fitzero.data.bean.event;

/**
 * Immutable. It carries only the shared feed id.
 */
public class FeedShareEvent {

    private final String mFeedId;

    public FeedShareEvent(String feedId) {
        this.mFeedId = feedId;
    }

    public String getFeedId() {
        return mFeedId;
    }
}
