/*
 * Contract for receiving cadence values and crank revolution count updates from a sensor.
 */
package com.solsator.fitzero.component.bluetooth;

public interface CadenceListener {

    void onCadenceUpdate(double rpm);

    void onCrankRevsCountUpdate(float diffRevCount, long totalRevCount);

}
