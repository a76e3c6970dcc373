/*
 * A feed model that carries an image string and a feed uid, both read-only here with no setters.
 */
package com.solsator.fitzero.data.bean.model;

import com.solsator.ease.model.FeedModel;

import java.io.Serializable;

public class FeedImageInfo extends FeedModel implements Serializable {

    private String image;
    private String feed_uid;

    public String getFeedUid() {
        return feed_uid;
    }

    public String getImage() {
        return image;
    }
}
