/*
 * Plays one audio clip per key time. init registers each AudioModel by its start time. start looks
 * the clip up, drops any previous MediaPlayer, and prepares a new one asynchronously from the
 * local file for its URL. Playback begins in onPrepared unless pause was the last call, so pause
 * and resume record mCurrentState even while preparation is still running. Clips of the video type
 * take their volume from ConfigUtils, which onChangeCommentaryVolume also writes.
 */
package com.solsator.fitzero.component.videoplayer.timeline;

import android.content.Context;
import android.media.MediaPlayer;

import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.component.videoplayer.model.AudioModel;
import com.solsator.fitzero.component.videoplayer.model.AudioTypeEnum;
import com.solsator.fitzero.component.videoplayer.utils.ConfigUtils;

import java.util.List;

/**
 * 音频时间轴
 */
public class AudioTimeLine extends AbstractTimeLine<AudioModel> implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 3;

    private Context mContext;

    private MediaPlayer mMediaPlayer;

    private AudioTypeEnum mCurrentAudioType;
    /**
     * Starts at 0, which is neither constant, so a clip prepared before any pause or resume call
     * plays at once.
     */
    private int mCurrentState;

    /**
     * Reset for each new player and set in onPrepared; resume only calls start on a prepared
     * player.
     */
    private boolean mPrepared;

    public AudioTimeLine(Context context) {
        mContext = context;
    }

    @Override
    public final void init(List<AudioModel> data) {
        for (AudioModel audioModel : data) {
            addKeyPoint(audioModel.getStartAt(), audioModel);
        }
    }

    @Override
    public void start(long startAt) {
        // startAt must match a key as stored by addKeyPoint, after TimeUtils.getTime, or get
        // returns null and getType throws.
        AudioModel audioModel = getKeyTimePoint().get(startAt);
        mCurrentAudioType = audioModel.getType();

        if (null != mMediaPlayer) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            releaseMediaPlayer();
        }

        // Non-video clips play at a fixed 0.8; only the video type uses the saved commentary
        // volume.
        float curVolume = 0.8f;
        if (AudioTypeEnum.video.equals(mCurrentAudioType)) {
            curVolume = ConfigUtils.getInstance(mContext).getCommentaryVolume();
        }
        mMediaPlayer = new MediaPlayer();
        // Cleared before the listeners are set, so an earlier player's prepared state never
        // carries over to the new one.
        mPrepared = false;
        mMediaPlayer.setVolume(curVolume, curVolume);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnPreparedListener(this);

        try {
            mMediaPlayer.setDataSource(mContext, getUrlFileUri(mContext, audioModel.getUrl()));
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failure from setDataSource or prepareAsync is only reported with the url; the new
            // player then stays unprepared and silent.
            CrashPlatform.postCatchedException(audioModel.getUrl() + e.toString());
        }
    }

    @Override
    public void resume() {
        mCurrentState = STATE_PLAYING;
        // If the player is not yet prepared, nothing starts here; onPrepared starts it later
        // because the state is now playing.
        if (mMediaPlayer != null && mPrepared && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        mCurrentState = STATE_PAUSED;
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        releaseMediaPlayer();
    }

    @Override
    public void resetData() {
        releaseMediaPlayer();
    }

    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
        releaseMediaPlayer();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        // Example: calling start and then pause before preparation ends leaves STATE_PAUSED, so
        // the clip waits for resume.
        if (mCurrentState != STATE_PAUSED) {
            mMediaPlayer.start();
        }
    }

    public void onChangeCommentaryVolume(float volume) {
        if (mMediaPlayer != null) {
            // The volume is saved only while a player exists, and applied to it only when the
            // current clip is of the video type.
            ConfigUtils.getInstance(mContext).saveCommentaryVolume(volume);
            if (AudioTypeEnum.video.equals(mCurrentAudioType)) {
                mMediaPlayer.setVolume(volume, volume);
            }
        }
    }

    public float getCommentaryVolume() {
        return ConfigUtils.getInstance(mContext).getCommentaryVolume();
    }

}
