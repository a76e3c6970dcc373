/*
 * A feed item that carries only a message string, given at construction and kept in a public
 * field.
 */
package com.solsator.fitzero.models;

import com.solsator.ease.model.FeedModel;

public class UserProfileEmptyMessageModel extends FeedModel{

    public String emptyMessage;

    public UserProfileEmptyMessageModel(String emptyMessage) {
        this.emptyMessage = emptyMessage;
    }
}
