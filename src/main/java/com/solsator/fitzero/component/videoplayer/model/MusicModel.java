/*
 * Maps the lesson's background-music JSON into play_to_complete and an album. The album's songs
 * list holds the tracks to fetch. Only SongEntity implements DownloadItem, so a downloader reaches
 * the files through getAlbum().getSongs(). Either of those calls returns null when its key is
 * absent from the JSON.
 */
package com.solsator.fitzero.component.videoplayer.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 课程的背景音乐: an album of songs downloaded with the lesson, and whether the music plays on after
 * the video completes.
 */
public class MusicModel implements Serializable {

    /**
     * False when the key is missing, since Gson leaves the primitive at its default.
     */
    @SerializedName("play_to_complete")
    private boolean playToComplete;

    @SerializedName("album")
    private AlbumEntity album;

    public boolean isPlayToComplete() {
        return playToComplete;
    }

    public AlbumEntity getAlbum() {
        return album;
    }

    public static class AlbumEntity implements Serializable {

        @SerializedName("songs")
        private List<SongEntity> songs;

        public List<SongEntity> getSongs() {
            return songs;
        }

        public static class SongEntity implements Serializable, DownloadItem {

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
    }
}
