/*
 * Plays one video on a SurfaceView through a MediaPlayer it creates for each URI. setVideoURI
 * releases any old player and prepares a new one asynchronously. startPlayback and pausePlayback
 * record the state the caller wants, and onPrepared acts on it once the player is ready.
 * surfaceCreated or bindDisplay connects the display, whichever happens once both a player and a
 * surface exist. On completion the video restarts from the beginning. After an error, a player
 * that had prepared is rebuilt for the same URI.
 */
package com.solsator.fitzero.videoplayer.views;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.videoplayer.utils.DeviceInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Description:播放视频视图
 */
public class PlayVideoView extends SurfaceView implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener
        , MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {

    /**
     * currentState takes only PREPARING, PREPARED or 0 (after a failed setDataSource); PLAYING,
     * PAUSED and COMPLETED are used only as targetState values.
     */
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;

    private Uri videoUri;

    private MediaPlayer mediaPlayer;

    /**
     * targetState is what the caller asked for and currentState is what the player has reached.
     * onPrepared starts playback when the target is PLAYING.
     */
    private int targetState;
    private int currentState;

    private long startTime;

    public void setTargetState(int targetState) {
        this.targetState = targetState;
    }

    private boolean loadTimeReported;

    public PlayVideoView(Context context) {
        this(context, null);
    }

    public PlayVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initSurfaceCallback();
    }

    private void initSurfaceCallback() {
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
    }

    public void setVideoURI(Uri uri) {
        videoUri = uri;
        // Releasing first means one view never holds two players.
        releasePlayer();
        // The load time reported in onPrepared is measured from here.
        startTime = System.currentTimeMillis();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setDataSource(getContext(), videoUri);
            mediaPlayer.prepareAsync();

            // Set after prepareAsync returns; onPrepared later moves it to PREPARED.
            currentState = STATE_PREPARING;
        } catch (IOException e) {
            currentState = 0;
            e.printStackTrace();
            releasePlayer();
        }
    }

    /**
     * Does nothing if there is no player. If the surface is not ready yet, surfaceCreated() binds
     * it later.
     */
    public void bindDisplay() {
        if (mediaPlayer != null && getHolder() != null && getHolder().getSurface().isValid()) {
            mediaPlayer.setDisplay(getHolder());
        }
    }

    public void startPlayback() {
        // A call made before preparation only records the target, so onPrepared starts playback
        // later. currentState stays PREPARED while playing.
        if (mediaPlayer != null && currentState == STATE_PREPARED) {
            mediaPlayer.start();
        }

        targetState = STATE_PLAYING;
    }

    public boolean isPlaying() {
        return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
    }

    /**
     * reset comes before release, and the field is set to null so later calls skip the player.
     * currentState is not changed here.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void seekTo(int milliseconds) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(milliseconds);
        }
    }

    public void pausePlayback() {
        // Pauses only a prepared player that is actually playing, but always records PAUSED so a
        // player still preparing will not start by itself.
        if (mediaPlayer != null && currentState == STATE_PREPARED && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        targetState = STATE_PAUSED;
    }

    public int getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onPrepared(MediaPlayer player) {
        currentState = STATE_PREPARED;

        if (targetState == STATE_PLAYING) {
            startPlayback();
        }

        // 首次准备完成时上报播放器加载耗时（秒）
        if (!loadTimeReported) {
            loadTimeReported = true;
            Map<String, String> params = new HashMap<>();
            params.put("device", DeviceInfo.getDeviceName() + "  " + DeviceInfo.getDeviceVersion());
            params.put("player_load_time", (System.currentTimeMillis() - startTime) / 1000 + "");
            Analytics.getInstance().onEvent(getContext(), "player_load_time", params);
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // startPlayback below sets targetState back to PLAYING, so the video loops from position
        // 0.
        targetState = STATE_COMPLETED;

        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
            startPlayback();
        }
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        // If the player had prepared, builds a new player for the same URI and rebinds the display;
        // it resumes on prepare if targetState is still PLAYING. Otherwise the player is released.
        if (currentState == STATE_PREPARED) {
            setVideoURI(videoUri);
            bindDisplay();
        } else {
            releasePlayer();
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }
}
