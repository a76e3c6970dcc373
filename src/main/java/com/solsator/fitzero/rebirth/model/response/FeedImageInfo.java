/*
 * Pairs an image string with a feed_uid string. RankList keeps a list of these under its images
 * field.
 */
package com.solsator.fitzero.rebirth.model.response;

import com.solsator.ease.model.FeedModel;

public class FeedImageInfo extends FeedModel {
    private String image;
    private String feed_uid;

    public String getFeedUid(){
        return feed_uid;
    }

    public String getImage(){
        return  image;
    }
}
