/*
 * Gson-mapped named group of TopicElement entries. The JSON keys "name" and "list" fill the two
 * fields, and the getter returns the stored list itself rather than a copy.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TopicCategory implements Serializable {

    @SerializedName("name")
    private String mName;

    @SerializedName("list")
    private List<TopicElement> mTopics;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public List<TopicElement> getTopics() {
        return mTopics;
    }

    public void setTopics(List<TopicElement> topics) {
        mTopics = topics;
    }
}
