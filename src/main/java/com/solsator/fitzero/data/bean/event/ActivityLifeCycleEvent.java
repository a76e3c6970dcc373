/*
 * Carries an activity's name and an integer lifecycle code, both fixed at construction and only
 * readable after that.
 */
package com.solsator.fitzero.data.bean.event;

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
