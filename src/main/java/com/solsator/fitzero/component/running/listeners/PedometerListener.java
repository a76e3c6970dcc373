/*
 * Receives running start, pause, resume and stop events along with duration, step and location
 * updates.
 */
package com.solsator.fitzero.component.running.listeners;

public interface PedometerListener extends DurationChangeListener, StepChangeListener,LocationChangeListener{

    /**
     * 当开始运行时回调
     */
    void onStart();

    /**
     * 当暂停运行时回调
     */
    void onPause();

    /**
     * 当再次开始运行时回调
     */
    void onResume();

    /**
     * 当结束运行时回调
     */
    void onStop();
}
