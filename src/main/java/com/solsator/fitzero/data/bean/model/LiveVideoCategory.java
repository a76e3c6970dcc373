/*
 * Groups training videos under a category type read from JSON and maps that type string to a
 * display label.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveVideoCategory implements Serializable {

    @SerializedName("type")
    private String mCategory;

    @SerializedName("list")
    private List<TrainingVideo> mVideos;

    public List<TrainingVideo> getVideos() {
        return mVideos;
    }

    /**
     * Checks "live" first, then "replay". A missing or unknown type yields an empty label rather
     * than null.
     */
    public String getCategoryName() {
        String categoryName = "";
        if (isLive()) {
            categoryName = "直播";
        } else if (isPlayback()) {
            categoryName = "往期课程";
        }
        return categoryName;
    }

    public boolean isLive() {
        return "live".equals(mCategory);
    }

    public boolean isPlayback() {
        return "replay".equals(mCategory);
    }
}
