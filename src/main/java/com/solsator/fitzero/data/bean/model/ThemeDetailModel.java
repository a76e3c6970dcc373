/*
 * Gson fills this read-only holder of one topic's detail page from JSON, mapping each
 * SerializedName key to a field. The getters hand the parsed values back unchanged, and nothing
 * here sets or checks them.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

/**
 * A topic's detail page: banner, title, description, how many take part, and what sharing it uses.
 */
public class ThemeDetailModel {

    /**
     * The JSON key "id" lands in topicId, so the getter's name differs from the key. The field may
     * be renamed, but the annotation must keep "id" or the value stays 0.
     */
    @SerializedName("id")
    private long topicId;
    @SerializedName("type")
    private int type;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("image")
    private String image;
    /**
     * An int, so a response without "count" reads as 0 rather than as absent.
     */
    @SerializedName("count")
    private int count;
    @SerializedName("share_title")
    private String shareTitle;
    @SerializedName("topic")
    private String topic;
    @SerializedName("at")
    private String at;
    @SerializedName("topic_image")
    private String topicImage;

    public long getTopicId() {
        return topicId;
    }

    public int getType() {
        return type;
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

    public int getCount() {
        return count;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getTopic() {
        return topic;
    }

    public String getAt() {
        return at;
    }

    public String getTopicImage() {
        return topicImage;
    }
}
