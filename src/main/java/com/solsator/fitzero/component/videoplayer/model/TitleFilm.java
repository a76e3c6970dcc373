package com.solsator.fitzero.component.videoplayer.model;

import java.io.Serializable;

/**
 * 课程标题的视频: its file is downloaded with the lesson, under the video url.
 */
public class TitleFilm implements Serializable, DownloadItem {

    private String video;
    private long size;

    public String getVideo() {
        return video;
    }

    @Override
    public String getUrl() {
        return video;
    }

    @Override
    public long getSize() {
        return size;
    }
}
