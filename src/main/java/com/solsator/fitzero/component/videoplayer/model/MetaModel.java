/*
 * Widget metadata that Gson fills from JSON and WidgetModel carries; only getters are exposed, so
 * the values come from the parsed JSON.
 */
package com.solsator.fitzero.component.videoplayer.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MetaModel implements Serializable {
    private String title;

    @SerializedName("sub_title")
    private String subTitle;

    private long due;
    private int count;

    /**
     * Filled from the count_rhythm key, and null when that key is absent.
     */
    @SerializedName("count_rhythm")
    private List<Long> countRhythm;

    /**
     * Gson matches the all-lowercase key fadein to this field, whatever case the getter name uses.
     */
    private int fadein;

    private int fadeout;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public long getDue() {
        return due;
    }

    public int getCount() {
        return count;
    }

    public List<Long> getCountRhythm() {
        return countRhythm;
    }

    public int getFadeIn() {
        return fadein;
    }

    public int getFadeout() {
        return fadeout;
    }

    /**
     * The output leaves out fadein and fadeout.
     */
    @Override
    public String toString() {
        return "MetaModel{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", due=" + due +
                ", count=" + count +
                ", countRhythm=" + countRhythm +
                '}';
    }
}
