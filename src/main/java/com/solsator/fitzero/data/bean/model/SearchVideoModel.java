/*
 * A read-only holder that Gson fills from one search result's JSON by the SerializedName keys;
 * with no setters and no constructor arguments, its fields change only through parsing.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

/**
 * A video found by search: duration is the length in seconds, as text.
 */
public class SearchVideoModel {
    /**
     * A key missing from the JSON leaves its field at the Java default, so getId returns 0 and
     * each string getter returns null.
     */
    @SerializedName("id") private long id;
    @SerializedName("image") private String image;
    @SerializedName("title") private String title;
    @SerializedName("label") private String label;
    @SerializedName("theme") private String theme;
    @SerializedName("duration") private String duration;
    @SerializedName("custom_url") private String customUrl;

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public String getTheme() {
        return theme;
    }

    public String getDuration() {
        return duration;
    }

    public String getCustomUrl() {
        return customUrl;
    }
}
