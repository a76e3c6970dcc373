/*
 * Shared keys, run modes and message codes for the running and step-counting code. RunningTracker
 * turns MSG_PREPARE, MSG_START and MSG_PAUSE into service intent actions.
 */
package com.solsator.fitzero.component.running;

public interface RunningConstants {
    String ACTION_RUNNING = "action_running";

    /**
     * The only two values allowed by the Mode annotation in RunningTracker.
     */
    int MODE_INDOOR = 0x001;
    int MODE_OUTDOOR = 0x002;

    String TARGET_STEP_COUNT = "target_step_count";
    String RUNNING_FINISH_NORMALLY = "running_finish_normally";
    String STEP_COUNTER_FINISH_NORMALLY = "step_counter_finish_normally";
    int DEF_TARGET_STEP_COUNT = 5000;
    String IS_ACHIEVE_STEP_TARGET = "is_achieve_step_target";
    String ACHIEVE_STEP_TARGET_TIMESTAMP = "achieve_step_target_timestamp";

    /**
     * Passed as decimal text by String.valueOf, for example MSG_START becomes "26".
     */
    int MSG_DURATION_CHANGE = 0x0001;
    int MSG_STEP_CHANGE = 0x0003;
    int MSG_LOCATION_CHANGE = 0x0006;
    int MSG_INIT = 0x001C;


    int MSG_STOP = 0x0015;
    int MSG_PAUSE = 0x0018;
    int MSG_RESUME = 0x0019;

    int MSG_PREPARE = 0x001B;
    int MSG_START = 0x001A;

    int MSG_CORRECT_TODAY_STEPS = 0x001E;

    int MSG_STEP_TARGET_CHANGE = 0x001D;
    int MSG_LOGOUT = 0x001F;
    int MSG_DEBUG = 0x0020;

    int MSG_TOGGLE_NOTIFICATION = 0x0021;

    String LATEST_STEP_DATE = "latest_step_date";
    String STEP_COEFFICIENT = "step_coefficient";
    String IS_ACTIVE = "is_active";
}
