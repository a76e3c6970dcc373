/*
 * Gson model of a video's category flags; each accessor turns a JSON integer code into a boolean
 * by comparing it with 1 or 2, so any other code reads as false.
 */
package com.solsator.fitzero.component.videoplayer.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable {
    @SerializedName("yoga_type")
    private int mYogaType;
    @SerializedName("is_yoga")
    private int isYoga;
    @SerializedName("is_relaxed")
    private int isRelaxed;

    public boolean isYoga() {
        return isYoga == 1;
    }

    public boolean isRelaxed() {
        return isRelaxed == 1;
    }

    public boolean isLongVideo() {
        return mYogaType == 1;
    }

    public boolean isSegmentalVideo() {
        return mYogaType == 2;
    }
}
