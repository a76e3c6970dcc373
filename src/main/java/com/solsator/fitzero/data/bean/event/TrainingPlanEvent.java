/*
 * Holds one immutable state code; besides add and delete, the constants cover finishing a lesson,
 * pausing and resuming.
 */
package com.solsator.fitzero.data.bean.event;

/**
 * 当用户添加/删除了训练计划事件时，该事件会被触发
 */
public class TrainingPlanEvent {

    public static final int STATE_ADD = 0;

    public static final int STATE_DEL = 1;

    public static final int STATE_FINISH_LESSON = 11;

    public static final int STATE_PAUSE = 21;

    public static final int STATE_RESUME = 22;

    private final int mState;

    public TrainingPlanEvent(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }

}
