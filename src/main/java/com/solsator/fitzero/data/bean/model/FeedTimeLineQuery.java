/*
 * Carries one page of timeline results: the feed items plus a user map keyed by string. The fields
 * are public and also reachable through getters and setters.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class FeedTimeLineQuery implements Serializable {

    public List<FeedTimeLineItemModelWrapper> feeds;
    /**
     * The string keys are kept as received; this class does no lookup from feeds into the map.
     */
    public Map<String, UserResult> users;

    public List<FeedTimeLineItemModelWrapper> getFeeds() {
        return feeds;
    }

    public void setFeeds(List<FeedTimeLineItemModelWrapper> feeds) {
        this.feeds = feeds;
    }

    public Map<String, UserResult> getUsers() {
        return users;
    }

    public void setUsers(Map<String, UserResult> users) {
        this.users = users;
    }

    /**
     * Relies on the list's and map's own toString(), so the output includes every feed and user
     * entry.
     */
    @Override
    public String toString() {
        return "FeedTimeLineQuery{" +
                "feeds=" + feeds +
                ", users=" + users +
                '}';
    }
}
