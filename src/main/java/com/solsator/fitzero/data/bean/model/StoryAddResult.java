/*
 * Exposes the feed_uid value of a response read-only through getFeedId.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

public class StoryAddResult implements Serializable {

    private String feed_uid;

    public String getFeedId() {
        return this.feed_uid;
    }
}
