/*
 * Notice of new course content in the feed, carrying Gson-mapped text, a count and a creation
 * time.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;
import com.solsator.ease.model.FeedModel;

import java.io.Serializable;

public class NewCategoryMsg extends FeedModel implements Serializable {

    /**
     * The creation time is kept as the raw server string; nothing here parses it, so any
     * formatting happens in the caller.
     */
    @SerializedName("created_at")
    private String mCreatedAt;

    @SerializedName("content")
    private String mContent;

    @SerializedName("count")
    private int mCount;

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.mCreatedAt = createdAt;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        this.mCount = count;
    }
}
