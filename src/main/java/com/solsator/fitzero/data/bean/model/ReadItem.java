/*
 * Gson model for a reading-list entry: image, title, label, link and content. is_blog is exposed
 * as a boolean.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

public class ReadItem {
    private static final int IS_BLOG = 1;

    @SerializedName("image") private String image;
    @SerializedName("title") private String title;
    @SerializedName("label") private String label;
    @SerializedName("custom_url") private String customUrl;
    @SerializedName("is_blog") private int isBlog;
    @SerializedName("content") private String content;

    public String getImage() {
        return image;
    }

    /**
     * True only when is_blog equals IS_BLOG (1). A missing key reads as 0, giving false.
     */
    public boolean isBlog() {
        return isBlog == IS_BLOG;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLabel() {
        return label;
    }

    public String getCustomUrl() {
        return customUrl;
    }
}
