/*
 * Carries the fully qualified class name of an activity, taken from an instance through
 * getClass().getName() or passed in directly as a string.
 */
package com.solsator.fitzero.bean.event;

import android.app.Activity;

public class ActivityEvent {

    private final String activityName;

    public ActivityEvent(Activity activity) {
        this(activity.getClass().getName());
    }

    public ActivityEvent(String className) {
        activityName = className;
    }

    public String getActivityName() {
        return activityName;
    }

}
