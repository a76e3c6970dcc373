/*
 * Plays two short effects, a beat tick and a countdown, through one shared SoundPool limited to
 * two simultaneous streams. load must run before play: it fills the ID array that play reads by
 * index, and play does nothing while an ID is still 0. release frees the pool and drops the shared
 * instance, so the next newInstance builds a fresh pool that needs load again.
 */
package com.solsator.fitzero.component.videoplayer.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.solsator.fitzero.R;

public class SoundPoolManager {

    public static final int BEAT_TICK_SOUND_INDEX = 0; // 节拍点音效
    public static final int COUNT_DOWN_SOUND_INDEX = 1; // 倒计时音效

    public @interface SoundIndex {
    }


    private SoundPool mSoundPool;

    private static SoundPoolManager sSoundPoolManager;

    /**
     * Holds the IDs returned by SoundPool.load, indexed by the two index constants; 0 means not
     * loaded. Any soundIndex other than 0 or 1 throws ArrayIndexOutOfBoundsException in play.
     */
    private int[] mStreamIdArr = new int[2];

    private SoundPoolManager() {
        initSoundPool();
    }

    public static SoundPoolManager newInstance() {
        if (sSoundPoolManager == null) {
            sSoundPoolManager = new SoundPoolManager();
        }
        return sSoundPoolManager;
    }

    private void initSoundPool() {
        mSoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 5);
    }

    public void load(Context context) {
        if (mSoundPool == null) { // 初始化一下
            initSoundPool();
        }
        if (mStreamIdArr[0] == 0 || mStreamIdArr[1] == 0) { // 减少不必要的重复操作
            mStreamIdArr[0] = mSoundPool.load(context, R.raw.new_beat_tick_sound, 1);
            mStreamIdArr[1] = mSoundPool.load(context, R.raw.new_video_countdown, 1);
        }
    }

    public void play(@SoundIndex int soundIndex, int priority) {
        if (mSoundPool == null) { // 初始化一下
            initSoundPool();
        }
        if (mStreamIdArr[soundIndex] != 0) { // 音效已加载才播放
            mSoundPool.play(mStreamIdArr[soundIndex], 1.0f, 1.0f, priority, 0, 1.0f);
        }
    }

    public void pause() {
        if (mSoundPool == null) { // 初始化一下
            initSoundPool();
        }
        mSoundPool.autoPause();
    }

    public void resume() {
        if (mSoundPool == null) { // 初始化一下
            initSoundPool();
        }
        mSoundPool.autoResume();
    }

    public void release() {
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
            mStreamIdArr[0] = 0;
            mStreamIdArr[1] = 0;
        }
        sSoundPoolManager = null;
    }
}
