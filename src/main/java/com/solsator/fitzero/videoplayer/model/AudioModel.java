/*
 * Holds one audio entry of a lesson script: name, URL, start offset, deu, md5, byte size, type and
 * a rest flag. It has getters and no setters, so its values come from Gson when
 * TimeLineManagerModel is read from JSON. The SerializedName annotations bind the snake_case keys
 * start_at and is_rest.
 */
package com.solsator.fitzero.videoplayer.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description:播放的音频资源信息；
 */
public class AudioModel implements Serializable {

    private String name;

    private String url;

    @SerializedName("start_at")
    private long startAt;

    private long deu;

    private String md5;

    private long size;

    private AudioTypeEnum type;

    /**
     * Gson builds this class through its implicit no-arg constructor, so the flag stays false when
     * the JSON has no is_rest key.
     */
    @SerializedName("is_rest")
    private boolean isRest = false;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public long getStartAt() {
        return startAt;
    }

    /**
     * Returns the deu field; the getter name and the field name differ.
     */
    public long getDue() {
        return deu;
    }

    public String getMd5() {
        return md5;
    }

    public long getSize() {
        return size;
    }

    public AudioTypeEnum getType() {
        return type;
    }

    public boolean isRest() {
        return isRest;
    }

    @Override
    public String toString() {
        return "AudioModel{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", startAt=" + startAt +
                ", deu='" + deu + '\'' +
                ", md5='" + md5 + '\'' +
                ", type=" + type +
                ", isRest=" + isRest +
                '}';
    }
}
