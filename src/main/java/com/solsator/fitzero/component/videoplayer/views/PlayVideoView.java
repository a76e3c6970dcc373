/*
 * Plays one video on this SurfaceView through a MediaPlayer that it creates, prepares
 * asynchronously and releases. mCurrentState records what the player has reached, preparing or
 * prepared, and mTargetState records what callers asked for. A play request made before
 * preparation finishes is therefore carried out in onPrepared. The display is attached by
 * setSurfaceViewHolder when the surface already exists, or by surfaceCreated later. At the end of
 * the video, the OnVideoCompletion listener is called if one is set; otherwise the video loops.
 */
package com.solsator.fitzero.component.videoplayer.views;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solsator.fitzero.common.thirdparty.CrashPlatform;

import java.io.IOException;

public class PlayVideoView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSE = 4;
    public static final int STATE_PLAY_COMPLETE = 5;

    private MediaPlayer mMediaPlayer;
    private Uri mUri;
    private int mCurrentState;
    private int mTargetState;
    private OnVideoCompletion mOnVideoCompletion;
    /**
     * Position in milliseconds to seek to after starting; 0 means no seek. It is kept across
     * setVideoURI, so the next prepared video also seeks there.
     */
    private int mWantToSeekProgress;

    public PlayVideoView(Context context) {
        this(context, null);
    }

    public PlayVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * 设置VideoView的目标状态
     */
    public void setTargetState(int state) {
        mTargetState = state;
    }

    private void init() {
        getHolder().addCallback(this);
    }

    /**
     * 设置播放视频的uri
     */
    public void setVideoURI(Uri uri) {
        mUri = uri;

        // Drops the previous player before making a new one, so the view holds at most one player.
        release();

        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setDataSource(getContext(), uri);
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
        } catch (IOException ex) {
            // Only IOException is caught here; on it the state returns to 0 and the new player is
            // released.
            mCurrentState = 0;
            CrashPlatform.postCatchedException("Open video failure uri is : " + uri);
            CrashPlatform.postCatchedException(ex);
            release();
        }
    }

    public void setSurfaceViewHolder() {
        // Does nothing without a player. The display is attached only when the surface already
        // exists. Otherwise surfaceCreated attaches it later.
        if (mMediaPlayer != null && getHolder() != null && getHolder().getSurface().isValid()) {
            mMediaPlayer.setDisplay(getHolder());
        }
    }

    /**
     * Before preparation this only records the request; onPrepared calls it again to start.
     */
    public void startPlay() {
        if (mMediaPlayer != null &&
                mCurrentState == STATE_PREPARED) {
            mMediaPlayer.start();
        }

        mTargetState = STATE_PLAYING;
    }

    /**
     * 获取当前状态是否为正在播放
     * 当没有播放信息时为false
     */
    public boolean isPlaying() {
        return mMediaPlayer != null ? mMediaPlayer.isPlaying() : false;
    }

    /**
     * 释放MediaPlayer
     */
    public void release() {
        // Resets, then releases, then clears the field, so every other method sees no player.
        // mCurrentState is not changed here.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public void seekTo(int msec) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(msec);
        }
    }

    public void pausePlay() {
        // mCurrentState stays STATE_PREPARED while the video plays, so the player's own isPlaying
        // decides whether to pause.
        if (mMediaPlayer != null && mCurrentState == STATE_PREPARED && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }

        mTargetState = STATE_PAUSE;
    }

    /**
     * Returns 0 when there is no player.
     */
    public int getCurrentPosition() {
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mMediaPlayer != null) {
            // 保持surfaceview的状态跟mediaplayer传入的那个holder一致
            mMediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        mCurrentState = STATE_PREPARED;

        // Carries out a play request made while the player was preparing; the stored seek follows
        // the start.
        if (mTargetState == STATE_PLAYING) {
            startPlay();
        }

        if (mWantToSeekProgress != 0) {
            seekTo(mWantToSeekProgress);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Without a listener the video loops: it seeks to 0, and startPlay sets the target back to
        // STATE_PLAYING.
        mTargetState = STATE_PLAY_COMPLETE;
        if (getOnVideoCompletion() != null) {
            getOnVideoCompletion().onCompletion(mp);
        } else {
            //如果没设置OnVideoCompletion接口，重播
            if (mMediaPlayer != null) {
                mMediaPlayer.seekTo(0);
                startPlay();
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // A player that had prepared restarts once with the same uri; one that fails before
        // preparing is released.
        if (mCurrentState == STATE_PREPARED) {
            // setVideoURI releases the failed player and prepares a new one. mTargetState and
            // mWantToSeekProgress are kept, so onPrepared resumes playback and the seek if they
            // were requested.
            setVideoURI(mUri);
            setSurfaceViewHolder();
        } else {
            release();
        }
        // Returning true marks the error as handled, so OnCompletionListener is not called for it.
        return true;
    }

    public OnVideoCompletion getOnVideoCompletion() {
        return mOnVideoCompletion;
    }

    public void setOnVideoCompletion(OnVideoCompletion onVideoCompletion) {
        mOnVideoCompletion = onVideoCompletion;
    }

    /**
     * Stores the position so that onPrepared can seek there if the player is not prepared yet.
     */
    public void startPlayFromProgress(int playProgress) {
         mWantToSeekProgress = playProgress;

        startPlayAndSeek();
    }

    private void startPlayAndSeek() {
        if (mMediaPlayer != null &&
                mCurrentState == STATE_PREPARED) {
            mMediaPlayer.start();

            if (mWantToSeekProgress != 0) {
                seekTo(mWantToSeekProgress);
            }
        }

        mTargetState = STATE_PLAYING;
    }

    public interface OnVideoCompletion {
        void onCompletion(MediaPlayer mp);
    }
}
