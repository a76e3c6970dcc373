/*
 * Maps one blog entry from JSON, one field per line keyed by its JSON name. The nested theme is
 * parsed into a BlogTheme, which must also be Serializable for a Blog to serialize.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A blog (article) in the read lists, with the theme it belongs to.
 */
public class Blog implements Serializable {
    @SerializedName("id") private String id;
    @SerializedName("title") private String title;
    @SerializedName("description") private String description;
    @SerializedName("image") private String image;
    /**
     * Parsed as a boolean, so a missing is_new key reads as false.
     */
    @SerializedName("is_new") private boolean isNew;
    @SerializedName("theme") private BlogTheme blogTheme;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public boolean isNew() {
        return isNew;
    }
}
