/*
 * Maps a reading album from JSON: the header fields plus a feeds list whose entries Gson parses as
 * FeedTimeLineItemModelWrapper objects. Unlike most models here it does not implement
 * Serializable.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A reading album: its header (title, image, description) and the feeds it collects.
 */
public class ReadAlbum {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("description")
    private String description;
    /**
     * Null when the feeds key is missing, so callers check before iterating.
     */
    @SerializedName("feeds")
    private List<FeedTimeLineItemModelWrapper> feeds;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public List<FeedTimeLineItemModelWrapper> getFeeds() {
        return feeds;
    }
}
