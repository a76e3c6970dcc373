/*
 * Adapts an AudioTrackPlayer to BackgroundMusicPlayerInterface, forwarding playback calls and
 * handing the completion listener straight to it. preparePlay sets the data source and calls
 * onPrepared at once, unless the player is still playing. In that case it stores the context and
 * Uri and prepares them only when the player reports its release through onRelease.
 */
package com.solsator.fitzero.component.videoplayer.timeline.backgroundmusic;

import android.content.Context;
import android.net.Uri;

import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.component.videoplayer.audioplayer.AudioTrackPlayer;

/**
 * 使用 AudioTrack 播放音频文件
 */

class AudioTrackMediaPlayer implements BackgroundMusicPlayerInterface, AudioTrackPlayer.AudioTrackReleaseListener {

    /**
     * These volumes come from the constructor and are applied on each direct prepare; changeVolume
     * does not update them.
     */
    private float mLeftVolume;

    private float mRightVolume;

    private AudioTrackPlayer mAudioTrackPlayer;

    private MediaPlayerPreparedListener mMediaPlayerPreparedListener;

    private Context mContext;

    private Uri mUri;

    AudioTrackMediaPlayer(float leftVolume, float rightVolume, MediaPlayerPreparedListener mediaPlayerPreparedListener,
            MediaPlayerCompletionListener mediaPlayerCompletionListener) {
        this.mLeftVolume = leftVolume;
        this.mRightVolume = rightVolume;
        this.mMediaPlayerPreparedListener = mediaPlayerPreparedListener;
        // Registering this object as the release listener is what lets a deferred prepare run in
        // onRelease.
        mAudioTrackPlayer = new AudioTrackPlayer("TYPE_BACKGROUND_MUSIC", this);
        mAudioTrackPlayer.setMediaPlayerCompletionListener(mediaPlayerCompletionListener);
    }

    @Override
    public void preparePlay(Context context, Uri uri) {
        if (mAudioTrackPlayer != null) {
            if (mAudioTrackPlayer.isPlaying()) {
                mContext = context;
                mUri = uri;
            } else {
                initDataSourceAndPreparePlay(context, uri);
                // The volume is set after the data source is set and after onPrepared has been
                // called.
                mAudioTrackPlayer.setVolome(mLeftVolume, mRightVolume);
            }
        }
    }

    private void initDataSourceAndPreparePlay(Context context, Uri uri) {
        try {
            mAudioTrackPlayer.setDataSource(context, uri);
            if (mMediaPlayerPreparedListener != null) {
                mMediaPlayerPreparedListener.onPrepared();
            }
        } catch (Exception e) {
            // On failure only the Uri is reported, and onPrepared is not called, so nothing
            // starts.
            CrashPlatform.postCatchedException("init Data Source And Prepare Play --- " + uri);
        }
    }

    @Override
    public void start() {
        if (mAudioTrackPlayer != null) {
            mAudioTrackPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mAudioTrackPlayer != null) {
            mAudioTrackPlayer.pause();
        }
    }

    @Override
    public void resume() {
        if (mAudioTrackPlayer != null) {
            mAudioTrackPlayer.resume();
        }
    }

    @Override
    public void stop() {
        if (mAudioTrackPlayer != null) {
            mAudioTrackPlayer.stop();
        }
    }

    @Override
    public void release() {
        mAudioTrackPlayer.release();
    }

    @Override
    public boolean isPlaying() {
        return mAudioTrackPlayer != null && mAudioTrackPlayer.isPlaying();
    }

    @Override
    public void changeVolume(float leftVolume, float rightVolume) {
        if (mAudioTrackPlayer != null) {
            mAudioTrackPlayer.setVolome(leftVolume, rightVolume);
        }
    }

    @Override
    public void onRelease() {
        // This runs only if a preparePlay arrived while playing; the stored values are not cleared
        // afterward.
        if (mContext != null && mUri != null) {
            initDataSourceAndPreparePlay(mContext, mUri);
        }
    }

}
