/*
 * Carries the url and size that the DownloadItem interface asks for; with no setters, the fields
 * keep null and 0 unless parsed data fills them.
 */
package com.solsator.fitzero.component.videoplayer.model;

import java.io.Serializable;

/**
 * 课程结束时的音频
 */
public class FinishAudioModel implements Serializable, DownloadItem {

    private String url;
    private long size;

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public long getSize() {
        return size;
    }
}
