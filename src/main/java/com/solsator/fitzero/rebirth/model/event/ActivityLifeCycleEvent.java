/*
 * Fixed pair of an activity name and an int lifecycle code, set once by the constructor and read
 * only through getters.
 */
package com.solsator.fitzero.rebirth.model.event;

/**
 * 监听到某个Activity生命周期变化时发出的事件
 */
public class ActivityLifeCycleEvent {

    private String mActivityName;

    private int mLifeCycle;

    public ActivityLifeCycleEvent(String activityName, int lifeCycle) {
        mActivityName = activityName;
        mLifeCycle = lifeCycle;
    }

    public int getLifeCycle() {
        return mLifeCycle;
    }

    public String getActivityName() {
        return mActivityName;
    }
}
