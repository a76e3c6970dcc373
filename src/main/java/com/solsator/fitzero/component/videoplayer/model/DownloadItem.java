/*
 * Gives a file's url and size, which TimeLineManagerModel reads to build its download map.
 */
package com.solsator.fitzero.component.videoplayer.model;

/**
 * 可以被下载的项目
 */
public interface DownloadItem {

    String getUrl();

    long getSize();
}
