/*
 * Event pairing a story id with the isAddFeed flag, both fixed in the constructor.
 */
package com.solsator.fitzero.bean.event;

public class FeedEvent {

    public long storyId;
    public boolean isAddFeed;

    public FeedEvent(long storyId, boolean isAddFeed) {
        this.storyId = storyId;
        this.isAddFeed = isAddFeed;
    }
}
