package com.solsator.fitzero.component.running.listeners;

/**
 * Gets the total run time in seconds, not an increment.
 */
public interface DurationChangeListener {

    /**
     * 时长发生变化回调
     *
     * @param duration 当前跑步总时长，单位 秒
     */
    void onDurationChanged(int duration);
}
