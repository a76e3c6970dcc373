/*
 * Supplies tracks from a server-configured album, using only songs already downloaded to local
 * files.
 */
package com.solsator.fitzero.component.videoplayer.timeline.backgroundmusic;

import android.content.Context;
import android.net.Uri;

import com.solsator.fitzero.common.util.biz.TutorialUtils;
import com.solsator.fitzero.component.videoplayer.model.MusicModel;

import java.io.File;
import java.util.List;

/**
 * 拉取服务器配置音频数据的处理
 */

public class ServerBackgroundMusicTimeLine extends AbstractBackgroundMusicTimeLine {

    private Context mContext;

    private boolean mIsPlayToComplete;

    private MusicModel mMusicModel;

    public ServerBackgroundMusicTimeLine(Context context, boolean isPlayToComplete, MusicModel musicModel) {
        super(context);
        this.mContext = context;
        mIsPlayToComplete = isPlayToComplete;
        mMusicModel = musicModel;
    }

    @Override
    boolean isPlayToComplete() {
        return mIsPlayToComplete;
    }

    @Override
    Uri getMusicResourcePath(int index) {
        List<MusicModel.AlbumEntity.SongEntity> songs = mMusicModel.getAlbum().getSongs();
        // 没有配置歌曲时返回 null，交由本地音乐兜底
        if (songs == null || index < 0 || index >= songs.size()) {
            return null;
        }
        MusicModel.AlbumEntity.SongEntity songEntity = songs.get(index);
        String currentUrl = songEntity.getUrl();
        // A null from TutorialUtils, like the empty and out-of-range cases above, makes the base
        // class play the bundled track with the same index.
        File downloadedFile = TutorialUtils.getDownloadedFile(mContext, currentUrl);
        return  downloadedFile == null ? null : Uri.fromFile(downloadedFile);
    }

    @Override
    int getMusicResourceCount() {
        List<MusicModel.AlbumEntity.SongEntity> songs = mMusicModel.getAlbum().getSongs();
        // Example: with no songs the count is 0, so the base class picks index 0,
        // getMusicResourcePath returns null, and video_music_0 plays instead.
        return (songs != null && !songs.isEmpty())? songs.size() : 0;
    }

}
