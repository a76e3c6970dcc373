/*
 * A feed model that carries one message string, given in the constructor and exposed as a public
 * field.
 */
package com.solsator.fitzero.data.bean.model;

import com.solsator.ease.model.FeedModel;

import java.io.Serializable;

public class UserProfileEmptyMessageModel extends FeedModel implements Serializable {

    public String emptyMessage;

    public UserProfileEmptyMessageModel(String message) {
        emptyMessage = message;
    }
}
