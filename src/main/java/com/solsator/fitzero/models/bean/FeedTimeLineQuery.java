/*
 * Pairs a list of feed items with a map from string keys to UserResult; both fields are public and
 * also reachable through getters and setters.
 */
package com.solsator.fitzero.models.bean;

import com.solsator.ease.model.FeedModel;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.models.FeedTimeLineItemModel;

import java.util.List;
import java.util.Map;

public class FeedTimeLineQuery extends FeedModel {
    public List<FeedTimeLineItemModel> feeds;
    public Map<String, UserResult> users;

    public List<FeedTimeLineItemModel> getFeeds() {
        return feeds;
    }

    public void setFeeds(List<FeedTimeLineItemModel> feeds) {
        this.feeds = feeds;
    }

    public Map<String, UserResult> getUsers() {
        return users;
    }

    public void setUsers(Map<String, UserResult> users) {
        this.users = users;
    }

    @Override
    public String toString() {
        // String concatenation calls each collection's toString, so a null field prints as "null"
        // instead of throwing.
        return "FeedTimeLineQuery{" +
                "feeds=" + feeds +
                ", users=" + users +
                '}';
    }
}
