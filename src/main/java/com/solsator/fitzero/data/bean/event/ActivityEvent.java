/*
 * Event that holds an activity's name; the Activity constructor passes the fully qualified name of
 * the activity's runtime class to the String constructor.
 */
package com.solsator.fitzero.data.bean.event;

import android.app.Activity;

public class ActivityEvent {
    private final String activityName;

    public ActivityEvent(Activity activity) {
        this(activity.getClass().getName());
    }

    public ActivityEvent(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityName() {
        return activityName;
    }
}
