/*
 * Wraps one MediaPlayer at a time behind BackgroundMusicPlayerInterface. preparePlay replaces any
 * previous player. The mPrepared flag is set only by the prepared callback and is cleared by stop
 * and release. It gates start, stop and isPlaying, so those calls do nothing before preparation
 * finishes. The constructor's volumes apply to each new player, while changeVolume affects only
 * the current one.
 */
package com.solsator.fitzero.component.videoplayer.timeline.backgroundmusic;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays a background track with MediaPlayer: prepared asynchronously (the listener then decides
 * to start), played once, its end reported to the completion listener.
 */
class ConcreteMediaPlayer implements BackgroundMusicPlayerInterface {

    private final float mLeftVolume;
    private final float mRightVolume;
    private final MediaPlayerPreparedListener mPreparedListener;
    private final MediaPlayerCompletionListener mCompletionListener;
    private MediaPlayer mMediaPlayer;
    private boolean mPrepared;

    ConcreteMediaPlayer(float leftVolume, float rightVolume, MediaPlayerPreparedListener preparedListener,
                        MediaPlayerCompletionListener completionListener) {
        mLeftVolume = leftVolume;
        mRightVolume = rightVolume;
        mPreparedListener = preparedListener;
        mCompletionListener = completionListener;
    }

    @Override
    public void preparePlay(Context context, Uri uri) throws Exception {
        // Frees the previous player first, so repeated calls do not leave native MediaPlayer
        // instances behind.
        release();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setDataSource(context, uri);
        mMediaPlayer.setVolume(mLeftVolume, mRightVolume);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                if (mPreparedListener != null) {
                    mPreparedListener.onPrepared();
                }
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mCompletionListener != null) {
                    mCompletionListener.onComplete();
                }
            }
        });
        // Returns at once and onPrepared fires later. A start() made before then is ignored, so
        // playback has to be started from the prepared listener.
        mMediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public void resume() {
        // Same as start. MediaPlayer.start continues from the paused position.
        start();
    }

    @Override
    public void stop() {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.stop();
            // After stop a MediaPlayer must be prepared again before it can start, so the flag is
            // cleared and preparePlay is the way back to playing.
            mPrepared = false;
        }
    }

    @Override
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Nulled so that later calls see no player instead of touching a released one.
            mMediaPlayer = null;
            mPrepared = false;
        }
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    @Override
    public void changeVolume(float leftVolume, float rightVolume) {
        // Does not update mLeftVolume or mRightVolume, so the next preparePlay goes back to the
        // constructor's volumes.
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }
}
