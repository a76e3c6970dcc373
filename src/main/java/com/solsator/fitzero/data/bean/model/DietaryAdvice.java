package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One dietary advice of a training plan; its content can be replaced by a newer summary.
 */
public class DietaryAdvice implements Serializable {
    @SerializedName("id") private String id;
    @SerializedName("content") private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
