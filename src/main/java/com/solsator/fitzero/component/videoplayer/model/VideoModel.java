/*
 * Holds one video clip of a lesson script as Gson fills it from JSON. As a DownloadItem, its url
 * and size feed TimeLineManagerModel's download map and pending size. Besides the parsed fields,
 * it carries a play counter that starts at zero and only grows.
 */
package com.solsator.fitzero.component.videoplayer.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 视频数据格式
 */
public class VideoModel implements Serializable, DownloadItem{

    private String name;
    private String url;

    @SerializedName("start_at")
    private long startAt;

    /**
     * Kept as a String here, unlike the long deu field in AudioModel.
     */
    private String deu;
    private int calorie;
    private String md5;
    private long size;
    /**
     * action_id and action_video_due need no annotation, because their field names match the JSON
     * keys.
     */
    private int action_id;
    private int action_video_due;
    private VideoTypeEnum type;
    private int mPlayedProgress;

    /**
     * Gson uses this constructor when one exists, so the counter also starts at 0 for parsed
     * clips.
     */
    public VideoModel() {
        mPlayedProgress = 0;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public long getStartAt() {
        return startAt;
    }

    public String getDeu() {
        return deu;
    }

    public String getMd5() {
        return md5;
    }

    public long getSize() {
        return size;
    }

    public VideoTypeEnum getType() {
        return type;
    }

    public int getAction_id() {
        return action_id;
    }

    public int getCalorie() {
        return calorie;
    }

    public int getAction_video_due() {
        return action_video_due;
    }

    public int getPlayedProgress() {
        return mPlayedProgress;
    }

    public void increaseProgress() {
        mPlayedProgress++;
    }

    @Override
    public String toString() {
        return "VideoModel{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", startAt=" + startAt +
                ", deu='" + deu + '\'' +
                ", calorie=" + calorie +
                ", md5='" + md5 + '\'' +
                ", action_video_due=" + action_video_due +
                ", size=" + size +
                ", action_id=" + action_id +
                ", type=" + type +
                ", mPlayedProgress=" + mPlayedProgress +
                '}';
    }
}
