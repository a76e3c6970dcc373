package com.solsator.fitzero.component.running.listeners;

/**
 * Gets the cumulative step count, not the change since the last call.
 */
public interface StepChangeListener {

    /**
     * 步数发生变化回调
     *
     * @param steps 当前总步数
     */
    void onStepChange(int steps);
}
