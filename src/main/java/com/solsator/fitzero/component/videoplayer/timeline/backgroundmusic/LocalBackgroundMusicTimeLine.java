/*
 * Supplies a fixed set of six bundled raw tracks to the background music timeline, with
 * play-to-complete chosen by the caller.
 */
package com.solsator.fitzero.component.videoplayer.timeline.backgroundmusic;

import android.content.Context;
import android.net.Uri;

import com.solsator.fitzero.component.videoplayer.utils.FileUtils;

import java.util.Locale;

public class LocalBackgroundMusicTimeLine extends AbstractBackgroundMusicTimeLine {

    /**
     * This count sizes the shuffle in the base class.
     */
    private static final int DEFAULT_BACKGROUND_MUSIC_COUNT = 6;

    private Context mContext;

    /**
     * 视频播放完成之后再继续视频背景音乐播放
     */
    private boolean mIsPlayToComplete;

    public LocalBackgroundMusicTimeLine(Context context, boolean isPlayToComplete) {
        super(context);
        this.mContext = context;
        mIsPlayToComplete = isPlayToComplete;
    }

    @Override
    boolean isPlayToComplete() {
        return mIsPlayToComplete;
    }

    @Override
    Uri getMusicResourcePath(int index) {
        // Example: index 2 resolves the raw resource video_music_2, the same name the base class
        // falls back to.
        String name = String.format(Locale.ROOT, "video_music_%d", index);
        String folder = "raw";
        return FileUtils.resourceIdConvertToUri(mContext, FileUtils.getResourceId(mContext, name, folder));
    }

    @Override
    int getMusicResourceCount() {
        return DEFAULT_BACKGROUND_MUSIC_COUNT;
    }

}
