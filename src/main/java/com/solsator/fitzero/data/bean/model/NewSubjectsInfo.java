/*
 * Holds a count, a content string and a creation timestamp decoded from JSON, with getters for the
 * content and timestamp only.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewSubjectsInfo implements Serializable {

    @SerializedName("count")
    private int mCount;

    @SerializedName("content")
    private String mContent;

    @SerializedName("created_at")
    private long mCreatedAt;

    /**
     * 获取内容
     */
    public String getContent() {
        return mContent;
    }

    /**
     * 获取创建时间
     */
    public long getCreatedAt() {
        return mCreatedAt;
    }
}
