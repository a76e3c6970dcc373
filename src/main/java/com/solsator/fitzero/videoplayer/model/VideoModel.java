/*
 * Holds one video entry of a lesson script: name, URL, start offset, deu, md5, byte size and type.
 * Gson fills it, and TimeLineManagerModel reads its URL and size to work out downloads. Unlike
 * AudioModel, deu is a String here and there is no rest flag.
 */
package com.solsator.fitzero.videoplayer.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description:播放的视频资源信息；
 */
public class VideoModel implements Serializable {

    private String name;

    private String url;

    /**
     * Bound to the JSON key start_at.
     */
    @SerializedName("start_at")
    private long startAt;

    /**
     * Kept as a String, so getDeu returns the raw JSON text rather than a number.
     */
    private String deu;

    private String md5;

    /**
     * Byte count added into TimeLineManagerModel.getAllFileSize when the file is not yet
     * downloaded.
     */
    private long size;

    private VideoTypeEnum type;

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


    @Override
    public String toString() {
        return "VideoModel{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", startAt=" + startAt +
                ", deu='" + deu + '\'' +
                ", md5='" + md5 + '\'' +
                ", type=" + type +
                '}';
    }
}
