/*
 * Holds a message's content and creation time, both as Gson-bound strings, plus an integer count.
 */
package com.solsator.fitzero.rebirth.model.response;

import com.google.gson.annotations.SerializedName;
import com.solsator.ease.model.FeedModel;

public class NewCategoryMsg extends FeedModel {

    /**
     * content :
     * created_at :
     */

    @SerializedName("content")
    private String mContent;
    @SerializedName("created_at")
    private String mCreatedAt;
    /**
     * Read as an int. It stays 0 when the key is absent, so a missing count and an explicit zero
     * look the same.
     */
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
