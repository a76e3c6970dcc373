package com.solsator.fitzero.models;

import com.solsator.ease.model.FeedModel;

/**
 * One photo of a user's profile photo wall: the picture and the feed that posted it.
 */
public class ProfilePhotosItemModel extends FeedModel {
    public String feed_uid;
    public String image;
}
