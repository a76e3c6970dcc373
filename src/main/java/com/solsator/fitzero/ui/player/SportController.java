package com.solsator.fitzero.ui.player;

import com.solsator.fitzero.R;
import com.solsator.fitzero.component.videoplayer.manager.SoundPoolManager;
import com.solsator.fitzero.ui.activity.PlayVideoActivity;

/**
 * The sounds of the training and its state: a tick for each repetition counted, a countdown cue
 * before an action starts or ends, paused and resumed with the player.
 */
public class SportController {

    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTION = 1;
    public static final int STATE_BREAK = 2;
    public static final int STATE_PAUSED = 3;

    private final PlayVideoActivity mActivity;
    private SoundPoolManager mSounds;
    private int mState = STATE_IDLE;
    private int mStateBeforePause = STATE_IDLE;
    private boolean mHintShown;
    private int mCount;

    public SportController(PlayVideoActivity activity) {
        mActivity = activity;
        mSounds = SoundPoolManager.newInstance();
        mSounds.load(activity);
    }

    /**
     * One repetition counted: a tick.
     */
    public void countDown(int count) {
        mState = STATE_ACTION;
        if (mSounds != null) {
            mSounds.play(SoundPoolManager.BEAT_TICK_SOUND_INDEX, 1);
        }
    }

    /**
     * The countdown cue, before the action ends (end) or starts; once until stop.
     */
    public void showActionCue(boolean end) {
        mHintShown = true;
        if (mSounds != null) {
            mSounds.play(SoundPoolManager.COUNT_DOWN_SOUND_INDEX, 1);
        }
    }

    public boolean isHintShown() {
        return mHintShown;
    }

    public void markActionStart() {
        mState = STATE_ACTION;
    }

    public void onBreakStart() {
        mState = STATE_BREAK;
        mHintShown = false;
    }

    /**
     * The repetitions the user says were done in the last action.
     */
    public void updateCount(int count) {
        mCount = count;
    }

    public int getCount() {
        return mCount;
    }

    public void pause() {
        pauseAction();
    }

    public void resume() {
        resumeAction();
    }

    public void pauseAction() {
        if (mState != STATE_PAUSED) {
            mStateBeforePause = mState;
            mState = STATE_PAUSED;
        }
        if (mSounds != null) {
            mSounds.pause();
        }
    }

    public void resumeAction() {
        if (mState == STATE_PAUSED) {
            mState = mStateBeforePause;
        }
        if (mSounds != null) {
            mSounds.resume();
        }
    }

    /**
     * The action is over: its cue may come again for the next one.
     */
    public void stop() {
        mState = STATE_IDLE;
        mHintShown = false;
    }

    public void release() {
        stop();
        if (mSounds != null) {
            mSounds.release();
            mSounds = null;
        }
    }

    public int getStateCode() {
        return mState;
    }

    /**
     * The words for the state now: training, resting, paused or ready.
     */
    public String getActionTitle() {
        switch (mState) {
            case STATE_ACTION:
                return mActivity.getString(R.string.player_state_action);
            case STATE_BREAK:
                return mActivity.getString(R.string.player_state_break);
            case STATE_PAUSED:
                return mActivity.getString(R.string.player_state_paused);
            default:
                return mActivity.getString(R.string.player_state_idle);
        }
    }
}
