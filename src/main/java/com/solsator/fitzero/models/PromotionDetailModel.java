package com.solsator.fitzero.models;

import com.google.gson.annotations.SerializedName;

/**
 * An offline promotion's detail: banner image, title, description and how many take part.
 */
public class PromotionDetailModel {

    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("image")
    private String image;
    @SerializedName("count")
    private int count;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public int getCount() {
        return count;
    }
}
