/*
 * Player operations the background music timeline drives, letting it swap between the
 * AudioTrack-based and media-player-based players.
 */
package com.solsator.fitzero.component.videoplayer.timeline.backgroundmusic;

import android.content.Context;
import android.net.Uri;

public interface BackgroundMusicPlayerInterface {

    void preparePlay(Context context, Uri uri) throws Exception;

    void start();

    void pause();

    void resume();

    void stop();

    void release();

    boolean isPlaying();

    void changeVolume(float leftVolume, float rightVolume);
}
