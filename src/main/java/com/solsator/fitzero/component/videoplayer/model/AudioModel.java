/*
 * Holds one audio clip of a lesson script as Gson reads it from JSON, with the annotations mapping
 * snake_case keys onto fields. As a DownloadItem it hands its url and size to
 * TimeLineManagerModel, which keys downloads by url and sums the sizes of missing files. Being
 * Serializable, it can travel inside the serialized script object.
 */
package com.solsator.fitzero.component.videoplayer.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 音频数据格式
 */
public class AudioModel implements Serializable, DownloadItem {

    private String name;
    private String url;
    @SerializedName("start_at")
    private long startAt;
    private long deu;
    private String md5;
    private long size;
    /**
     * Stays null when the JSON has no type key.
     */
    private AudioTypeEnum type;

    /**
     * Stays false when the JSON has no is_rest key, because the class has a no-argument
     * constructor that runs this initializer.
     */
    @SerializedName("is_rest")
    private boolean isRest = false;

    /**
     * Filled from the stop_bg_music key, and false when that key is absent.
     */
    @SerializedName("stop_bg_music")
    private boolean needStopMusic = false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * This value is summed into the pending download size and stored against the url in the
     * download map.
     */
    @Override
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getStartAt() {
        return startAt;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    public long getDeu() {
        return deu;
    }

    /**
     * Returns the same deu field as getDeu, so a change made through setDeu shows in both getters.
     */
    public long getDue() {
        return deu;
    }

    public void setDeu(long deu) {
        this.deu = deu;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public AudioTypeEnum getType() {
        return type;
    }

    public void setType(AudioTypeEnum type) {
        this.type = type;
    }

    public boolean isRest() {
        return isRest;
    }

    public void setRest(boolean rest) {
        isRest = rest;
    }

    public boolean isNeedStopMusic() {
        return needStopMusic;
    }

    public void setNeedStopMusic(boolean needStopMusic) {
        this.needStopMusic = needStopMusic;
    }

    @Override
    public String toString() {
        return "AudioModel{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", startAt=" + startAt +
                ", deu=" + deu +
                ", md5='" + md5 + '\'' +
                ", size=" + size +
                ", type=" + type +
                ", isRest=" + isRest +
                ", needStopMusic=" + needStopMusic +
                '}';
    }
}
