/*
 * Receives step updates, each carrying a step value and a running total.
 */
package com.solsator.fitzero.component.running.listeners;

public interface StepCounterListener  {

    void onStepCounter(int step, int stepTotal);

}
