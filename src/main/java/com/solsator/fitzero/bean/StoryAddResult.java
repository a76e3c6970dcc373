/*
 * Holds one feed identifier string, read and written through getFeedId and setFeedId.
 */
package com.solsator.fitzero.bean;

public class StoryAddResult {

    private String feed_uid;

    public String getFeedId() {
        return feed_uid;
    }

    public void setFeedId(String feed_uid) {
        this.feed_uid = feed_uid;
    }
}
