package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

/**
 * An official notice: a name, an HTML content that may carry a link (custom), an optional image and
 * its creation time in seconds.
 */
public class OfficialMessage {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("content")
    private String content;
    @SerializedName("custom")
    private String custom;
    @SerializedName("image")
    private String image;
    @SerializedName("created_at")
    private long createdAt;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getCustom() {
        return custom;
    }

    public String getImage() {
        return image;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
